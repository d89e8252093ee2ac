package com.dralefen.smashaudio.smashmusic.audlyrics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The lyrics web API's answer: "success" or "error", and the songs found with their lyrics.
 */
public class AudLyrics {
    @SerializedName("status")
    private String status;

    @SerializedName("result")
    private List<Result> result;

    public String getStatus() {
        return status;
    }

    public List<Result> getResult() {
        return result;
    }

    /** One song found. */
    public static class Result {
        @SerializedName("artist")
        private String artist;

        @SerializedName("title")
        private String title;

        @SerializedName("lyrics")
        private String lyrics;

        public String getArtist() {
            return artist;
        }

        public String getTitle() {
            return title;
        }

        public String getLyrics() {
            return lyrics;
        }
    }
}
