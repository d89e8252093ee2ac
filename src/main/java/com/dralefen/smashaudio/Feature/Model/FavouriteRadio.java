/*
 * Describes one station a user has marked as favourite, in the shape stored under the database's
 * "favourite" node: the station fields copied from a Radio plus the owner's userId, with Gson
 * names matching the field names. PlayingRadioPresenterImpl builds one with the eight-argument
 * constructor and writes it at the path given by key. It also looks up that same key to tell
 * whether a station is a favourite, so key must produce one path for both the write and the
 * lookup.
 */
package com.dralefen.smashaudio.Feature.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FavouriteRadio implements Serializable {
    @SerializedName("location")
    public String location;
    @SerializedName("streamUrl")
    public String streamUrl;
    @SerializedName("country")
    public String country;
    @SerializedName("station")
    public String station;
    @SerializedName("radioLogoUrl")
    public String radioLogoUrl;
    @SerializedName("radioArt")
    public String radioArt;
    /**
     * Serialized as "frequency", whereas Radio maps its frequency field to "radio", so the same
     * number travels under different names in the two types.
     */
    @SerializedName("frequency")
    public double frequency;
    @SerializedName("userId")
    public String userId;

    public FavouriteRadio() {
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountry() {
        return country;
    }

    public void setStation(String station) {
        this.station = station;
    }

    public String getStation() {
        return station;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocation() {
        return location;
    }

    public void setFrequency(double frequency) {
        this.frequency = frequency;
    }

    public double getFrequency() {
        return frequency;
    }

    public String getRadioLogoUrl() {
        return radioLogoUrl;
    }

    public void setRadioLogoUrl(String radioLogoUrl) {
        this.radioLogoUrl = radioLogoUrl;
    }

    public String getRadioArt() {
        return radioArt;
    }

    public void setRadioArt(String radioArt) {
        this.radioArt = radioArt;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Parameters run streamUrl, country, station, location, logo, art, frequency, userId, which is
     * not the field declaration order; callers pass them by position, so swapping two String
     * arguments still compiles.
     */
    public FavouriteRadio(String streamUrl, String country, String station, String location, String radioLogoUrl, String radioArt, double frequency, String userId) {
        this.streamUrl = streamUrl;
        this.country = country;
        this.station = station;
        this.location = location;
        this.radioLogoUrl = radioLogoUrl;
        this.radioArt = radioArt;
        this.frequency = frequency;
        this.userId = userId;
    }

    /**
     * The key of a user's favourite under "favourite": the user id followed by the station name,
     * with each character that a database key may not hold ('.', '#', '$', '[', ']', '/') as '_'.
     */
    public static String key(String userId, String station) {
        // Example: userId "abc" and station "Hits 95.5 FM/Live" give "abcHits 95_5 FM_Live";
        // spaces stay, and a null station throws NullPointerException.
        return userId + station.replaceAll("[.#$\\[\\]/]", "_");
    }

    @Override
    public String toString() {
        // The text starts with "Radio{" and leaves out userId.
        return "Radio{" +
                "streamUrl='" + streamUrl + '\'' +
                ", country='" + country + '\'' +
                ", station='" + station + '\'' +
                ", location='" + location + '\'' +
                ", radioLogoUrl='" + radioLogoUrl + '\'' +
                ", radioArt='" + radioArt + '\'' +
                ", frequency=" + frequency +
                '}';
    }
}
