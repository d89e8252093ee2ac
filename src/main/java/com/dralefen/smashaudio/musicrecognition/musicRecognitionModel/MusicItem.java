/*
 * Describes one matched track in the JSON "music" array. It has strings such as title, label and
 * release date, nested objects for the album, external identifiers and per-service metadata, lists
 * of artists and genres, and several integer fields. Gson assigns each field from the JSON key
 * named in its annotation. The setters and getters only pass references, so a list returned by a
 * getter is the same list the object holds.
 */
package com.dralefen.smashaudio.musicrecognition.musicRecognitionModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MusicItem{

	@SerializedName("album")
	private Album album;

	@SerializedName("label")
	private String label;

	@SerializedName("title")
	private String title;

	@SerializedName("external_ids")
	private ExternalIds externalIds;

	@SerializedName("acrid")
	private String acrid;

	/**
	 * The integer fields are primitives, so a key missing from the JSON leaves 0, which cannot be
	 * told apart from an explicit 0.
	 */
	@SerializedName("duration_ms")
	private int durationMs;

	@SerializedName("score")
	private int score;

	/**
	 * The date is kept as the raw JSON string, and nothing here parses or checks its format.
	 */
	@SerializedName("release_date")
	private String releaseDate;

	/**
	 * Both lists are null, not empty, when their key is absent. Their elements are deserialized as
	 * ArtistsItem and GenresItem.
	 */
	@SerializedName("artists")
	private List<ArtistsItem> artists;

	@SerializedName("genres")
	private List<GenresItem> genres;

	@SerializedName("external_metadata")
	private ExternalMetadata externalMetadata;

	@SerializedName("result_from")
	private int resultFrom;

	@SerializedName("play_offset_ms")
	private int playOffsetMs;

	public void setAlbum(Album album){
		this.album = album;
	}

	public Album getAlbum(){
		return album;
	}

	public void setLabel(String label){
		this.label = label;
	}

	public String getLabel(){
		return label;
	}

	public void setTitle(String title){
		this.title = title;
	}

	public String getTitle(){
		return title;
	}

	public void setExternalIds(ExternalIds externalIds){
		this.externalIds = externalIds;
	}

	public ExternalIds getExternalIds(){
		return externalIds;
	}

	public void setAcrid(String acrid){
		this.acrid = acrid;
	}

	public String getAcrid(){
		return acrid;
	}

	public void setDurationMs(int durationMs){
		this.durationMs = durationMs;
	}

	public int getDurationMs(){
		return durationMs;
	}

	public void setScore(int score){
		this.score = score;
	}

	public int getScore(){
		return score;
	}

	public void setReleaseDate(String releaseDate){
		this.releaseDate = releaseDate;
	}

	public String getReleaseDate(){
		return releaseDate;
	}

	public void setArtists(List<ArtistsItem> artists){
		this.artists = artists;
	}

	public List<ArtistsItem> getArtists(){
		return artists;
	}

	public void setGenres(List<GenresItem> genres){
		this.genres = genres;
	}

	public List<GenresItem> getGenres(){
		return genres;
	}

	public void setExternalMetadata(ExternalMetadata externalMetadata){
		this.externalMetadata = externalMetadata;
	}

	public ExternalMetadata getExternalMetadata(){
		return externalMetadata;
	}

	public void setResultFrom(int resultFrom){
		this.resultFrom = resultFrom;
	}

	public int getResultFrom(){
		return resultFrom;
	}

	public void setPlayOffsetMs(int playOffsetMs){
		this.playOffsetMs = playOffsetMs;
	}

	public int getPlayOffsetMs(){
		return playOffsetMs;
	}

	/**
	 * Joins every field, numbers included, each wrapped in single quotes. It nests the toString
	 * output of the album, the identifiers, the lists and the metadata, so a null prints as
	 * 'null'.
	 */
	@Override
 	public String toString(){
		return 
			"MusicItem{" + 
			"album = '" + album + '\'' + 
			",label = '" + label + '\'' + 
			",title = '" + title + '\'' + 
			",external_ids = '" + externalIds + '\'' + 
			",acrid = '" + acrid + '\'' + 
			",duration_ms = '" + durationMs + '\'' + 
			",score = '" + score + '\'' + 
			",release_date = '" + releaseDate + '\'' + 
			",artists = '" + artists + '\'' + 
			",genres = '" + genres + '\'' + 
			",external_metadata = '" + externalMetadata + '\'' + 
			",result_from = '" + resultFrom + '\'' + 
			",play_offset_ms = '" + playOffsetMs + '\'' + 
			"}";
		}
}
