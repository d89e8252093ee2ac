/*
 * Fills mediaDir with empty .mp4 files, scans them, and opens the Videos section of MainActivity
 * to check the list and its search, the order the player steps through, and the saved resume
 * place. A tapped row's intent is taken from the start queue and built into a videoplayer by hand.
 * The files hold no video, so the tests read the VideoView through its Robolectric shadow, for the
 * path it was given and a duration that the test sets.
 */
package com.dralefen.smashaudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SearchView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dralefen.smashaudio.Feature.Utils.PreferenUtil.PreferenUtil;
import com.dralefen.smashaudio.smashmusic.activities.MainActivity;
import com.dralefen.smashaudio.smashvideo.activities.videoplayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

/** The Videos section and the video player. */
public class VideoTest extends AppTestCase {

    /** Three videos, newest first: Gamma, Beta, Alpha. */
    private Intent playerOf(String title) throws Exception {
        // lastModified is 1600000000000 plus i seconds: Alpha is at the base, Beta 1000 ms later
        // and Gamma 2000 ms later, so Gamma is the newest.
        String[] titles = {"Alpha", "Beta", "Gamma"};
        for (int i = 0; i < titles.length; i++) {
            File video = new File(mediaDir, titles[i] + ".mp4");
            video.createNewFile();
            video.setLastModified(1600000000000L + i * 1000L);
        }
        scanMedia();
        MainActivity main = startMain();
        main.showSection(MainActivity.SECTION_VIDEOS);
        settle();
        RecyclerView list = main.findViewById(R.id.recyclerview);
        // Only rows currently attached to the RecyclerView are searched, and every row whose texts
        // include the title is clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(title)) {
                list.getChildAt(i).performClick();
            }
        }
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Depth-first search of the view tree; the first VideoView in child order is returned, or null
     * if there is none.
     */
    private static VideoView videoIn(View view) {
        if (view instanceof VideoView) {
            return (VideoView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            VideoView found = videoIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Clicks every touchable Button in the content view whose text equals the label exactly.
     */
    private static void press(videoplayer player, String label) {
        for (View view : player.findViewById(android.R.id.content).getTouchables()) {
            if (view instanceof Button && ((Button) view).getText().toString().equals(label)) {
                view.performClick();
            }
        }
    }

    private static String playing(videoplayer player) {
        return new File(shadowOf(videoIn(player.getWindow().getDecorView())).getVideoPath()).getName();
    }

    @Test
    public void listsVideosAndFiltersThemByTitle() throws Exception {
        new File(mediaDir, "Beach walk.mp4").createNewFile();
        new File(mediaDir, "City lights.mp4").createNewFile();
        scanMedia();
        MainActivity main = startMain();
        main.showSection(MainActivity.SECTION_VIDEOS);
        settle();
        RecyclerView list = main.findViewById(R.id.recyclerview);
        assertEquals(2, list.getAdapter().getItemCount());
        ((SearchView) main.findViewById(R.id.search)).setQuery("BEACH", false);
        // Lets the filter run; the upper-case query BEACH must still match Beach walk.
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
        // The row is expected to show the title without .mp4, along with the text 0:00 - .
        assertTrue(texts(list).containsAll(Arrays.asList("Beach walk", "0:00 - ")));
    }

    @Test
    public void playsTheTappedVideoThenNextAndPreviousGoRound() throws Exception {
        Intent intent = playerOf("Gamma");
        assertEquals(videoplayer.class.getName(), intent.getComponent().getClassName());
        videoplayer player = Robolectric.buildActivity(videoplayer.class, intent).setup().get();
        assertEquals("Gamma.mp4", playing(player));
        assertTrue(texts(player).contains("Gamma"));
        // Next moves down the list Gamma, Beta, Alpha. The two Previous presses go from Beta to
        // Gamma, then wrap from the first row to Alpha, and Next from the last row wraps back to
        // Gamma.
        press(player, "Next");
        assertEquals("Beta.mp4", playing(player));
        press(player, "Previous");
        press(player, "Previous");
        assertEquals("Alpha.mp4", playing(player));
        press(player, "Next");
        assertEquals("Gamma.mp4", playing(player));
    }

    @Test
    public void leavingPartWaySavesThePlaceAndComingBackOffersToResume() throws Exception {
        Intent intent = playerOf("Beta");
        videoplayer player = Robolectric.buildActivity(videoplayer.class, intent).setup().get();
        VideoView video = videoIn(player.getWindow().getDecorView());
        // The empty file has no length, so the shadow is given 120000 ms, two minutes, before the
        // seek to 42 seconds.
        shadowOf(video).setDuration(120000);
        video.seekTo(42000);
        player.onBackPressed();
        assertTrue(player.isFinishing());
        String path = new File(mediaDir, "Beta.mp4").getPath();
        // The place is stored under the file's path.
        assertEquals(42000, PreferenUtil.getInstant(app).getLastPlayedVideoResume(path));

        videoplayer again = Robolectric.buildActivity(videoplayer.class, intent).setup().get();
        // Opening the same video again asks first, and 42000 ms is shown as 0:42.
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(question.getWindow().getDecorView()).contains("Resume playing from 0:42"));
        // The negative button is the one that resumes, so position 42000 is expected afterwards.
        question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        VideoView resumed = videoIn(again.getWindow().getDecorView());
        assertEquals(42000, resumed.getCurrentPosition());

        shadowOf(resumed).setDuration(120000);
        // Seeking to the full duration and then leaving stores 0, so a finished video starts over.
        resumed.seekTo(120000);
        again.onBackPressed();
        assertEquals(0, PreferenUtil.getInstant(app).getLastPlayedVideoResume(path));
    }
}
