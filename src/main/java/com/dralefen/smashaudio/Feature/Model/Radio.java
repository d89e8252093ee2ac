/*
 * Holds one station as read from JSON through Gson field names: stream address, country, station
 * name, location, logo and art URLs, frequency and a genres string. It declares no constructor, so
 * only Java's implicit no-arg one exists, and every field starts null or 0.0 until set. Being
 * Serializable, an instance can ride in an Intent or Bundle. PlayingRadioPresenterImpl copies all
 * fields but genres into a FavouriteRadio when the user marks the station.
 */
package com.dralefen.smashaudio.Feature.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Radio implements Serializable {

    @SerializedName("genres")
    public String genres;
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
     * The JSON key for frequency is "radio", not "frequency"; a source that sends "frequency"
     * leaves this at 0.0.
     */
    @SerializedName("radio")
    public double frequency;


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

    public String getGenres() {
        return genres;
    }

    public void setGenres(String genres) {
        this.genres = genres;
    }

    @Override
    public String toString() {
        // Frequency is printed without quotes because it is a double; genres comes last.
        return "Radio{" +
                "streamUrl='" + streamUrl + '\'' +
                ", country='" + country + '\'' +
                ", station='" + station + '\'' +
                ", location='" + location + '\'' +
                ", radioLogoUrl='" + radioLogoUrl + '\'' +
                ", radioArt='" + radioArt + '\'' +
                ", frequency=" + frequency +
                ", genres='" + genres + '\'' +
                '}';
    }
}
