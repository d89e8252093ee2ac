package com.dralefen.smashaudio.musicrecognition.musicRecognitionModel;

import com.google.gson.annotations.SerializedName;

/**
 * The track's YouTube entry, by video id.
 */
public class Youtube {

	@SerializedName("vid")
	private String vid;

	public String getVid(){
		return vid;
	}
}
