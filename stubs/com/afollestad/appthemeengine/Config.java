package com.afollestad.appthemeengine;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

/**
 * Stand-in for AppThemeEngine's colour settings: the primary and accent colours come from the app
 * theme; text and window colours follow the key ("dark_theme" or "light_theme").
 */
public final class Config {
    private Config() {
    }

    public static int primaryColor(Context context, String key) {
        return themeColor(context, androidx.appcompat.R.attr.colorPrimary);
    }

    public static int accentColor(Context context, String key) {
        return themeColor(context, androidx.appcompat.R.attr.colorAccent);
    }

    public static int textColorPrimary(Context context, String key) {
        return "dark_theme".equals(key) ? Color.WHITE : 0xDE000000;
    }

    static int windowColor(String key) {
        return "dark_theme".equals(key) ? 0xFF212121 : Color.WHITE;
    }

    private static int themeColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }
}
