package com.dralefen.smashaudio.smashmusic.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Picture helpers for the player screens.
 */
public class ImageUtils {

    /**
     * A blurred copy of the picture, as a drawable: it is scaled down by inSampleSize and back up
     * with filtering, so larger values blur more.
     */
    public static Drawable createBlurredImageFromBitmap(Bitmap bitmap, Context context, int inSampleSize) {
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / inSampleSize),
                Math.max(1, bitmap.getHeight() / inSampleSize), true);
        return new BitmapDrawable(context.getResources(),
                Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true));
    }
}
