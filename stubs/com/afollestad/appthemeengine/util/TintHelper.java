package com.afollestad.appthemeengine.util;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

/** Stand-in for AppThemeEngine's tint helper: tints an image, or else the view's background. */
public final class TintHelper {
    private TintHelper() {
    }

    public static void setTint(View view, int color) {
        if (view instanceof ImageView) {
            ((ImageView) view).setColorFilter(color, PorterDuff.Mode.SRC_IN);
        } else {
            ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color));
        }
    }
}
