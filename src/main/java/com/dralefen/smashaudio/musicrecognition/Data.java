package com.dralefen.smashaudio.musicrecognition;

import com.dralefen.smashaudio.musicrecognition.dezzer.DeezerResponse;
import com.dralefen.smashaudio.musicrecognition.musicRecognitionModel.MusicRecognitionResponse;

/**
 * Holds the last recognition's parsed results.
 */
public class Data {

    /** The Deezer album of the last match. */
    public static class DataHolder {
        private static DeezerResponse sData;

        public static void setData(DeezerResponse data) {
            sData = data;
        }
    }

    /** The server's answer of the last match. */
    public static class DataHolderPolice {
        private static MusicRecognitionResponse sData;

        public static void setData(MusicRecognitionResponse data) {
            sData = data;
        }
    }
}
