/*
 * Shows the recognized song's title, first artist and album cover. newInstance stores the
 * recognition JSON and Deezer JSON strings as arguments. onViewCreated parses both with Gson and
 * fills the views bound in onCreateView. When no Deezer string was passed, Gson yields null, and a
 * bundled placeholder drawable is loaded instead of the cover.
 */
package com.dralefen.smashaudio.musicrecognition.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dralefen.smashaudio.R;
import com.dralefen.smashaudio.musicrecognition.dezzer.DeezerResponse;
import com.dralefen.smashaudio.musicrecognition.musicRecognitionModel.MusicRecognitionResponse;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class SongFragment extends Fragment {
    private DeezerResponse deezerModel;
    private MusicRecognitionResponse model;

    private TextView mArtistName;
    private TextView mTitle;
    private ImageView mAlbumArt;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_songs, container, false);
        mArtistName = view.findViewById(R.id.artist_id);
        mTitle = view.findViewById(R.id.title);
        mAlbumArt = view.findViewById(R.id.album_art);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArgs();
        setView();
    }

    /**
     * s is the raw recognition JSON. response is the serialized Deezer model and may be null when
     * the Deezer reply had no body.
     */
    public static SongFragment newInstance(String s, String response) {
        SongFragment f = new SongFragment();
        Bundle b = new Bundle();
        b.putString("result", s);
        b.putString("dezzer",response);
        f.setArguments(b);
        return f;
    }

    /**
     * Must run before setView(), which reads both parsed models. The bundle is expected to come
     * from newInstance.
     */
    private void readArgs() {
        Bundle bundle = getArguments();
        String  dezzer = bundle.getString("dezzer");
        String result  = bundle.getString("result");
        deezerModel = new Gson().fromJson(dezzer, new TypeToken<DeezerResponse>() {}.getType());
        model       = new Gson().fromJson(result, new TypeToken<MusicRecognitionResponse>() {}.getType());

    }

    /**
     * Unlike deezerModel, model is used without a null check. The recognition result must
     * therefore contain at least one music entry with at least one artist.
     */
    private void setView() {
        if(deezerModel != null) {
            Glide.with(getActivity())
                    .load(deezerModel.getCoverBig())
                    .centerCrop()
                    .into(mAlbumArt);
        }
        else {
            Glide.with(getActivity())
                    .load(R.drawable.ic_empty_music2)
                    .centerCrop()
                    .into(mAlbumArt);
        }
        // Index 0 picks the top match, and the artist line below uses that match's first listed
        // artist.
        mTitle.setText(model.getMetadata().getMusic().get(0).getTitle());
        mArtistName.setText(model.getMetadata().getMusic()
                .get(0).getArtists().get(0).getName());

    }
}
