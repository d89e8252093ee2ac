/*
 * Gson fills the album from the entry's "album" key; getAlbum exposes it.
 */
package com.dralefen.smashaudio.musicrecognition.musicRecognitionModel;

import com.google.gson.annotations.SerializedName;

/**
 * The track's Deezer entry.
 */
public class Deezer {

	@SerializedName("album")
	private Album album;

	public Album getAlbum(){
		return album;
	}
}
