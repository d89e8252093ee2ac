package com.dralefen.smashaudio.smashmusic.audlyrics;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The client of the lyrics web API; the setting "lyrics.url" can point it at another server.
 */
public class AudLyricsClient {
    private static final String BASE_URL = "https://api.audd.io/";

    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("lyrics.url", BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
