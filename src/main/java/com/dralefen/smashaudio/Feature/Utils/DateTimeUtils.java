package com.dralefen.smashaudio.Feature.Utils;

import java.util.Locale;

/**
 * Formats durations for display.
 */
public class DateTimeUtils {

    /** A duration in ms as m:ss, or h:mm:ss from one hour: 61000 gives "1:01". */
    public static String getTimeString(long millis) {
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds % 60);
    }
}
