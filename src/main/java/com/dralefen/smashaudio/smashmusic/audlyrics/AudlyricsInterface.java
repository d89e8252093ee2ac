package com.dralefen.smashaudio.smashmusic.audlyrics;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The lyrics web API: finds the lyrics of songs matching a query such as "Artist Title".
 */
public interface AudlyricsInterface {
    @GET("findLyrics/")
    Call<AudLyrics> findLyrics(@Query("q") String query);
}
