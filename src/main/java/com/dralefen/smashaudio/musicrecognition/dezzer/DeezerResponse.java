package com.dralefen.smashaudio.musicrecognition.dezzer;

import com.google.gson.annotations.SerializedName;

/**
 * Deezer's album, as much of it as the result screen shows: its big cover picture.
 */
public class DeezerResponse {
    @SerializedName("cover_big")
    private String coverBig;

    public String getCoverBig() {
        return coverBig;
    }
}
