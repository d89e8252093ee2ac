/*
 * Loads the songs whose date_added falls within the last four weeks, newest first, through
 * SongLoader's music-only query.
 */
package com.dralefen.smashaudio.smashmusic.dataloaders;

import android.content.Context;

import com.dralefen.smashaudio.smashmusic.models.Song;

import java.util.List;

/**
 * The songs added in the last four weeks, newest first.
 */
public class LastAddedLoader {
    /**
     * Seconds, to match date_added: 4 × 7 × 24 × 3600 = 2,419,200.
     */
    private static final long FOUR_WEEKS = 4 * 7 * 24 * 3600;

    public static List<Song> getLastAddedSongs(Context context) {
        // Milliseconds divided by 1000 so both sides of the comparison are in seconds.
        long since = System.currentTimeMillis() / 1000 - FOUR_WEEKS;
        return SongLoader.getSongsForCursor(SongLoader.makeSongCursor(context, "date_added > ?",
                new String[]{String.valueOf(since)}, "date_added DESC"));
    }
}
