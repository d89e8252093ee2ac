package com.dralefen.smashaudio.smashmusic.dataloaders;

import com.dralefen.smashaudio.smashmusic.models.Song;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A folder that holds songs, and its songs.
 */
public class MusicFolder {
    public final File folder;
    public final List<Song> songs = new ArrayList<>();

    public MusicFolder(File folder) {
        this.folder = folder;
    }
}
