package com.dralefen.smashaudio.smashmusic.models;

/**
 * A playlist by its media store id and name.
 */
public class Playlist {
    public final long id;
    public final String name;

    public Playlist(long id, String name) {
        this.id = id;
        this.name = name;
    }
}
