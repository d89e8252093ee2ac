/*
 * Holds two string identifiers read from the JSON keys "upc" and "isrc". Gson fills the fields by
 * reflection, and a key missing from the JSON leaves its field null.
 */
package com.dralefen.smashaudio.musicrecognition.musicRecognitionModel;

import com.google.gson.annotations.SerializedName;

public class ExternalIds{

	@SerializedName("upc")
	private String upc;

	@SerializedName("isrc")
	private String isrc;

	public void setUpc(String upc){
		this.upc = upc;
	}

	public String getUpc(){
		return upc;
	}

	public void setIsrc(String isrc){
		this.isrc = isrc;
	}

	public String getIsrc(){
		return isrc;
	}

	@Override
 	public String toString(){
		return 
			"ExternalIds{" + 
			"upc = '" + upc + '\'' + 
			",isrc = '" + isrc + '\'' + 
			"}";
		}
}
