/*
 * Turns intents into playback of one stream at a time. Each request releases the current player
 * and prepares a new one asynchronously; only once it is prepared does audio start, the screens
 * update and a background read of the stream title begin. Failures in any step go through onError,
 * which tears the player down and resets the controls. The screens share state through statics:
 * they inspect the public player, and the service reaches their views through static fields, each
 * checked for null because those screens may not exist. The foreground flag decides whether a
 * title that arrives later also refreshes the notification.
 */
package com.dralefen.smashaudio.Feature.Utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.dralefen.smashaudio.Feature.Home.RadioList.View.RadioQuickControlFragment;
import com.dralefen.smashaudio.Feature.Model.Radio;
import com.dralefen.smashaudio.Feature.Utils.PreferenUtil.PreferenUtil;
import com.dralefen.smashaudio.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.net.URL;
import java.util.List;

/**
 * Plays radio stations with one MediaPlayer. The screens send it actions with the station under
 * "radio_model": play_back plays that station, play plays it or stops it when it is playing, next
 * and prev move along the saved station list, and startforeground / stopforeground put it in or
 * out of the foreground with a notification. It keeps the quick control and the player's play
 * button in step with the playback.
 */
public class PlayerInService extends Service implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {

    /**
     * Every action shares this prefix; onStartCommand compares the full string, so senders must
     * use these constants, and any other action is ignored.
     */
    private static final String ACTION = "com.marothiatechs.customnotification.action.";
    public static final String ACTION_PLAY_BACK = ACTION + "play_back";
    public static final String ACTION_PLAY = ACTION + "play";
    public static final String ACTION_NEXT = ACTION + "next";
    public static final String ACTION_PREV = ACTION + "prev";
    public static final String ACTION_START_FOREGROUND = ACTION + "startforeground";
    public static final String ACTION_STOP_FOREGROUND = ACTION + "stopforeground";
    private static final String CHANNEL = "playback";
    /**
     * A fixed id, so the foreground notification and the later notify in MetadataTask replace one
     * entry instead of adding another.
     */
    private static final int NOTIFICATION_ID = 101;

    /** The player of the station being played; the screens read its state. */
    public static MediaPlayer mp;

    private final IBinder mBinder = new LocalBinder();
    /**
     * Set by a bound screen and possibly null, so every call through it is guarded.
     */
    private ServiceCallbacks mCallbacks;
    /**
     * The station of the current or last attempted playback; MetadataTask compares against it to
     * drop stale titles, and the notification prefers it over the saved station.
     */
    private Radio mRadio;
    /**
     * Reset to empty on each new play, so the notification never shows the previous station's
     * title.
     */
    private String mStreamTitle = "";
    /**
     * True between startforeground and stopforeground; only then does a new title re-post the
     * notification.
     */
    private boolean mForeground;

    /** What a bound screen lets the service ask of it. */
    public interface ServiceCallbacks {
        void startServiceFromServiceClass();
    }

    public class LocalBinder extends Binder {
        public PlayerInService getService() {
            return PlayerInService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void setCallbacks(ServiceCallbacks callbacks) {
        mCallbacks = callbacks;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // An intent without an action does nothing, and START_NOT_STICKY keeps the system from
        // restarting the service by itself after killing it.
        if (intent == null || intent.getAction() == null) {
            return START_NOT_STICKY;
        }
        Radio radio = (Radio) intent.getSerializableExtra("radio_model");
        // Intents without a station fall back to the saved last station; that is null until one
        // has been played, and play then does nothing.
        if (radio == null) {
            radio = PreferenUtil.getInstant(this).getLastRadioPlayed();
        }
        switch (intent.getAction()) {
            case ACTION_PLAY_BACK:
                play(radio);
                break;
            case ACTION_PLAY:
                // A toggle: a playing player is stopped, but one still preparing reports isPlaying
                // false, so pressing again starts the station over.
                if (mp != null && mp.isPlaying()) {
                    stop();
                } else {
                    play(radio);
                }
                break;
            case ACTION_NEXT:
                playNeighbour(1);
                break;
            case ACTION_PREV:
                playNeighbour(-1);
                break;
            case ACTION_START_FOREGROUND:
                mForeground = true;
                startForeground(NOTIFICATION_ID, notification());
                break;
            case ACTION_STOP_FOREGROUND:
                mForeground = false;
                stopForeground(true);
                break;
        }
        return START_NOT_STICKY;
    }

    /** Plays the station before (-1) or after (1) the last one played in the saved list, round. */
    private void playNeighbour(int step) {
        PreferenUtil preferenUtil = PreferenUtil.getInstant(this);
        // A missing key gives null JSON, for which Gson returns null; the next check treats that
        // like an empty list.
        List<Radio> radioList = new Gson().fromJson(preferenUtil.getAllRadioList(), new TypeToken<List<Radio>>() {}.getType());
        if (radioList == null || radioList.isEmpty()) {
            return;
        }
        // The new station is saved as the last played, so a further next or prev steps on from it.
        Radio radio = radioList.get(neighbour(radioList, preferenUtil.getLastRadioPlayed(), step));
        preferenUtil.saveLastRadioPlayed(radio);
        preferenUtil.saveLastOptionOfPlayed("radio");
        play(radio);
        if (mCallbacks != null) {
            mCallbacks.startServiceFromServiceClass();
        }
    }

    /** The index next to the current station's, going round; from the start when it is not listed. */
    static int neighbour(List<Radio> radioList, Radio current, int step) {
        // Stations are matched by name, not identity, because the saved last station is a fresh
        // Gson copy; entries with a null name never match.
        int index = -1;
        for (int i = 0; current != null && i < radioList.size(); i++) {
            if (radioList.get(i).getStation() != null && radioList.get(i).getStation().equals(current.getStation())) {
                index = i;
                break;
            }
        }
        // An unknown or null current station starts from the first entry, whatever the direction.
        if (index < 0) {
            return 0;
        }
        // Adding the size before the last modulo keeps a step back from 0 non-negative: with 5
        // stations, ((0 - 1) % 5 + 5) % 5 = 4, and from index 4 going forward, (5 % 5 + 5) % 5 =
        // 0.
        return ((index + step) % radioList.size() + radioList.size()) % radioList.size();
    }

    private void play(Radio radio) {
        if (radio == null) {
            return;
        }
        // Frees any previous player first, because mp is replaced below and only one stream plays.
        release();
        mRadio = radio;
        mStreamTitle = "";
        if (RadioPlayerActivity.textProgramTitle != null) {
            RadioPlayerActivity.textProgramTitle.setText("");
        }
        RadioPlayerActivity.radioModel = radio;
        showBuffering(true);
        mp = new MediaPlayer();
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mp.setOnPreparedListener(this);
        mp.setOnErrorListener(this);
        try {
            mp.setDataSource(radio.getStreamUrl());
            // Prepares without blocking; playback starts in onPrepared, and errors during
            // preparation arrive in onError.
            mp.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            // Failures raised at once share the asynchronous teardown, so the controls and the
            // toast behave the same either way.
            onError(mp, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        player.start();
        showBuffering(false);
        showPlaying(true);
        if (mCallbacks != null) {
            mCallbacks.startServiceFromServiceClass();
        }
        // The title is fetched only after playback starts; the task captures mRadio now, so its
        // result is dropped if another station is chosen meanwhile.
        new MetadataTask().execute();
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        Log.e("PlayerInService", "Cannot play " + (mRadio == null ? null : mRadio.getStreamUrl()) + ": " + what);
        release();
        showBuffering(false);
        showPlaying(false);
        Toast.makeText(this, R.string.cannot_play_station, Toast.LENGTH_LONG).show();
        // Returning true marks the error as handled, so MediaPlayer does not go on to call a
        // completion listener.
        return true;
    }

    private void stop() {
        release();
        showBuffering(false);
        showPlaying(false);
    }

    private void release() {
        // Does nothing when no player exists, so play, stop, onError and onDestroy can all call it
        // unconditionally.
        if (mp != null) {
            mp.release();
            mp = null;
        }
    }

    private static void showBuffering(boolean buffering) {
        if (RadioQuickControlFragment.dataBinding != null) {
            RadioQuickControlFragment.dataBinding.quickControlRadioProgressbarPlay.setVisibility(buffering ? View.VISIBLE : View.GONE);
        }
    }

    private void showPlaying(boolean playing) {
        if (RadioQuickControlFragment.dataBinding != null) {
            RadioQuickControlFragment.dataBinding.quickControlPlaypause.setImageResource(
                    playing ? R.drawable.ic_stop_grey_500_48dp : R.drawable.ic_play_arrow_grey_500_48dp);
        }
        if (RadioPlayerActivity.btnPlay != null) {
            RadioPlayerActivity.btnPlay.setBackgroundResource(playing ? R.drawable.ic_stop_white_48dp : R.drawable.ic_play_arrow_white_48dp);
        }
        if (RadioPlayerActivity.textStationName != null && mRadio != null) {
            RadioPlayerActivity.textStationName.setText(mRadio.getStation());
        }
    }

    private Notification notification() {
        // Before anything is played in this instance, the notification names the saved last
        // station, or the app when there is none.
        Radio radio = mRadio != null ? mRadio : PreferenUtil.getInstant(this).getLastRadioPlayed();
        return notification(this, radio == null ? getString(R.string.app_name) : radio.getStation(), mStreamTitle,
                new Intent(this, RadioPlayerActivity.class).putExtra("radio_model", radio));
    }

    /** The playback notification of a service, opening the given screen when tapped. */
    public static Notification notification(Service service, String title, String text, Intent open) {
        // Channels exist only from Android O on; creating one again with the same id does not
        // duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) service.getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(CHANNEL, service.getString(R.string.playback), NotificationManager.IMPORTANCE_LOW));
        }
        // Android 12 and later require a mutability flag on a PendingIntent; FLAG_UPDATE_CURRENT
        // replaces the extras of the earlier intent with request code 0, so a tap opens the
        // current station.
        return new NotificationCompat.Builder(service, CHANNEL)
                .setSmallIcon(R.drawable.ic_play_arrow_white_48dp)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(PendingIntent.getActivity(service, 0, open,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build();
    }

    @Override
    public void onDestroy() {
        release();
        showPlaying(false);
        super.onDestroy();
    }

    /** Reads the stream's title once playback starts, for the notification and the player. */
    public class MetadataTask extends AsyncTask<Void, Void, String> {
        /**
         * Captured when the task is created, so the background read and the staleness check in
         * onPostExecute use the station that was just prepared.
         */
        private final Radio mStation = mRadio;

        @Override
        protected String doInBackground(Void... voids) {
            try {
                IcyStreamMeta meta = new IcyStreamMeta();
                meta.setStreamUrl(new URL(mStation.getStreamUrl()));
                // Opens a second connection to the stream just for its first metadata block; a
                // timeout or read failure lands in the catch and gives an empty title.
                return meta.getStreamTitle();
            } catch (IOException | RuntimeException e) {
                Log.e(MetadataTask.class.toString(), String.valueOf(e.getMessage()));
                return "";
            }
        }

        @Override
        protected void onPostExecute(String title) {
            // Runs on the main thread; a result for a station that is no longer current, compared
            // by identity, is ignored, and so is an empty title.
            if (mStation != mRadio || title.isEmpty()) {
                return;
            }
            mStreamTitle = title;
            if (RadioPlayerActivity.textProgramTitle != null) {
                RadioPlayerActivity.textProgramTitle.setText(title);
            }
            if (mForeground) {
                ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, notification());
            }
        }
    }
}
