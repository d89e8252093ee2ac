/*
 * One media store song as final fields: its ids, display names, duration, track number and file
 * path. Serializable, so it can be written with Java serialization.
 */
package com.dralefen.smashaudio.smashmusic.models;

import java.io.Serializable;

/**
 * A song of the media store and its file.
 */
public class Song implements Serializable {
    public final long id;
    public final long albumId;
    public final long artistId;
    public final String title;
    public final String artistName;
    public final String albumName;
    public final int duration;
    public final int trackNumber;
    /**
     * Read from the _data column; AllMusicFolders groups songs by this path's parent.
     */
    public final String path;

    /**
     * The album id comes before the artist id here, unlike SONG_COLUMNS, so getSongsForCursor
     * passes columns 7 then 6.
     */
    public Song(long id, long albumId, long artistId, String title, String artistName, String albumName,
                int duration, int trackNumber, String path) {
        this.id = id;
        this.albumId = albumId;
        this.artistId = artistId;
        this.title = title;
        this.artistName = artistName;
        this.albumName = albumName;
        this.duration = duration;
        this.trackNumber = trackNumber;
        this.path = path;
    }
}
