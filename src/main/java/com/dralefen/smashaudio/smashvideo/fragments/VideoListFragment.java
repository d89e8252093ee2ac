/*
 * Builds the Videos section: it inflates the layout, hands the toolbar and title to MainActivity,
 * loads the videos on the main thread, and lists them in a RecyclerView through VideoAdapter. A
 * tap starts videoplayer with the tapped video as a Serializable extra and the loaded list as Gson
 * JSON, so the player can move to the other videos. Each change of the search text, and each
 * submit, is passed to the adapter's filter.
 */
package com.dralefen.smashaudio.smashvideo.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralefen.smashaudio.R;
import com.dralefen.smashaudio.smashmusic.activities.MainActivity;
import com.dralefen.smashaudio.smashvideo.activities.videoplayer;
import com.dralefen.smashaudio.smashvideo.adapter.VideoAdapter;
import com.dralefen.smashaudio.smashvideo.adapter.VideoListner;
import com.dralefen.smashaudio.smashvideo.data.Model_Video;
import com.dralefen.smashaudio.smashvideo.data.VideoLoader;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * The Videos section: the media store's videos, filtered by title; a tap plays one, with the
 * others to go to next or previous.
 */
public class VideoListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be MainActivity, because getActivity() is cast to it to install the
        // section toolbar.
        View view = inflater.inflate(R.layout.fragment_videos, container, false);
        ((MainActivity) getActivity()).setSectionToolbar((Toolbar) view.findViewById(R.id.toolbar), R.string.nav_videos);

        // Final so the tap listener can capture it; the videos are queried again each time the
        // view is created.
        final ArrayList<Model_Video> videos = VideoLoader.getVideoList(getContext());
        final VideoAdapter adapter = new VideoAdapter(getContext(), videos, getActivity(), new VideoListner() {
            @Override
            public void openToPlayVideo(Model_Video video, int position) {
                Intent intent = new Intent(getActivity(), videoplayer.class);
                // HomeTest reads these back under the keys "model" and "list", so renaming a key
                // breaks the player's input.
                intent.putExtra("model", video);
                intent.putExtra("list", new Gson().toJson(videos));
                startActivity(intent);
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        ((SearchView) view.findViewById(R.id.search)).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                adapter.getFilter().filter(query);
                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapter.getFilter().filter(newText);
                return false;
            }
        });
        return view;
    }
}
