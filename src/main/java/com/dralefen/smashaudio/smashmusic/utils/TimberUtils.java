package com.dralefen.smashaudio.smashmusic.utils;

import android.content.ContentUris;
import android.net.Uri;

/**
 * Media store addresses used by the music screens.
 */
public class TimberUtils {

    /** The media store's cover picture of an album. */
    public static Uri getAlbumArtUri(long albumId) {
        return ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
    }
}
