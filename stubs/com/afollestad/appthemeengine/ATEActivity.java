package com.afollestad.appthemeengine;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for AppThemeEngine's themed activity (the library is not served for AndroidX): an
 * AppCompatActivity that names the theme key its screens use.
 */
public class ATEActivity extends AppCompatActivity {
    public String getATEKey() {
        return null;
    }
}
