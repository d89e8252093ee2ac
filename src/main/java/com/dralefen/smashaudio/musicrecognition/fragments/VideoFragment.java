/*
 * Shows a video preview for the recognized song when its first match has a YouTube video id.
 * Arguments written by newInstance are parsed in onViewCreated. setUpView then either loads the
 * thumbnail and makes both the thumbnail and the play icon open VideoActivity with an embed URL,
 * or hides both and shows a not-available message.
 */
package com.dralefen.smashaudio.musicrecognition.fragments;

import android.content.Intent;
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
import com.dralefen.smashaudio.musicrecognition.activities.VideoActivity;
import com.dralefen.smashaudio.musicrecognition.dezzer.DeezerResponse;
import com.dralefen.smashaudio.musicrecognition.musicRecognitionModel.MusicRecognitionResponse;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class VideoFragment extends Fragment {
    private DeezerResponse deezerModel;
    private MusicRecognitionResponse model;

    private ImageView mVideoImage;
    private ImageView mPlay;
    /**
     * Message view, shown only when no video can be offered.
     */
    private TextView mStatus;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_recognition_video, container, false);
        mVideoImage = view.findViewById(R.id.img_youtube);
        mPlay  = view.findViewById(R.id.img_play);
        mStatus = view.findViewById(R.id.text_video);
        return view;
    }

    private void setUpView() {
        // Outer guard: it needs a parsed model, a music list and external metadata on the first
        // entry. A non-null model is expected to carry metadata, since getMetadata() is read
        // directly.
        if (model != null && model.getMetadata().getMusic() != null
                && model.getMetadata().getMusic().get(0).getExternalMetadata() !=null) {

            // Inner guard: both the youtube block and its vid are required. If either is missing,
            // the same fallback as the outer else is shown.
            if (model.getMetadata().getMusic().get(0).getExternalMetadata().getYoutube() != null
                        && model.getMetadata().getMusic().get(0).getExternalMetadata().getYoutube().getVid() != null) {

                // The vid is substituted as the first format argument (%1$s) into the thumbnail
                // path template, then Glide loads and center-crops it into the image view.
                Glide.with(getActivity())
                        .load(String.format("https://img.youtube.com/vi/%1$s/0.jpg", model.getMetadata()
                                .getMusic().get(0).getExternalMetadata().getYoutube().getVid()))
                        .centerCrop()
                        .into(mVideoImage);

                // Both click listeners rebuild the same embed URL from the vid at click time and
                // start VideoActivity through its newIntent factory, so the play icon repeats the
                // thumbnail's action.
                mVideoImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = String.format("https://www.youtube.com/embed/%1$s",model
                                .getMetadata()
                                .getMusic().get(0).getExternalMetadata().getYoutube().getVid());
                        Intent intent = VideoActivity.newIntent(getContext(), url);
                        getActivity().startActivity(intent);
                    }
                });
                mPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = String.format("https://www.youtube.com/embed/%1$s",model
                                .getMetadata()
                                .getMusic().get(0).getExternalMetadata().getYoutube().getVid());
                        Intent intent = VideoActivity.newIntent(getContext(), url);
                        getActivity().startActivity(intent);
                    }
                });

            } else {
                // Hides both image views so that only the message remains visible.
                mVideoImage.setVisibility(View.GONE);
                mStatus.setVisibility(View.VISIBLE);
                mPlay.setVisibility(View.GONE);
                mStatus.setText("Video for this song not available");
            }
        } else {
            mVideoImage.setVisibility(View.GONE);
            mPlay.setVisibility(View.GONE);
            mStatus.setVisibility(View.VISIBLE);
            mStatus.setText("Video for this song not available");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArgs();
        setUpView();
    }

    /**
     * Uses the same argument keys as SongFragment: "result" for the recognition JSON and "dezzer"
     * for the Deezer JSON.
     */
    public static VideoFragment newInstance(String s, String response) {
        VideoFragment f = new VideoFragment();
        Bundle b = new Bundle();
        b.putString("result", s);
        b.putString("dezzer",response);
        f.setArguments(b);
        return f;
    }

    /**
     * A null result string leaves model null, which setUpView's outer guard routes to the
     * not-available message.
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

}
