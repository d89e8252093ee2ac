/*
 * Queries the media store synchronously on the calling thread and turns each row into a
 * Model_Video, returning a new list the caller owns.
 */
package com.dralefen.smashaudio.smashvideo.data;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;

/**
 * The videos of the media store, newest first. A video file is its own thumbnail source.
 */
public class VideoLoader {

    public static ArrayList<Model_Video> getVideoList(Context context) {
        ArrayList<Model_Video> videos = new ArrayList<>();
        // The projection order fixes the indexes read below: 0 title, 1 path, 2 duration, 3 date
        // taken, 4 resolution.
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{"title", "_data", "duration", "datetaken", "resolution"}, null, null, "datetaken DESC");
        // A null cursor yields an empty list rather than an error.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Index 1 is passed twice, as path and thumbnail source, and a null resolution
                // becomes an empty string.
                videos.add(new Model_Video(cursor.getString(0), cursor.getString(1), cursor.getString(1),
                        String.valueOf(cursor.getLong(2)), String.valueOf(cursor.getLong(3)),
                        cursor.getString(4) == null ? "" : cursor.getString(4)));
            }
            cursor.close();
        }
        return videos;
    }
}
