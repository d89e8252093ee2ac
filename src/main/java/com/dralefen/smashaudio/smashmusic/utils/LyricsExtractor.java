package com.dralefen.smashaudio.smashmusic.utils;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.TagOptionSingleton;

import java.io.File;

/**
 * Reads the lyrics kept in an audio file's tag.
 */
public class LyricsExtractor {

    /** The lyrics tag of the file, or null when it has none or cannot be read. */
    public static String getLyrics(File file) {
        try {
            TagOptionSingleton.getInstance().setAndroid(true);
            Tag tag = AudioFileIO.read(file).getTag();
            String lyrics = tag == null ? null : tag.getFirst(FieldKey.LYRICS);
            return lyrics == null || lyrics.isEmpty() ? null : lyrics;
        } catch (Exception e) {
            return null;
        }
    }
}
