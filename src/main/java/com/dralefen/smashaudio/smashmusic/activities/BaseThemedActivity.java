/*
 * Base activity that supplies the theme-engine key from a shared helper and routes hardware volume
 * keys to the media stream.
 */
package com.dralefen.smashaudio.smashmusic.activities;

import android.media.AudioManager;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.afollestad.appthemeengine.ATEActivity;
import com.dralefen.smashaudio.smashmusic.utils.Helpers;

public class BaseThemedActivity extends ATEActivity {
    @Override
    @Nullable
    public String getATEKey() {
        return Helpers.getATEKey(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The volume keys change music volume while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }
}
