package com.dralefen.smashaudio.musicrecognition.musicRecognitionModel;

import com.google.gson.annotations.SerializedName;

/**
 * A genre of a recognised track.
 */
public class GenresItem {

	@SerializedName("name")
	private String name;
}
