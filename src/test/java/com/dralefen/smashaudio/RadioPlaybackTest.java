/*
 * Checks radio playback under Robolectric through MainActivity's quick control, the
 * PlayerInService service and its static player mp, RadioPlayerActivity and PlayingRadioFragment.
 * Results are read from views, saved preferences, toasts, started intents and service connections.
 * Streams are URLs passed to playable, a plain local page from serve, or a local HTTP server from
 * icyStream that sends real ICY metadata, so title reading and recording run over a socket. Static
 * fields on the service and the player screen carry over between steps, so some tests set them
 * before use.
 */
package com.dralefen.smashaudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dralefen.smashaudio.Feature.Model.Radio;
import com.dralefen.smashaudio.Feature.PlayingRadio.View.PlayingRadioFragment;
import com.dralefen.smashaudio.Feature.Utils.IcyStreamMeta;
import com.dralefen.smashaudio.Feature.Utils.PlayerInService;
import com.dralefen.smashaudio.Feature.Utils.PreferenUtil.PreferenUtil;
import com.dralefen.smashaudio.Feature.Utils.RadioPlayerActivity;
import com.dralefen.smashaudio.smashmusic.activities.MainActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Playing stations: the service, the quick control, the full player and the stream's titles. */
public class RadioPlaybackTest extends AppTestCase {

    /**
     * Builds a station with the given name, genres and stream and a radio art value of "empty";
     * other fields stay unset.
     */
    private static Radio radio(String station, String genres, String streamUrl) {
        Radio radio = new Radio();
        radio.setStation(station);
        radio.setGenres(genres);
        radio.setStreamUrl(streamUrl);
        radio.setRadioArt("empty");
        return radio;
    }

    /** A local radio stream: 16 bytes of audio, then the ICY block with the given title. */
    private String icyStream(String title) throws IOException {
        byte[] meta = ("StreamTitle='" + title + "';").getBytes(StandardCharsets.UTF_8);
        // The block is the title text padded with zero bytes up to a multiple of 16 and always at
        // least one byte longer: "Nova Lane - Night Drive" gives 38 bytes, 38 / 16 + 1 = 3, so 48
        // bytes.
        byte[] block = Arrays.copyOf(meta, (meta.length / 16 + 1) * 16);
        // 16 audio bytes, one length byte, the block, then 64 more zero audio bytes; with a
        // 48-byte block that is 129 bytes.
        final byte[] body = new byte[16 + 1 + block.length + 64];
        // ICY gives the block length in units of 16 bytes, here 48 / 16 = 3.
        body[16] = (byte) (block.length / 16);
        System.arraycopy(block, 0, body, 17, block.length);
        // Port 0 lets the system pick a free port, read back for the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/live", exchange -> {
            // The metaint header, saying metadata follows every 16 audio bytes, is sent only when
            // the client asks for metadata; other clients get the same bytes as plain audio.
            if ("1".equals(exchange.getRequestHeaders().getFirst("Icy-MetaData"))) {
                exchange.getResponseHeaders().add("icy-metaint", "16");
            }
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return "http://localhost:" + server.getAddress().getPort() + "/live";
    }

    @Test
    public void tappedStationPlaysAndQuickControlShowsIt() {
        playable("http://news.test/live");
        MainActivity main = startMain();
        main.subscribeToPlayRadio(radio("Bay News", "News", "http://news.test/live"));
        // The quick control shows station and genre at once, before the queued service runs.
        assertEquals("Bay News", ((TextView) main.findViewById(R.id.quick_control_radio)).getText().toString());
        assertEquals("News", ((TextView) main.findViewById(R.id.quick_control_genres)).getText().toString());
        runServices();
        // Playback starts only once the queued service runs, and then the buffering spinner hides.
        assertTrue(PlayerInService.mp.isPlaying());
        assertEquals(View.GONE, main.findViewById(R.id.quick_control_radio_progressbar_play).getVisibility());

        main.findViewById(R.id.nav_radio).performClick();
        settle();
        ((RecyclerView) main.findViewById(R.id.rec_radiolist)).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("Capital Jazz", ((TextView) main.findViewById(R.id.quick_control_radio)).getText().toString());
        assertEquals("Jazz", ((TextView) main.findViewById(R.id.quick_control_genres)).getText().toString());
        main.findViewById(R.id.quick_radio_layout).performClick();
        // Tapping the quick control opens the player screen with the station in its radio_model
        // extra.
        assertEquals("Capital Jazz", ((Radio) shadowOf(main).getNextStartedActivity().getSerializableExtra("radio_model")).getStation());
    }

    @Test
    public void quickControlPlaysLastStationAndStopsIt() {
        playable("http://jazz.test/live");
        PreferenUtil.getInstant(app).saveLastRadioPlayed(radio("Capital Jazz", "", "http://jazz.test/live"));
        MainActivity main = startMain();
        assertEquals("Capital Jazz", ((TextView) main.findViewById(R.id.quick_control_radio)).getText().toString());
        // The saved last station is shown on start; its empty genres shows as Variety.
        assertEquals("Variety", ((TextView) main.findViewById(R.id.quick_control_genres)).getText().toString());
        main.findViewById(R.id.quick_control_playpause).performClick();
        runServices();
        assertTrue(PlayerInService.mp.isPlaying());
        main.findViewById(R.id.quick_control_playpause).performClick();
        runServices();
        // The same button starts and then stops playback; after stopping, the service's mp is
        // null.
        assertNull(PlayerInService.mp);

        main.findViewById(R.id.quick_radio_layout).performClick();
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(RadioPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("Capital Jazz", ((Radio) player.getSerializableExtra("radio_model")).getStation());
    }

    @Test
    public void nextAndPreviousGoRoundTheSavedStations() {
        PreferenUtil preferences = PreferenUtil.getInstant(app);
        // Three stations saved in order A, B, C, with C as the one last played.
        preferences.saveAllRadioList("[{\"station\": \"A\", \"streamUrl\": \"http://a.test/\"},"
                + " {\"station\": \"B\", \"streamUrl\": \"http://b.test/\"}, {\"station\": \"C\", \"streamUrl\": \"http://c.test/\"}]");
        preferences.saveLastRadioPlayed(radio("C", "", "http://c.test/"));
        // Next from C wraps to A, previous from A wraps to C, previous again gives B, and next
        // returns to C.
        String[][] steps = {{PlayerInService.ACTION_NEXT, "A"}, {PlayerInService.ACTION_PREV, "C"},
                {PlayerInService.ACTION_PREV, "B"}, {PlayerInService.ACTION_NEXT, "C"}};
        for (String[] step : steps) {
            app.startService(new Intent(app, PlayerInService.class).setAction(step[0]));
            runServices();
            assertEquals(step[1], preferences.getLastRadioPlayed().getStation());
            // Each step updates both the saved last station and the player screen's static
            // radioModel.
            assertEquals(step[1], RadioPlayerActivity.radioModel.getStation());
        }
        preferences.saveLastRadioPlayed(radio("Not listed", "", "http://x.test/"));
        app.startService(new Intent(app, PlayerInService.class).setAction(PlayerInService.ACTION_PREV));
        runServices();
        // When the last station is not in the saved list, previous lands on the first one, A.
        assertEquals("A", preferences.getLastRadioPlayed().getStation());
    }

    @Test
    public void unplayableStationSaysSo() {
        // This URL is never passed to playable; the service ends with no player and a toast.
        app.startService(new Intent(app, PlayerInService.class).setAction(PlayerInService.ACTION_PLAY_BACK)
                .putExtra("radio_model", radio("Gone", "", "http://gone.test/")));
        runServices();
        assertNull(PlayerInService.mp);
        assertEquals(app.getString(R.string.cannot_play_station), ShadowToast.getTextOfLatestToast());
    }

    private static String shown(RadioPlayerActivity player) {
        // Station, genre and stream title joined by " | ", so one assert checks all three and an
        // empty title leaves a trailing separator.
        return ((TextView) player.findViewById(R.id.textView3)).getText() + " | " + ((TextView) player.findViewById(R.id.genres)).getText()
                + " | " + ((TextView) player.findViewById(R.id.textView)).getText();
    }

    @Test
    public void fullPlayerShowsStationStreamTitleQueueAndRecords() throws Exception {
        String stream = icyStream("Nova Lane - Night Drive");
        String hudson = icyStream("Ada Reed - Blue Hour");
        // Two ICY streams and one plain page without metadata, all served locally.
        String news = serve(Collections.singletonMap("/plain", "audio")) + "/plain";
        playable(stream);
        playable(hudson);
        // This station buffers for three seconds, as a stream does, so that a screen binding in
        // the same click is bound before it plays.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(news), new ShadowMediaPlayer.MediaInfo(60000, 3000));
        Radio station = radio("Capital Jazz", "Jazz", stream);
        // Capital Jazz has no streamUrl in the saved list; the queue and next or previous follow
        // this list.
        PreferenUtil.getInstant(app).saveAllRadioList("[{\"station\": \"Capital Jazz\", \"genres\": \"Jazz\"},"
                + " {\"station\": \"Bay News\", \"genres\": \"News\", \"streamUrl\": \"" + news + "\"},"
                + " {\"station\": \"Hudson Jazz\", \"genres\": \"Jazz\", \"streamUrl\": \"" + hudson + "\"}]");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // Start time for the wait past the ten-second title refresh below.
        long opened = System.currentTimeMillis();
        // Timer threads alive before the player opens; any new one must be gone once it is
        // destroyed.
        Set<Thread> timers = timerThreads();
        ActivityController<RadioPlayerActivity> screen = openPlayer(station);
        RadioPlayerActivity player = screen.get();
        settle();
        assertEquals("Capital Jazz", ((TextView) player.findViewById(R.id.textView3)).getText().toString());
        assertEquals("Jazz", ((TextView) player.findViewById(R.id.genres)).getText().toString());
        assertEquals("Nova Lane - Night Drive", ((TextView) player.findViewById(R.id.textView)).getText().toString());

        player.findViewById(R.id.play_que).performClick();
        settle();
        RecyclerView queue = player.findViewById(R.id.queue_recyclerview3);
        // Three saved stations give two queue rows and row 1 below is Hudson Jazz, so the queue is
        // Bay News and Hudson Jazz, leaving out Capital Jazz.
        assertEquals(2, queue.getAdapter().getItemCount());

        player.findViewById(R.id.btnRecord).performClick();
        File songs = new File(Environment.getExternalStorageDirectory(), "Songs");
        // The whole stream: audio, the length byte and the title block padded to 48 bytes, audio.
        int streamLength = 16 + 1 + 48 + 64;
        // Recording runs in the background; the loop waits up to 50 times 20 ms for the first file
        // in Songs to reach the whole stream's length.
        for (int i = 0; i < 50 && (songs.listFiles() == null || songs.listFiles().length == 0
                || songs.listFiles()[0].length() < streamLength); i++) {
            Thread.sleep(20);
        }
        assertEquals(streamLength, songs.listFiles()[0].length());

        queue.findViewHolderForAdapterPosition(1).itemView.performClick();
        runServices();
        // After the service runs, all three labels show Hudson Jazz, its title read from its own
        // stream.
        assertEquals("Hudson Jazz | Jazz | Ada Reed - Blue Hour", shown(player));
        // The player refreshes the title every ten seconds, from the station it shows now.
        while (System.currentTimeMillis() - opened < 12000) {
            settle();
        }
        // Still Hudson's title after the refresh, not the title of the station the screen opened
        // with.
        assertEquals("Hudson Jazz | Jazz | Ada Reed - Blue Hour", shown(player));
        player.findViewById(R.id.btnPrev).performClick();
        runServices();
        // Previous from Hudson Jazz gives Bay News, whose plain stream has no title, so the title
        // label is empty.
        assertEquals("Bay News | News | ", shown(player));
        player.findViewById(R.id.btnNext).performClick();
        runServices();
        assertEquals("Hudson Jazz | Jazz | Ada Reed - Blue Hour", shown(player));

        // Left by the toolbar's up: the screen stops polling titles and lets go of the service.
        shadowOf(player).clickMenuItem(android.R.id.home);
        assertTrue(player.isFinishing());
        screen.pause().stop().destroy();
        // Timer threads may end after destroy returns, so this waits up to a second for every new
        // Timer thread to die.
        for (int i = 0; i < 50 && !timers.containsAll(timerThreads()); i++) {
            Thread.sleep(20);
        }
        assertTrue(timers.containsAll(timerThreads()));
        // Exactly one service connection was unbound when the screen closed.
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    /** The live threads of java.util.Timer, which the player polls stream titles on. */
    private static Set<Thread> timerThreads() {
        Set<Thread> timers = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Matches the default names java.util.Timer gives its threads; a timer given its own
            // name is not counted.
            if (thread.getName().startsWith("Timer-") && thread.isAlive()) {
                timers.add(thread);
            }
        }
        return timers;
    }

    @Test
    public void playerOpenedWithoutStationShowsLastOneOrCloses() {
        RadioPlayerActivity.radioModel = null;
        RadioPlayerActivity closed = Robolectric.buildActivity(RadioPlayerActivity.class).create().get();
        // With no static station, no extra and no last station saved in this test, the screen
        // finishes during create.
        assertTrue(closed.isFinishing());
        PreferenUtil.getInstant(app).saveLastRadioPlayed(radio("Bay News", "News", "http://news.test/live"));
        // Cleared again so the second screen can get its station only from the saved last one.
        RadioPlayerActivity.radioModel = null;
        RadioPlayerActivity player = Robolectric.buildActivity(RadioPlayerActivity.class).setup().get();
        assertEquals("Bay News", ((TextView) player.findViewById(R.id.textView3)).getText().toString());
        player.onBackPressed();
    }

    private ActivityController<RadioPlayerActivity> openPlayer(Radio station) {
        // Saved as last played as well, as a tap on a row does, before the screen is built and run
        // through setup.
        PreferenUtil.getInstant(app).saveLastRadioPlayed(station);
        return Robolectric.buildActivity(RadioPlayerActivity.class,
                new Intent(app, RadioPlayerActivity.class).putExtra("radio_model", station)).setup();
    }

    @Test
    public void playerFavouriteTogglesForSignedInUser() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ann@example.com", "secret1");
        // isFavorite is static and shared by every player screen, so it is reset before the first
        // one opens.
        RadioPlayerActivity.isFavorite = false;
        ActivityController<RadioPlayerActivity> screen = openPlayer(radio("Bay News", "News", "http://news.test/live"));
        RadioPlayerActivity player = screen.get();
        player.findViewById(R.id.favourite).performClick();
        assertTrue(RadioPlayerActivity.isFavorite);
        player.findViewById(R.id.favourite).performClick();
        assertFalse(RadioPlayerActivity.isFavorite);
        // Clicks toggle the flag on, off and on again, leaving Bay News a favourite.
        player.findViewById(R.id.favourite).performClick();
        screen.pause().stop().destroy();

        // Another station shows its own state, also with a name that no database key may hold.
        Radio rock = radio("Rock/Pop 101.5", "Rock", "http://rock.test/live");
        screen = openPlayer(rock);
        // Another station loads its own state, false, not the value Bay News left.
        assertFalse(RadioPlayerActivity.isFavorite);
        screen.get().findViewById(R.id.favourite).performClick();
        assertTrue(RadioPlayerActivity.isFavorite);
        screen.pause().stop().destroy();
        RadioPlayerActivity.isFavorite = false;
        screen = openPlayer(rock);
        // Clearing the flag and reopening shows the state is read back from stored favourites,
        // here for a name holding a slash.
        assertTrue(RadioPlayerActivity.isFavorite);
        screen.pause().stop().destroy();
    }

    @Test
    public void playingFragmentPlaysWithBufferingAndStops() {
        // The stream buffers for three seconds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://news.test/live"), new ShadowMediaPlayer.MediaInfo(60000, 3000));
        List<MediaPlayer> players = new ArrayList<>();
        // Collects every player the fragment creates, so the end can check all of them were
        // released.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> {
            // A call in the wrong state throws, as on a device.
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            players.add(mediaPlayer);
        });
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlayingRadioFragment fragment = PlayingRadioFragment.newInstance(radio("Bay News", "News", "http://news.test/live"), "[]");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        View play = host.findViewById(R.id.buttonPlay);
        View stop = host.findViewById(R.id.buttonStopPlay);
        assertFalse(stop.isEnabled());
        play.performClick();
        settle();
        // After play, play is disabled and the progress bar shows while the stream prepares.
        assertFalse(play.isEnabled());
        assertEquals(View.VISIBLE, host.findViewById(R.id.progressBar1).getVisibility());
        // Stopped while still buffering, then played again.
        stop.performClick();
        assertTrue(play.isEnabled());
        // Stopping mid-buffer re-enables play and hides the bar.
        assertEquals(View.INVISIBLE, host.findViewById(R.id.progressBar1).getVisibility());
        play.performClick();
        settle();
        settle();
        // The newest player, made by the second play, is the one expected to be playing.
        assertTrue(players.get(players.size() - 1).isPlaying());
        stop.performClick();
        assertTrue(play.isEnabled());
        // Leaving the screen lets go of its player.
        host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        for (MediaPlayer mediaPlayer : players) {
            // END is the state after release, so each player, including the one stopped while
            // buffering, must have been released.
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(mediaPlayer).getState());
        }
    }

    @Test
    public void icyTitleIsReadFromTheStreamAndSplitAtDash() throws Exception {
        IcyStreamMeta meta = new IcyStreamMeta();
        meta.setStreamUrl(new URL(icyStream("Nova Lane - Night Drive")));
        assertEquals("Nova Lane - Night Drive", meta.getStreamTitle());
        assertEquals("Nova Lane", meta.getArtist());
        // The title splits at " - " into artist before and title after.
        assertEquals("Night Drive", meta.getTitle());
        meta.setStreamUrl(new URL(icyStream("Station jingle")));
        assertEquals("", meta.getArtist());
        // A title with no dash gives an empty artist and the whole text as title.
        assertEquals("Station jingle", meta.getTitle());
        meta.setStreamUrl(new URL(serve(Collections.singletonMap("/plain", "audio")) + "/plain"));
        // A server without the metaint header yields an empty stream title.
        assertEquals("", meta.getStreamTitle());
    }
}
