package com.dralefen.smashaudio.smashmusic.dataloaders;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.dralefen.smashaudio.smashmusic.models.Song;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads songs from the media store.
 */
public class SongLoader {

    /** The columns a song is built from, in the order getSongsForCursor reads them. */
    static final String[] SONG_COLUMNS = {"_id", "title", "artist", "album", "duration", "track", "artist_id",
            "album_id", "_data"};

    /** The songs of a cursor over SONG_COLUMNS, which is closed; none for a null cursor. */
    public static List<Song> getSongsForCursor(Cursor cursor) {
        List<Song> songs = new ArrayList<>();
        if (cursor == null) {
            return songs;
        }
        while (cursor.moveToNext()) {
            songs.add(new Song(cursor.getLong(0), cursor.getLong(7), cursor.getLong(6), cursor.getString(1),
                    cursor.getString(2), cursor.getString(3), cursor.getInt(4), cursor.getInt(5), cursor.getString(8)));
        }
        cursor.close();
        return songs;
    }

    static Cursor makeSongCursor(Context context, String selection, String[] selectionArgs, String sortOrder) {
        String music = "is_music = 1 AND title != ''";
        return context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, SONG_COLUMNS,
                selection == null ? music : music + " AND (" + selection + ")", selectionArgs, sortOrder);
    }

    public static List<Song> getAllSongs(Context context) {
        return getSongsForCursor(makeSongCursor(context, null, null, "title"));
    }
}
