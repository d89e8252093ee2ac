/*
 * Each ACTION_PLAY intent replaces the queue and position, then playCurrent frees the old player,
 * builds a new MediaPlayer and prepares it asynchronously. onPrepared starts the sound, and
 * onCompletion moves to the next song until the queue ends. The player and current song are static
 * so MusicPlayer's static getters can read them without binding. stop is the one exit path: it
 * frees the player, clears the current song, announces the change, and leaves the foreground.
 */
package com.dralefen.smashaudio.smashmusic;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dralefen.smashaudio.Feature.Utils.PlayerInService;
import com.dralefen.smashaudio.smashmusic.activities.MainActivity;
import com.dralefen.smashaudio.smashmusic.models.Song;
import com.dralefen.smashaudio.smashmusic.provider.PlayHistory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays a queue of local songs, one after the other. Each song it starts is recorded in the play
 * history, and each change of song is announced with META_CHANGED. The radio stops it with
 * ACTION_STOP before a station plays.
 */
public class MusicService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    public static final String ACTION_PLAY = "com.dralefen.smashaudio.play";
    public static final String ACTION_STOP = "com.dralefen.smashaudio.stop";
    public static final String META_CHANGED = "com.dralefen.smashaudio.metachanged";
    public static final String EXTRA_QUEUE = "queue";
    public static final String EXTRA_POSITION = "position";
    private static final int NOTIFICATION_ID = 102;

    /**
     * Package-private and static, shared with MusicPlayer; null whenever nothing is loaded.
     */
    static MediaPlayer sPlayer;
    static Song sCurrent;

    private List<Song> mQueue = new ArrayList<>();
    private int mPosition;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or an unknown action matches no branch and does nothing.
        String action = intent == null ? null : intent.getAction();
        if (ACTION_PLAY.equals(action)) {
            // The queue is the ArrayList that MusicPlayer.playAll copied into the intent.
            mQueue = (List<Song>) intent.getSerializableExtra(EXTRA_QUEUE);
            mPosition = intent.getIntExtra(EXTRA_POSITION, 0);
            playCurrent();
        } else if (ACTION_STOP.equals(action)) {
            stop();
            stopSelf();
        } else if (PlayerInService.ACTION_STOP_FOREGROUND.equals(action)) {
            stopForeground(true);
        }
        // START_NOT_STICKY: if the system kills the service, it is not recreated with a null
        // intent.
        return START_NOT_STICKY;
    }

    private void playCurrent() {
        // The previous player is freed first, so two songs never sound at once.
        release();
        // mPosition must lie inside the queue, or get throws before anything plays.
        sCurrent = mQueue.get(mPosition);
        // The play is recorded before preparing, so a song that then fails to load still counts.
        PlayHistory.getInstance(this).recordPlay(sCurrent.id);
        sPlayer = new MediaPlayer();
        sPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        sPlayer.setOnPreparedListener(this);
        sPlayer.setOnCompletionListener(this);
        sPlayer.setOnErrorListener(this);
        try {
            sPlayer.setDataSource(sCurrent.path);
            // prepareAsync returns at once; onPrepared starts playback when the file is ready.
            sPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            // On a load failure, onError logs and stops; the return skips the notification and the
            // broadcast, which stop already sends.
            onError(sPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            return;
        }
        // Each new song reposts the notification under the same id, replacing the previous one.
        startForeground(NOTIFICATION_ID, PlayerInService.notification(this, sCurrent.title, sCurrent.artistName,
                new Intent(this, MainActivity.class)));
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(META_CHANGED));
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        player.start();
    }

    /** Goes on with the next song of the queue, and stops after the last. */
    @Override
    public void onCompletion(MediaPlayer player) {
        // With three songs at position 1, 2 < 3 plays the third; at position 2, 3 < 3 fails and
        // playback stops.
        if (mPosition + 1 < mQueue.size()) {
            mPosition++;
            playCurrent();
        } else {
            stop();
        }
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        Log.e("MusicService", "Cannot play " + sCurrent.path + ": " + what);
        stop();
        // Returning true marks the error as handled, so MediaPlayer does not call onCompletion
        // afterwards.
        return true;
    }

    private void stop() {
        release();
        // Only announces when a song was current, so a second stop in a row sends nothing.
        if (sCurrent != null) {
            sCurrent = null;
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(META_CHANGED));
        }
        stopForeground(true);
    }

    /**
     * Static because it clears the static player shared with MusicPlayer.
     */
    private static void release() {
        if (sPlayer != null) {
            sPlayer.release();
            sPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        // Destroying the service always frees the player and clears the shared song.
        stop();
        super.onDestroy();
    }
}
