/*
 * Reads the id and name of every media store playlist, sorted by name, into Playlist objects; a
 * null cursor gives an empty list.
 */
package com.dralefen.smashaudio.smashmusic.dataloaders;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.dralefen.smashaudio.smashmusic.models.Playlist;

import java.util.ArrayList;
import java.util.List;

/**
 * The playlists of the media store, by name.
 */
public class PlaylistLoader {

    public static List<Playlist> getPlaylists(Context context) {
        List<Playlist> playlists = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                new String[]{"_id", "name"}, null, null, "name");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Index 0 is the id and 1 the name, as in the projection above.
                playlists.add(new Playlist(cursor.getLong(0), cursor.getString(1)));
            }
            cursor.close();
        }
        return playlists;
    }
}
