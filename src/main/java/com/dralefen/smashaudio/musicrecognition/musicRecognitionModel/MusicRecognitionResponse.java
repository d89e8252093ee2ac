/*
 * Top-level shape of a recognition reply. Gson fills a status object, a metadata object holding
 * the matched tracks, an integer result type and a floating-point cost time from the keys named in
 * the annotations. Callers reach the tracks through getMetadata().getMusic(), and either step can
 * yield null when the reply lacks that key.
 */
package com.dralefen.smashaudio.musicrecognition.musicRecognitionModel;

import com.google.gson.annotations.SerializedName;

public class MusicRecognitionResponse{

	/**
	 * As a primitive, this stays 0 when "result_type" is absent from the JSON.
	 */
	@SerializedName("result_type")
	private int resultType;

	@SerializedName("metadata")
	private Metadata metadata;

	/**
	 * Stored as a double so a fractional value in the JSON is not truncated.
	 */
	@SerializedName("cost_time")
	private double costTime;

	@SerializedName("status")
	private Status status;

	public void setResultType(int resultType){
		this.resultType = resultType;
	}

	public int getResultType(){
		return resultType;
	}

	public void setMetadata(Metadata metadata){
		this.metadata = metadata;
	}

	public Metadata getMetadata(){
		return metadata;
	}

	public void setCostTime(double costTime){
		this.costTime = costTime;
	}

	public double getCostTime(){
		return costTime;
	}

	public void setStatus(Status status){
		this.status = status;
	}

	public Status getStatus(){
		return status;
	}

	@Override
 	public String toString(){
		return 
			"MusicRecognitionResponse{" + 
			"result_type = '" + resultType + '\'' + 
			",metadata = '" + metadata + '\'' + 
			",cost_time = '" + costTime + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
