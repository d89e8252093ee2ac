package com.dralefen.smashaudio.smashmusic.widgets;

import android.content.Context;

/**
 * A thin line between the rows of a list; orientation 1 is vertical.
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
