/*
 * Pairs a station name with its stream URL in public fields, with an empty constructor for later
 * filling.
 */
package com.dralefen.smashaudio.Feature.Model;

import java.io.Serializable;

public class RadioModel implements Serializable {
    public String name;
    public String streamUrl;

    public RadioModel() {
    }

    public RadioModel(String name, String streamUrl) {
        this.name = name;
        this.streamUrl = streamUrl;
    }
}
