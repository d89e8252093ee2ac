package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK (a sign-in service whose served versions need the old support
 * library): it only keeps the application context the application object hands it.
 */
public final class FacebookSdk {
    private static Context sContext;

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return sContext;
    }
}
