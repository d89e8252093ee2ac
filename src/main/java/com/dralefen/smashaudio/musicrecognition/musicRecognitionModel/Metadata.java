/*
 * Carries the list of matched tracks from the JSON key "music" and the "timestamp_utc" value as an
 * unparsed string. Either field stays null when its key is missing.
 */
package com.dralefen.smashaudio.musicrecognition.musicRecognitionModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Metadata{

	/**
	 * When no "music" key is present this is null rather than an empty list, so check it before
	 * iterating.
	 */
	@SerializedName("music")
	private List<MusicItem> music;

	@SerializedName("timestamp_utc")
	private String timestampUtc;

	public void setMusic(List<MusicItem> music){
		this.music = music;
	}

	public List<MusicItem> getMusic(){
		return music;
	}

	public void setTimestampUtc(String timestampUtc){
		this.timestampUtc = timestampUtc;
	}

	public String getTimestampUtc(){
		return timestampUtc;
	}

	@Override
 	public String toString(){
		return 
			"Metadata{" + 
			"music = '" + music + '\'' + 
			",timestamp_utc = '" + timestampUtc + '\'' + 
			"}";
		}
}
