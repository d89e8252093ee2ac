package com.facebook.ads;

/** Stand-in for Facebook Audience Network's banner, an ad service: only used as a field type. */
public class AdView {
}
