/*
 * Groups three nested objects, read from the JSON keys "spotify", "deezer" and "youtube", and each
 * is parsed by Gson into its own model type. A key missing from the JSON leaves that field null.
 */
package com.dralefen.smashaudio.musicrecognition.musicRecognitionModel;

import com.google.gson.annotations.SerializedName;

public class ExternalMetadata{

	@SerializedName("spotify")
	private Spotify spotify;

	@SerializedName("deezer")
	private Deezer deezer;

	@SerializedName("youtube")
	private Youtube youtube;

	public void setSpotify(Spotify spotify){
		this.spotify = spotify;
	}

	public Spotify getSpotify(){
		return spotify;
	}

	public void setDeezer(Deezer deezer){
		this.deezer = deezer;
	}

	public Deezer getDeezer(){
		return deezer;
	}

	public void setYoutube(Youtube youtube){
		this.youtube = youtube;
	}

	public Youtube getYoutube(){
		return youtube;
	}

	/**
	 * Puts each nested object's own toString output inside single quotes, so a missing one prints
	 * as 'null'.
	 */
	@Override
 	public String toString(){
		return 
			"ExternalMetadata{" + 
			"spotify = '" + spotify + '\'' + 
			",deezer = '" + deezer + '\'' + 
			",youtube = '" + youtube + '\'' + 
			"}";
		}
}
