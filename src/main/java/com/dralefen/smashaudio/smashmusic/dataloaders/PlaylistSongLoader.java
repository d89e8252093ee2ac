/*
 * Lists one media store playlist's songs in play order by querying its members and reusing
 * SongLoader.getSongsForCursor.
 */
package com.dralefen.smashaudio.smashmusic.dataloaders;

import android.content.Context;
import android.provider.MediaStore;

import com.dralefen.smashaudio.smashmusic.models.Song;

import java.util.List;

/**
 * The songs of one media store playlist, in its order.
 */
public class PlaylistSongLoader {

    public static List<Song> getSongsInPlaylist(Context context, long playlistId) {
        // getSongsForCursor reads by position, so this projection mirrors SONG_COLUMNS slot for
        // slot, with audio_id in place of _id; each Song's id is therefore the track's id, not the
        // member row's.
        return SongLoader.getSongsForCursor(context.getContentResolver().query(
                MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId),
                new String[]{"audio_id", "title", "artist", "album", "duration", "track", "artist_id", "album_id", "_data"},
                null, null, "play_order"));
    }
}
