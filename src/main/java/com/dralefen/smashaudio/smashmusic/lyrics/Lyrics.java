package com.dralefen.smashaudio.smashmusic.lyrics;

/**
 * The lyrics of one song, or the note that none were found, and where they came from.
 */
public class Lyrics {
    public static final int POSITIVE_RESULT = 1;
    public static final int NO_RESULT = -1;

    private final int mFlag;
    private String mArtist;
    private String mTitle;
    private String mText;
    private String mSource;

    /** Told the lyrics once a download ends, found or not. */
    public interface Callback {
        void onLyricsDownloaded(Lyrics lyrics);
    }

    /** POSITIVE_RESULT (1) when the lyrics were found, NO_RESULT otherwise. */
    public Lyrics(int flag) {
        mFlag = flag;
    }

    public int getFlag() {
        return mFlag;
    }

    public String getArtist() {
        return mArtist;
    }

    public void setArtist(String artist) {
        mArtist = artist;
    }

    public String getTrack() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setSource(String source) {
        mSource = source;
    }
}
