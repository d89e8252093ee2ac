/*
 * Queries the media store's artist table for id, name, album count and track count, sorted by
 * artist, and builds one Artist per row; a null cursor gives an empty list.
 */
package com.dralefen.smashaudio.smashmusic.dataloaders;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.dralefen.smashaudio.smashmusic.models.Artist;

import java.util.ArrayList;
import java.util.List;

/**
 * The artists of the media store, by name.
 */
public class ArtistLoader {

    public static List<Artist> getAllArtists(Context context) {
        List<Artist> artists = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI,
                new String[]{"_id", "artist", "number_of_albums", "number_of_tracks"}, null, null, "artist");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Indexes follow the projection above: 0 id, 1 name, 2 albums, 3 tracks, which is
                // the Artist constructor's order.
                artists.add(new Artist(cursor.getLong(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3)));
            }
            cursor.close();
        }
        return artists;
    }
}
