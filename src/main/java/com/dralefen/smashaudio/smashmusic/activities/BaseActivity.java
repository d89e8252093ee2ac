package com.dralefen.smashaudio.smashmusic.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Menu;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dralefen.smashaudio.R;
import com.dralefen.smashaudio.smashmusic.MusicService;
import com.dralefen.smashaudio.smashmusic.listeners.MusicStateListener;

/**
 * Base of the music screens: the shared options menu (search shown; shuffle, equalizer, settings
 * and share hidden unless a screen shows them), and the music service's track changes handed to
 * the shown fragment that listens for them.
 */
public class BaseActivity extends BaseThemedActivity {

    private final BroadcastReceiver mPlaybackReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof MusicStateListener && fragment.isVisible()) {
                    ((MusicStateListener) fragment).onMetaChanged();
                }
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        LocalBroadcastManager.getInstance(this).registerReceiver(mPlaybackReceiver, new IntentFilter(MusicService.META_CHANGED));
    }

    @Override
    protected void onStop() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mPlaybackReceiver);
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }
}
