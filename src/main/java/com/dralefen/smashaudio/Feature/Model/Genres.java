/*
 * Pairs a genre's display name with an int image reference. RadioGenresUtils fills the int with
 * drawable resource ids.
 */
package com.dralefen.smashaudio.Feature.Model;

import java.io.Serializable;

public class Genres implements Serializable {
    private String genresName;
    /**
     * An Android drawable resource id, as passed from R.drawable.
     */
    private int genresImages;


    public String getGenresName() {
        return genresName;
    }

    public void setGenresName(String genresName) {
        this.genresName = genresName;
    }

    public int getGenresImages() {
        return genresImages;
    }

    public void setGenresImages(int genresImages) {
        this.genresImages = genresImages;
    }

    public Genres(String genresName, int genresImages) {
        this.genresName = genresName;
        this.genresImages = genresImages;
    }
}
