package com.dralefen.smashaudio.smashmusic.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The music screens' display settings.
 */
public class PreferencesUtility {
    private static final String ALBUMS_IN_GRID = "albums_in_grid";

    private final SharedPreferences mPreferences;

    private PreferencesUtility(Context context) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static PreferencesUtility getInstance(Context context) {
        return new PreferencesUtility(context);
    }

    /** Whether albums and playlists show as a grid of cards; true unless set otherwise. */
    public boolean isAlbumsInGrid() {
        return mPreferences.getBoolean(ALBUMS_IN_GRID, true);
    }
}
