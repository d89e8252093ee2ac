/*
 * Shows lyrics for a recognized song. newInstance stores the recognition JSON and a Deezer JSON
 * string as arguments. Once the view exists, onViewCreated parses them. If this instance holds no
 * lyrics yet, it starts a DownloadThread with the first artist name and title of the first music
 * match. The result comes back through the Lyrics.Callback method onLyricsDownloaded, which writes
 * into the views bound in onCreateView, so binding must happen before the download starts.
 */
package com.dralefen.smashaudio.musicrecognition.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dralefen.smashaudio.R;
import com.dralefen.smashaudio.musicrecognition.dezzer.DeezerResponse;
import com.dralefen.smashaudio.musicrecognition.musicRecognitionModel.MusicRecognitionResponse;
import com.dralefen.smashaudio.smashmusic.lyrics.DownloadThread;
import com.dralefen.smashaudio.smashmusic.lyrics.Lyrics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wang.avi.AVLoadingIndicatorView;

public class MusicRecogLyricFragment extends Fragment implements Lyrics.Callback {
    private DeezerResponse deezerModel;
    private MusicRecognitionResponse model;
    private RelativeLayout lyricsContainer;
    private TextView lyricsContent;
    AVLoadingIndicatorView lyricsLoadingIndicator;

    TextView lyricsStatus;
    private DownloadThread downloadThread;
    /**
     * Holds the last delivered result. While it is non-null, setSongDetails() redisplays it
     * instead of starting another download.
     */
    private Lyrics currentLyrics = null;
    public boolean isLyricsVisisble = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_recognition_lyrics, container, false);
        // Binds the widget fields here, so they are already set when onViewCreated starts the
        // download whose callback fills them.
        setSongDetails(v);
        return v;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void setSongDetails(View view) {
        lyricsContainer = view.findViewById(R.id.lyrics_container);
        lyricsContent = view.findViewById(R.id.lyrics_content);
        lyricsLoadingIndicator = view.findViewById(R.id.lyrics_loading_indicator);
        lyricsStatus = view.findViewById(R.id.lyrics_status_text);
    }

    /**
     * Both values are JSON strings. readArgs() parses them back with Gson under the same keys,
     * "result" and "dezzer".
     */
    public static MusicRecogLyricFragment newInstance(String s, String dezzer) {
        MusicRecogLyricFragment f = new MusicRecogLyricFragment();
        Bundle b = new Bundle();
        b.putString("result", s);
        b.putString("dezzer", dezzer);
        f.setArguments(b);
        return f;
    }

    /**
     * Expects the arguments set by newInstance(), because the bundle is read without a null check.
     * Only the recognition model feeds the lyrics lookup below.
     */
    private void readArgs() {
        Bundle bundle = getArguments();
        String  dezzer = bundle.getString("dezzer");
        String result  = bundle.getString("result");
        deezerModel = new Gson().fromJson(dezzer,
                                          new TypeToken<DeezerResponse>() {}.getType());
        model       = new Gson().fromJson(result,
                                          new TypeToken<MusicRecognitionResponse>() {}.getType());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArgs();
        setSongDetails();
    }

    /**
     * This parameterless overload chooses between a fresh download and replaying the cached
     * Lyrics. Example: on first display currentLyrics is null, so the thread gets artists[0].name
     * and title from music[0] of the recognition result.
     */
    private void setSongDetails() {
        if (currentLyrics == null) {
            downloadThread = new DownloadThread(this,
                    false,
                    model.getMetadata().getMusic()
                            .get(0).getArtists().get(0).getName(),
                    model.getMetadata().getMusic().get(0).getTitle());
            downloadThread.start();
        } else {
            onLyricsDownloaded(currentLyrics);
        }
    }

    /**
     * Caches the result so a later setSongDetails() can reuse it, then hides the spinner. If the
     * flag equals Lyrics.POSITIVE_RESULT, it renders the text as HTML via Html.fromHtml; otherwise
     * it shows the not-found status.
     */
    @Override
    public void onLyricsDownloaded(final Lyrics lyrics) {
        currentLyrics = lyrics;
        lyricsLoadingIndicator.setVisibility(View.GONE);
        if (currentLyrics.getFlag() == Lyrics.POSITIVE_RESULT) {
            lyricsContent.setText(Html.fromHtml(currentLyrics.getText()));
            lyricsStatus.setVisibility(View.GONE);
        }
        else {
            lyricsStatus.setText("No Lyrics Found!");
            lyricsStatus.setVisibility(View.VISIBLE);
        }
    }
}
