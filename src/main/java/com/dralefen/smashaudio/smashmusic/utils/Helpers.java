package com.dralefen.smashaudio.smashmusic.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Small helpers shared by the music screens.
 */
public class Helpers {

    /** The theme key for the "dark_theme" setting: "dark_theme" or "light_theme". */
    public static String getATEKey(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("dark_theme", false)
                ? "dark_theme" : "light_theme";
    }
}
