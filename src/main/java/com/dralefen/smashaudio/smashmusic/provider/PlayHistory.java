/*
 * Keeps a SQLite table with one row per song holding its play count and last play time. recordPlay
 * upserts that row on each play, and getSongIds reads ids back in one of two sort orders with a
 * row limit. Each getInstance call makes a new helper, and both methods close the database when
 * done.
 */
package com.dralefen.smashaudio.smashmusic.provider;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * How often and how lately each song was played, for the top tracks and recently played lists.
 */
public class PlayHistory extends SQLiteOpenHelper {
    /**
     * Ties on play count go to the song played more recently.
     */
    public static final String MOST_PLAYED = "play_count DESC, last_played DESC";
    public static final String MOST_RECENT = "last_played DESC";

    private PlayHistory(Context context) {
        // Version 1; onUpgrade is empty, so raising the version would leave the existing table as
        // it is.
        super(context.getApplicationContext(), "playhistory.db", null, 1);
    }

    public static PlayHistory getInstance(Context context) {
        return new PlayHistory(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // song_id as primary key allows one row per song, which the INSERT OR IGNORE in recordPlay
        // relies on.
        db.execSQL("CREATE TABLE history (song_id INTEGER PRIMARY KEY, play_count INTEGER NOT NULL, last_played INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void recordPlay(long songId) {
        SQLiteDatabase db = getWritableDatabase();
        Object[] song = {songId, System.currentTimeMillis()};
        // The row is created with count 0 only if it is missing, and the update always adds one,
        // so a first play ends at 1 and a third at 3. Both statements use the same timestamp.
        db.execSQL("INSERT OR IGNORE INTO history (song_id, play_count, last_played) VALUES (?, 0, ?)", song);
        db.execSQL("UPDATE history SET play_count = play_count + 1, last_played = ? WHERE song_id = ?",
                new Object[]{song[1], songId});
        close();
    }

    /** Song ids in the given order (MOST_PLAYED or MOST_RECENT), at most limit of them. */
    public List<Long> getSongIds(String order, int limit) {
        List<Long> ids = new ArrayList<>();
        // The limit becomes the query's LIMIT clause, 50 when called from TopTracksLoader.
        Cursor cursor = getReadableDatabase().query("history", new String[]{"song_id"}, null, null, null, null, order,
                String.valueOf(limit));
        while (cursor.moveToNext()) {
            ids.add(cursor.getLong(0));
        }
        cursor.close();
        close();
        return ids;
    }
}
