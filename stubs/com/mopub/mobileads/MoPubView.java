package com.mopub.mobileads;

/** Stand-in for MoPub's banner view, an ad service: the code only declares fields of this type. */
public class MoPubView {
}
