/*
 * Holds one video's title, file path, thumbnail source, duration, date taken and resolution as
 * strings fixed at construction; being Serializable lets a whole instance travel as an Intent
 * extra to the player.
 */
package com.dralefen.smashaudio.smashvideo.data;

import java.io.Serializable;

/**
 * A video of the media store. Duration (ms) and date taken (epoch ms) are kept as numeric
 * strings.
 */
public class Model_Video implements Serializable {
    private String title;
    private String str_path;
    /**
     * VideoLoader fills this with the same path as str_path, so a thumbnail is drawn from the
     * video file itself.
     */
    private String str_thumb;
    /**
     * Numeric text such as "60000" for one minute, written from the store's long column; parse it
     * back before doing arithmetic.
     */
    private String duration;
    private String dateTaken;
    private String resolution;

    public Model_Video(String title, String str_path, String str_thumb, String duration, String dateTaken, String resolution) {
        this.title = title;
        this.str_path = str_path;
        this.str_thumb = str_thumb;
        this.duration = duration;
        this.dateTaken = dateTaken;
        this.resolution = resolution;
    }

    public String getTitle() {
        return title;
    }

    public String getStr_path() {
        return str_path;
    }

    public String getStr_thumb() {
        return str_thumb;
    }

    public String getDuration() {
        return duration;
    }

    public String getDateTaken() {
        return dateTaken;
    }

    public String getResolution() {
        return resolution;
    }
}
