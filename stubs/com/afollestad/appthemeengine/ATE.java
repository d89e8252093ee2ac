package com.afollestad.appthemeengine;

import android.view.View;

import androidx.fragment.app.Fragment;

/** Stand-in for AppThemeEngine: applies a theme key's window colour to a fragment's view. */
public final class ATE {
    private ATE() {
    }

    public static void apply(Fragment fragment, String key) {
        View view = fragment.getView();
        if (view != null) {
            view.setBackgroundColor(Config.windowColor(key));
        }
    }
}
