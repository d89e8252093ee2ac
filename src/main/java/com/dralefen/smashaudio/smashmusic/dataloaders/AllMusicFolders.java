/*
 * Groups every song from SongLoader.getAllSongs under the folder that holds its file, making a
 * MusicFolder for the first song seen in each folder and appending later ones to it. The folders
 * are then sorted by path, and inside each folder songs keep the loader's title order.
 */
package com.dralefen.smashaudio.smashmusic.dataloaders;

import android.content.Context;

import com.dralefen.smashaudio.smashmusic.models.Song;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups the media store's songs by the folder of their files.
 */
public class AllMusicFolders {

    /** The folders by path; in each, its songs by title. */
    public List<MusicFolder> getMusicFolders(Context context) {
        // Keyed by folder path so that songs in the same folder share one MusicFolder.
        Map<String, MusicFolder> folders = new LinkedHashMap<>();
        for (Song song : SongLoader.getAllSongs(context)) {
            File folder = new File(song.path).getParentFile();
            MusicFolder musicFolder = folders.get(folder.getPath());
            if (musicFolder == null) {
                musicFolder = new MusicFolder(folder);
                folders.put(folder.getPath(), musicFolder);
            }
            musicFolder.songs.add(song);
        }
        List<MusicFolder> result = new ArrayList<>(folders.values());
        // String.compareTo is case-sensitive, so "/music/B" sorts before "/music/a".
        Collections.sort(result, (a, b) -> a.folder.getPath().compareTo(b.folder.getPath()));
        return result;
    }
}
