/*
 * Builds a song cursor of the most played or most recently played songs. The constructor writes
 * the application context and query type into static fields, so the loader built last decides what
 * every later getCursor() call returns. getCursor takes up to 50 song ids from PlayHistory in its
 * order, fetches those songs from the media store with one IN query, then adds the rows back in
 * history order, leaving out ids the media store no longer returns.
 */
package com.dralefen.smashaudio.smashmusic.dataloaders;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;

import com.dralefen.smashaudio.smashmusic.provider.PlayHistory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The most played or the most recently played songs. Building a loader chooses which list the
 * static getCursor() gives.
 */
public class TopTracksLoader {
    /**
     * Most song ids read from the play history per call.
     */
    private static final int LIMIT = 50;

    public enum QueryType {
        TopTracks,
        RecentSongs
    }

    private static Context sContext;
    private static QueryType sQueryType;

    public TopTracksLoader(Context context, QueryType queryType) {
        // The application context keeps the static field from holding the passed activity.
        sContext = context.getApplicationContext();
        sQueryType = queryType;
    }

    /** The chosen list as a song cursor, in its order; null before any loader was built. */
    public static Cursor getCursor() {
        if (sContext == null) {
            return null;
        }
        List<Long> ids = PlayHistory.getInstance(sContext).getSongIds(
                sQueryType == QueryType.TopTracks ? PlayHistory.MOST_PLAYED : PlayHistory.MOST_RECENT, LIMIT);
        MatrixCursor ordered = new MatrixCursor(SongLoader.SONG_COLUMNS);
        // An empty history returns a cursor with the columns but no rows, and no query with an
        // empty IN list is made.
        if (ids.isEmpty()) {
            return ordered;
        }
        // One "?" per id: three ids give "?, ?, ?", with the ids as strings in args.
        StringBuilder placeholders = new StringBuilder("?");
        String[] args = new String[ids.size()];
        for (int i = 0; i < ids.size(); i++) {
            args[i] = String.valueOf(ids.get(i));
            if (i > 0) {
                placeholders.append(", ?");
            }
        }
        Map<Long, Object[]> rows = new HashMap<>();
        // No sort order, since the media store's order is thrown away and rebuilt from the history
        // below.
        Cursor songs = SongLoader.makeSongCursor(sContext, "_id IN (" + placeholders + ")", args, null);
        while (songs != null && songs.moveToNext()) {
            Object[] row = new Object[SongLoader.SONG_COLUMNS.length];
            for (int column = 0; column < row.length; column++) {
                row[column] = songs.getString(column);
            }
            // Keyed by song id so the loop below can look rows up in history order.
            rows.put(songs.getLong(0), row);
        }
        if (songs != null) {
            songs.close();
        }
        // History [7, 3, 9] with song 3 no longer returned yields rows for 7 then 9.
        for (Long id : ids) {
            if (rows.containsKey(id)) {
                ordered.addRow(rows.get(id));
            }
        }
        return ordered;
    }
}
