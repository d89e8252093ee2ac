/*
 * Holds the album Gson reads from the entry's "album" key.
 */
package com.dralefen.smashaudio.musicrecognition.musicRecognitionModel;

import com.google.gson.annotations.SerializedName;

/**
 * The track's Spotify entry.
 */
public class Spotify {

	@SerializedName("album")
	private Album album;
}
