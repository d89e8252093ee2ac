/*
 * Static helpers that switch MainActivity's section or start other screens. The three section
 * methods cast the context to MainActivity and throw ClassCastException for any other context. The
 * remaining methods start the radio search, a radio station list or a playlist's detail screen,
 * passing what those screens need as intent extras.
 */
package com.dralefen.smashaudio.smashmusic.utils;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import com.dralefen.smashaudio.Feature.Home.RadioList.View.RadioCountryPerListActivity;
import com.dralefen.smashaudio.Feature.Home.RadioList.View.RadioSearchActivity;
import com.dralefen.smashaudio.smashmusic.activities.MainActivity;
import com.dralefen.smashaudio.smashmusic.activities.PlaylistDetailActivity;

import java.util.ArrayList;

/**
 * Moves between the app's sections and screens.
 */
public class NavigationUtils {

    /**
     * The context must be the MainActivity instance itself.
     */
    public static void goToRadio(Context context) {
        ((MainActivity) context).showSection(MainActivity.SECTION_RADIO);
    }

    public static void goToMusic(Context context) {
        ((MainActivity) context).showSection(MainActivity.SECTION_MUSIC);
    }

    public static void goToVideo(Context context) {
        ((MainActivity) context).showSection(MainActivity.SECTION_VIDEOS);
    }

    public static void navigateToSearch(Activity context) {
        context.startActivity(new Intent(context, RadioSearchActivity.class));
    }

    /** Opens the stations of one country or genre, given as a JSON list, under that name. */
    public static void gotToRadioList(Activity context, String radioListJson, String name) {
        Intent intent = new Intent(context, RadioCountryPerListActivity.class);
        // The stations travel as the JSON string itself, under the target screen's own key
        // constants.
        intent.putExtra(RadioCountryPerListActivity.ARGS_RADIO_LIST_JSON, radioListJson);
        intent.putExtra(RadioCountryPerListActivity.ARGS_RADIO_COUNTRY_NAME, name);
        context.startActivity(intent);
    }

    /**
     * Opens a playlist's songs under its name and card colour (a colour resource); the views in
     * sharedElements move into the new screen.
     */
    public static void navigateToPlaylistDetail(Activity context, String action, long firstAlbumID, String playlistName,
                                                int foregroundColor, long playlistID, ArrayList<Pair> sharedElements) {
        Intent intent = new Intent(context, PlaylistDetailActivity.class);
        // The action is passed through unchanged, and the detail screen can read it from its
        // intent.
        intent.setAction(action);
        intent.putExtra(PlaylistDetailActivity.EXTRA_PLAYLIST_NAME, playlistName);
        intent.putExtra(PlaylistDetailActivity.EXTRA_FOREGROUND_COLOR, foregroundColor);
        intent.putExtra(PlaylistDetailActivity.EXTRA_PLAYLIST_ID, playlistID);
        // The list is converted to an array for the varargs call; each pair maps a view to its
        // transition name, and an empty list gives a transition with no shared views.
        context.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(context,
                sharedElements.toArray(new Pair[0])).toBundle());
    }
}
