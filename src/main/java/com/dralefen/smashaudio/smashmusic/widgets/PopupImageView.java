package com.dralefen.smashaudio.smashmusic.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image a row's popup menu opens from.
 */
public class PopupImageView extends AppCompatImageView {

    public PopupImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
