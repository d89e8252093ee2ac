package com.dralefen.smashaudio.marketing.network;

/**
 * A Gson model of the top-up service's JSON; nothing reads its fields, so it keeps none.
 */
public class Country {
}
