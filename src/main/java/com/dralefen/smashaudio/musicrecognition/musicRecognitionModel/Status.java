package com.dralefen.smashaudio.musicrecognition.musicRecognitionModel;

import com.google.gson.annotations.SerializedName;

/**
 * The recognition server's status: 0 found, 1001 no result, 3000 no connection.
 */
public class Status {

	@SerializedName("msg")
	private String msg;

	@SerializedName("code")
	private int code;

	@SerializedName("version")
	private String version;
}
