package com.dralefen.smashaudio.musicrecognition.musicRecognitionModel;

import com.google.gson.annotations.SerializedName;

/**
 * An album of the recognition JSON; through the Deezer entry its id is Deezer's album id.
 */
public class Album {

	@SerializedName("id")
	private String id;

	@SerializedName("name")
	private String name;

	public String getId(){
		return id;
	}
}
