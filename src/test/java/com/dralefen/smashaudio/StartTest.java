/*
 * Drives MainActivity under Robolectric through its first screens: which fragment fills the
 * container, what each drawer entry shows or starts, and how a cleared skip-language flag sends
 * the first start to LanguageSelectionActivity, whose choice restarts MainActivity in that
 * language. Started activities are not launched; each intent is read from the shadow's start queue
 * and built by hand. NATIVE graphics mode lets views really draw, which frames needs to move the
 * drawer. The language test changes the JVM default locale, which is shared by the whole process,
 * so it puts the earlier locale back in finally.
 */
package com.dralefen.smashaudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dralefen.smashaudio.Feature.Home.RadioList.View.MainRadioFragment;
import com.dralefen.smashaudio.Feature.Home.RadioList.View.RadioCountryPerListActivity;
import com.dralefen.smashaudio.Feature.Login.LoginActivity;
import com.dralefen.smashaudio.Feature.Utils.PreferenUtil.PreferenUtil;
import com.dralefen.smashaudio.musicrecognition.fragments.MusicRecognitionFragment;
import com.dralefen.smashaudio.smashmusic.activities.LanguageSelectionActivity;
import com.dralefen.smashaudio.smashmusic.activities.MainActivity;
import com.dralefen.smashaudio.smashmusic.fragments.FolderFragment;
import com.dralefen.smashaudio.smashmusic.fragments.HomeFragment;
import com.dralefen.smashaudio.smashmusic.fragments.PlaylistFragment;
import com.dralefen.smashaudio.smashvideo.fragments.VideoListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;

/** The start: home first, the drawer's sections, and the language screen on the first run. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTestCase {

    /**
     * The fragment now in the main container, or null if there is none; the tests tell which
     * section is on screen by its class.
     */
    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Draws the view as the screen would, frame by frame, so that its slide animations run. */
    private static void frames(View view) {
        // One bitmap of the view's current size is reused for every frame; createBitmap throws if
        // the view has not been laid out to a nonzero width and height.
        Bitmap frame = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // 30 frames, each followed by 50 ms of main-looper time, give 1.5 seconds, long enough for
        // the drawer to finish opening or closing.
        for (int i = 0; i < 30; i++) {
            view.draw(new Canvas(frame));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Whether the home screen and the drawer's entries show French. */
    private static boolean inFrench(MainActivity main) {
        // All three labels must appear among the activity's texts, and the lyrics entry is checked
        // on its own by id.
        return texts(main).containsAll(Arrays.asList("Accueil", "Artistes", "Stations de radio"))
                && ((TextView) main.findViewById(R.id.nav_lyrics)).getText().toString().equals("Paroles");
    }

    @Test
    public void startsOnHomeWithQuickControlBelow() {
        MainActivity main = startMain();
        assertTrue(shown(main) instanceof HomeFragment);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(RadioCountryPerListActivity.QUICK_CONTROL_TAG));
        assertTrue(main.findViewById(R.id.quick_control_playpause).isShown());
        assertTrue(texts(main).contains("Artists"));
    }

    @Test
    public void drawerSwitchesSections() {
        MainActivity main = startMain();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // The home button opens the drawer; frames then lets its slide finish before isDrawerOpen
        // is checked.
        main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        frames(main.getWindow().getDecorView());
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // Pairs of drawer entry id and expected fragment class; ending on nav_home brings the
        // activity back to the section it started on.
        Object[][] sections = {{R.id.nav_radio, MainRadioFragment.class}, {R.id.nav_music, FolderFragment.class},
                {R.id.nav_playlists, PlaylistFragment.class}, {R.id.nav_videos, VideoListFragment.class},
                {R.id.nav_recognition, MusicRecognitionFragment.class}, {R.id.nav_home, HomeFragment.class}};
        for (Object[] section : sections) {
            main.findViewById((Integer) section[0]).performClick();
            // Lets the queued fragment change run before the container is read.
            settle();
            assertEquals(section[1], shown(main).getClass());
        }
        frames(main.getWindow().getDecorView());
        assertTrue(!drawer.isDrawerOpen(GravityCompat.START));

        // Sign-in starts another activity instead of replacing the fragment, and Robolectric only
        // records that start in its queue.
        main.findViewById(R.id.nav_sign_in).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The drawer is reopened so the lyrics entry can be clicked; with no song playing, that
        // entry answers with a toast, not a screen.
        main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        main.findViewById(R.id.nav_lyrics).performClick();
        assertEquals(app.getString(R.string.play_song_for_lyrics), ShadowToast.getTextOfLatestToast());
        frames(main.getWindow().getDecorView());
        assertTrue(!drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void firstRunChoosesLanguageThenRestartsMain() {
        // With the skip flag cleared, this start counts as a first run.
        PreferenUtil.getInstant(app).enableSkipLanguage(false);
        // Only create() runs: MainActivity finishes at once and queues the language chooser.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).create().get();
        assertTrue(first.isFinishing());
        Intent language = shadowOf(first).getNextStartedActivity();
        assertEquals(LanguageSelectionActivity.class.getName(), language.getComponent().getClassName());

        LanguageSelectionActivity chooser = Robolectric.buildActivity(LanguageSelectionActivity.class, language).setup().get();
        // Opening the chooser already sets the flag, so later starts go straight to the main
        // screen.
        assertTrue(PreferenUtil.getInstant(app).isSkipLanguage());
        // Choosing a language changes the JVM default locale, so the current one is saved here and
        // restored in finally.
        Locale before = Locale.getDefault();
        try {
            RecyclerView languages = chooser.findViewById(R.id.recyclerview_language);
            // Child 3 is the fourth laid-out row; this assert pins French there before the row is
            // tapped.
            assertEquals("French", ((TextView) languages.getChildAt(3).findViewById(R.id.language_name)).getText().toString());
            languages.getChildAt(3).performClick();
            Intent restart = shadowOf(chooser).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
            assertTrue(chooser.isFinishing());
            assertEquals("fr", Locale.getDefault().getLanguage());
            // Built from the chooser's restart intent, MainActivity stays open now that the flag
            // is set.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
            assertTrue(!main.isFinishing());
            assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_container).getVisibility());
            assertTrue(inFrench(main));

            // A later start is a new process, in the device's language until the app applies the choice.
            RuntimeEnvironment.setQualifiers("en-rUS");
            // With both qualifiers and the default locale reset to US English, French can come
            // only from the stored choice.
            Locale.setDefault(Locale.US);
            MainActivity later = startMain();
            assertTrue(inFrench(later));

            // Arabic, chosen again from the drawer, is laid out right to left.
            later.findViewById(R.id.nav_language).performClick();
            // Row 4 of the reopened chooser is tapped, and main is rebuilt from the chooser's
            // restart intent.
            chooser = Robolectric.buildActivity(LanguageSelectionActivity.class, shadowOf(later).getNextStartedActivity()).setup().get();
            ((RecyclerView) chooser.findViewById(R.id.recyclerview_language)).getChildAt(4).performClick();
            main = Robolectric.buildActivity(MainActivity.class, shadowOf(chooser).getNextStartedActivity()).setup().get();
            assertTrue(texts(main).contains("الفنانون"));
            assertEquals(View.LAYOUT_DIRECTION_RTL, main.getWindow().getDecorView().getLayoutDirection());
        } finally {
            // Restores the locale for tests that run after this one in the same JVM.
            Locale.setDefault(before);
        }
    }
}
