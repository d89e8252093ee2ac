/*
 * Drives MainActivity's home section under Robolectric: it writes tagged songs and empty video
 * files into the media folder, rescans, starts the activity, and checks what the screen lists and
 * where taps and buttons lead. Stations come from AppTestCase's four-station database and its "us"
 * SIM, so only the three United States stations should appear. Other cases cover offline fallback
 * to saved stations, home no longer reacting once left, stale artists after resume, and the
 * first-run tip.
 */
package com.dralefen.smashaudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dralefen.smashaudio.Feature.Home.RadioList.View.MainRadioFragment;
import com.dralefen.smashaudio.Feature.Home.RadioList.View.RadioSearchActivity;
import com.dralefen.smashaudio.Feature.Utils.PlayerInService;
import com.dralefen.smashaudio.Feature.Utils.PreferenUtil.PreferenUtil;
import com.dralefen.smashaudio.smashmusic.MusicService;
import com.dralefen.smashaudio.smashmusic.activities.MainActivity;
import com.dralefen.smashaudio.smashmusic.fragments.FolderFragment;
import com.dralefen.smashaudio.smashvideo.activities.videoplayer;
import com.dralefen.smashaudio.smashvideo.data.Model_Video;
import com.dralefen.smashaudio.smashvideo.fragments.VideoListFragment;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** The home screen: artists, videos and the stations of the SIM's country, and where it leads. */
public class HomeTest extends AppTestCase {

    /**
     * Two songs by different artists and two zero-byte .mp4 files; scanMedia must follow the
     * writes, or the store misses them.
     */
    private MainActivity homeWithMedia() throws Exception {
        song("Music/one.mp3", "Morning Light", "The Harbour Band", null);
        song("Music/two.mp3", "Night Drive", "Nova Lane", null);
        new File(mediaDir, "Movies").mkdirs();
        new File(mediaDir, "Movies/Beach walk.mp4").createNewFile();
        new File(mediaDir, "Movies/City lights.mp4").createNewFile();
        scanMedia();
        return startMain();
    }

    /**
     * The fragment now in the main container, used to tell which section a button opened.
     */
    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void showsArtistsVideosAndStationsOfTheSimCountry() throws Exception {
        MainActivity main = homeWithMedia();
        List<String> texts = texts(main);
        // Thames Talk is the United Kingdom station, so the "us" SIM must keep it off the list.
        assertTrue(texts.containsAll(Arrays.asList("Nova Lane", "The Harbour Band", "Capital Jazz", "Bay News", "Hudson Jazz")));
        assertFalse(texts.contains("Thames Talk"));
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.recyclerView_video)).getAdapter().getItemCount());
        settle();
        // Every seeded station has an empty radioLogoUrl, so the second row checks that a drawable
        // is still set when there is no logo address.
        View stationWithoutLogo = ((RecyclerView) main.findViewById(R.id.recyclerView_radio_station)).getChildAt(1);
        assertNotNull(((ImageView) stationWithoutLogo.findViewById(R.id.radiolist_logo)).getDrawable());
    }

    @Test
    public void stationTapPlaysItAndVideoTapOpensThePlayer() throws Exception {
        MainActivity main = homeWithMedia();
        RecyclerView stations = main.findViewById(R.id.recyclerView_radio_station);
        // Row 1 is Bay News; the tap must save it as last played and show its name in the quick
        // control.
        stations.getChildAt(1).performClick();
        assertEquals("Bay News", PreferenUtil.getInstant(app).getLastRadioPlayed().getStation());
        assertEquals("Bay News", ((TextView) main.findViewById(R.id.quick_control_radio)).getText().toString());
        // getNextStartedService takes the intents in order: local music must be stopped first,
        // then radio playback started.
        assertEquals(MusicService.ACTION_STOP, shadowOf(app).getNextStartedService().getAction());
        assertEquals(PlayerInService.ACTION_PLAY_BACK, shadowOf(app).getNextStartedService().getAction());

        ((RecyclerView) main.findViewById(R.id.recyclerView_video)).getChildAt(0).performClick();
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals(videoplayer.class.getName(), player.getComponent().getClassName());
        // The list extra is checked for a video title as well, showing that the JSON carries the
        // video list and not only the tapped one.
        assertTrue(((Model_Video) player.getSerializableExtra("model")).getStr_path().endsWith(".mp4"));
        assertTrue(player.getStringExtra("list").contains("City lights"));
    }

    @Test
    public void viewAllButtonsAndSearchGoWhereTheySay() {
        MainActivity main = startMain();
        // Each pair is a view-all button id and the fragment class it must open; home is shown
        // again before each click, because the previous click left it.
        Object[][] buttons = {{R.id.button_album_view_all, FolderFragment.class},
                {R.id.button_video_view_all, VideoListFragment.class}, {R.id.button_radio_station_view_all, MainRadioFragment.class}};
        for (Object[] button : buttons) {
            main.showSection(MainActivity.SECTION_HOME);
            settle();
            main.findViewById((Integer) button[0]).performClick();
            settle();
            assertEquals(button[1], shown(main).getClass());
        }
        main.showSection(MainActivity.SECTION_HOME);
        settle();
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        assertEquals(RadioSearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineShowsTheSavedStationsOfTheCountryOrAsksToConnect() {
        // With no active network the app must ask for a connection by toast.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        MainActivity main = startMain();
        assertEquals(app.getString(R.string.check_network_connection), ShadowToast.getTextOfLatestToast());
        // Saving a list under the SIM's country and reshowing home checks that the offline path
        // reads that saved list.
        PreferenUtil.getInstant(app).saveAllRadioListBasedOnCountry("United States",
                "[{\"station\": \"Saved Jazz\", \"country\": \"United States\"}]");
        main.showSection(MainActivity.SECTION_HOME);
        settle();
        assertTrue(texts(main).contains("Saved Jazz"));
    }

    @Test
    public void leftHomeHearsNoMoreStationChanges() {
        MainActivity main = startMain();
        main.showSection(MainActivity.SECTION_MUSIC);
        settle();
        // Deleting the station data after leaving home must raise no toast; the music section's
        // empty message confirms which section is shown.
        FirebaseDatabase.getInstance().getReference().child("RadioList").removeValue();
        settle();
        assertNull(ShadowToast.getLatestToast());
        assertTrue(texts(main).contains("No media found"));
    }

    @Test
    public void artistsRemovedWhileAwayLeaveWhenHomeResumes() throws Exception {
        File[] songs = new File[6];
        for (int i = 0; i < songs.length; i++) {
            songs[i] = song("Music/" + i + ".mp3", "Song " + i, "Artist " + i, null);
        }
        scanMedia();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        // The activity is stopped, five of the six songs are deleted and the store is rescanned,
        // so on resume only Artist 0 remains.
        controller.pause().stop();
        for (int i = 1; i < songs.length; i++) {
            songs[i].delete();
        }
        scanMedia();
        controller.restart().resume();
        // The artists are read again in the background; the user scrolls before the screen hears.
        CountDownLatch read = new CountDownLatch(1);
        // The serial executor runs tasks in order, so waiting for this one waits for any artist
        // reload queued before it by resume.
        AsyncTask.SERIAL_EXECUTOR.execute(read::countDown);
        read.await();
        RecyclerView artists = controller.get().findViewById(R.id.recyclerView_album);
        // Scrolling before settle acts before the reload's result reaches the screen; the list
        // must still end with only the single row of Artist 0.
        artists.scrollBy(1000, 0);
        settle();
        assertEquals(Arrays.asList("A", "Artist 0", "1 song"), texts(artists));
    }

    @Test
    public void firstRunTipShowsOnce() {
        // An empty tips flag marks first run; AppTestCase sets it to "yes" otherwise.
        PreferenUtil.getInstant(app).saveTipsMainShow("");
        MainActivity main = startMain();
        assertTrue(texts(main).contains("Home Sections"));
        // Showing the tip stores "yes", so showing home again must still leave exactly one tip on
        // screen.
        assertEquals("yes", PreferenUtil.getInstant(app).getTipsShowMain());
        main.showSection(MainActivity.SECTION_HOME);
        settle();
        assertEquals(1, texts(main).stream().filter("Home Sections"::equals).count());
    }
}
