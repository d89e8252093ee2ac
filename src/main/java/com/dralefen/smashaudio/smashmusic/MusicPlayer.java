package com.dralefen.smashaudio.smashmusic;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.dralefen.smashaudio.base.AppApplication;
import com.dralefen.smashaudio.smashmusic.models.Song;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens' access to local music playback and to the song being played.
 */
public class MusicPlayer {

    /** Plays the songs from the given position on. */
    public static void playAll(Context context, List<Song> songs, int position) {
        Intent intent = new Intent(context, MusicService.class);
        intent.setAction(MusicService.ACTION_PLAY);
        intent.putExtra(MusicService.EXTRA_QUEUE, new ArrayList<>(songs));
        intent.putExtra(MusicService.EXTRA_POSITION, position);
        context.startService(intent);
    }

    public static boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) AppApplication.get().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static void pauseWhenPlaying() {
        if (MusicService.sPlayer != null && MusicService.sPlayer.isPlaying()) {
            MusicService.sPlayer.pause();
        }
    }

    /** Null when no song is being played, as for the other getters below. */
    public static String getTrackName() {
        return MusicService.sCurrent == null ? null : MusicService.sCurrent.title;
    }

    public static String getArtistName() {
        return MusicService.sCurrent == null ? null : MusicService.sCurrent.artistName;
    }

    /** The media store id of the song, -1 when none is played. */
    public static long getCurrentAudioId() {
        return MusicService.sCurrent == null ? -1 : MusicService.sCurrent.id;
    }

    public static String getSongPath() {
        return MusicService.sCurrent == null ? null : MusicService.sCurrent.path;
    }
}
