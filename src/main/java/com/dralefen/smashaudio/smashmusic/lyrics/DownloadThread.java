package com.dralefen.smashaudio.smashmusic.lyrics;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dralefen.smashaudio.smashmusic.audlyrics.AudLyrics;
import com.dralefen.smashaudio.smashmusic.audlyrics.AudLyricsClient;
import com.dralefen.smashaudio.smashmusic.audlyrics.AudlyricsInterface;

import java.io.IOException;

/**
 * Downloads the lyrics of a song from the lyrics web API on its own thread, and hands them to the
 * callback on the main looper, found or not.
 */
public class DownloadThread extends Thread {
    private final Lyrics.Callback mCallback;
    private final String mArtist;
    private final String mTitle;

    /**
     * The flag asks for lyrics timed to the playback; the web API has only plain lyrics. A missing
     * artist or title, as when nothing plays, counts as empty.
     */
    public DownloadThread(Lyrics.Callback callback, boolean synced, String artist, String title) {
        mCallback = callback;
        mArtist = artist == null ? "" : artist;
        mTitle = title == null ? "" : title;
    }

    @Override
    public void run() {
        final Lyrics lyrics = download(mArtist, mTitle);
        lyrics.setArtist(mArtist);
        lyrics.setTitle(mTitle);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mCallback.onLyricsDownloaded(lyrics);
            }
        });
    }

    /** The first song found with lyrics; its line breaks become HTML breaks for display. */
    static Lyrics download(String artist, String title) {
        try {
            AudLyrics answer = AudLyricsClient.getClient().create(AudlyricsInterface.class)
                    .findLyrics(artist + " " + title).execute().body();
            if (answer != null && "success".equals(answer.getStatus()) && answer.getResult() != null) {
                for (AudLyrics.Result result : answer.getResult()) {
                    if (!TextUtils.isEmpty(result.getLyrics())) {
                        Lyrics lyrics = new Lyrics(Lyrics.POSITIVE_RESULT);
                        lyrics.setText(TextUtils.htmlEncode(result.getLyrics()).replace("\n", "<br/>"));
                        lyrics.setSource("AudD");
                        return lyrics;
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            // Unreachable or unreadable answers count as not found.
        }
        return new Lyrics(Lyrics.NO_RESULT);
    }
}
