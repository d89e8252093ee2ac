package com.dralefen.smashaudio.marketing.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients of the web services. Deezer's album endpoint takes the album id as the
 * relative URL; the setting "deezer.url" can point it at another server. Answers come on the main
 * thread, where the screens handle them.
 */
public class ReloadlyClient {
    private static final String DEEZER_ALBUM_URL = "https://api.deezer.com/album/";

    public static Retrofit getDezzerClient() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("deezer.url", DEEZER_ALBUM_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        new Handler(Looper.getMainLooper()).post(command);
                    }
                })
                .build();
    }
}
