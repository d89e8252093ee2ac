/*
 * Supplies the fixed catalogue of 38 radio genres for display, each with the same default art
 * drawable. The array is an instance field, so every new RadioGenresUtils builds its own 38 Genres
 * objects. getAllGenres hands out a fresh ArrayList over them on each call.
 */
package com.dralefen.smashaudio.Feature.Model;

import com.dralefen.smashaudio.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RadioGenresUtils {

    /**
     * Holds the list from the latest getAllGenres call; each call replaces it.
     */
    private List<Genres> genres;
    /**
     * Array order is the order callers see; "Talk" and "Talk & Speech" are separate entries, and
     * changing a drawable here affects only that genre's image.
     */
    private final Genres[] GENRIES = new Genres[]{
            new Genres("Pop", R.drawable.radio_default_art),
            new Genres("Trance", R.drawable.radio_default_art),
            new Genres("Electronic", R.drawable.radio_default_art),
            new Genres("Dance", R.drawable.radio_default_art),
            new Genres("International", R.drawable.radio_default_art),
            new Genres("African", R.drawable.radio_default_art),
            new Genres("News", R.drawable.radio_default_art),
            new Genres("Variety", R.drawable.radio_default_art),
            new Genres("Religion", R.drawable.radio_default_art),
            new Genres("Classical", R.drawable.radio_default_art),
            new Genres("Talk & Speech", R.drawable.radio_default_art),
            new Genres("R&B/Urban", R.drawable.radio_default_art),
            new Genres("80s", R.drawable.radio_default_art),
            new Genres("Top 40", R.drawable.radio_default_art),
            new Genres("Schlager", R.drawable.radio_default_art),
            new Genres("Singer & Songwriter", R.drawable.radio_default_art),
            new Genres("College", R.drawable.radio_default_art),
            new Genres("House", R.drawable.radio_default_art),
            new Genres("Folk", R.drawable.radio_default_art),
            new Genres("Hip Hop", R.drawable.radio_default_art),
            new Genres("Chinese", R.drawable.radio_default_art),
            new Genres("Rock", R.drawable.radio_default_art),
            new Genres("Easy Listening", R.drawable.radio_default_art),
            new Genres("Country", R.drawable.radio_default_art),
            new Genres("70s", R.drawable.radio_default_art),
            new Genres("Adult contemporary", R.drawable.radio_default_art),
            new Genres("Gospel", R.drawable.radio_default_art),
            new Genres("Jazz", R.drawable.radio_default_art),
            new Genres("Talk", R.drawable.radio_default_art),
            new Genres("Culture", R.drawable.radio_default_art),
            new Genres("Community", R.drawable.radio_default_art),
            new Genres("Arabic", R.drawable.radio_default_art),
            new Genres("Entertainment", R.drawable.radio_default_art),
            new Genres("Bollywood", R.drawable.radio_default_art),
            new Genres("Hits", R.drawable.radio_default_art),
            new Genres("Cristiano", R.drawable.radio_default_art),
            new Genres("Misc", R.drawable.radio_default_art),
            new Genres("Oldies", R.drawable.radio_default_art)
    };


    /**
     * @return list of all genres
     */
    public List<Genres> getAllGenres() {
        // Arrays.asList wraps the array and the ArrayList constructor copies its references.
        // Callers may therefore add, remove or reorder items without touching GENRIES. Calling
        // setGenresName on an item, though, changes the same Genres object the array holds, and so
        // what later calls on this instance return.
        genres = new ArrayList<>(Arrays.asList(GENRIES));
        // Callers on the same instance get a distinct list per call but shared elements.
        return genres;
    }

}
