/*
 * Builds the launch intent with the URL under one key, and on creation loads that URL in the
 * layout's web view with JavaScript enabled and a chrome client set.
 */
package com.dralefen.smashaudio.musicrecognition.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.dralefen.smashaudio.R;

/**
 * Plays a video page, such as a YouTube embed URL, in a web view.
 */
public class VideoActivity extends AppCompatActivity {
    private static final String EXTRA_URL = "url";

    public static Intent newIntent(Context context, String url) {
        // newIntent and onCreate share EXTRA_URL, so starting this screen through newIntent keeps
        // the key in step.
        return new Intent(context, VideoActivity.class).putExtra(EXTRA_URL, url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        WebView webView = findViewById(R.id.webview);
        // JavaScript is turned on because embedded video players run in script.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
