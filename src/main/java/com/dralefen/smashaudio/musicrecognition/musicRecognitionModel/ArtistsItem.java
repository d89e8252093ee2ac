package com.dralefen.smashaudio.musicrecognition.musicRecognitionModel;

import com.google.gson.annotations.SerializedName;

/**
 * An artist of a recognised track.
 */
public class ArtistsItem {

	@SerializedName("name")
	private String name;

	public String getName(){
		return name;
	}
}
