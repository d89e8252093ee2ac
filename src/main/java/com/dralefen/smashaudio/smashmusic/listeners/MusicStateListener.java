package com.dralefen.smashaudio.smashmusic.listeners;

/**
 * Told by the screen when the music service changes track or queue.
 */
public interface MusicStateListener {

    /** The playing track changed. */
    void onMetaChanged();

    void onPlaylistChanged();

    void restartLoader();
}
