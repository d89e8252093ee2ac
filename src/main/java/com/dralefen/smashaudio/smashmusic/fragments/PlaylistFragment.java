/*
 * Builds the Playlists screen: inflates its layout, gives MainActivity its toolbar, and lists
 * three built-in entries followed by the media store's playlists. The list is a two-column grid or
 * a single column, depending on the grid setting. Before the adapter is attached, a
 * TopTracksLoader is built for recent songs so that its static state is set. The cast to
 * MainActivity means the fragment must be hosted by that activity.
 */
package com.dralefen.smashaudio.smashmusic.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dralefen.smashaudio.R;
import com.dralefen.smashaudio.databinding.ActivityAllPlayListBinding;
import com.dralefen.smashaudio.smashmusic.activities.MainActivity;
import com.dralefen.smashaudio.smashmusic.adapters.PlaylistTestAdapter;
import com.dralefen.smashaudio.smashmusic.dataloaders.PlaylistLoader;
import com.dralefen.smashaudio.smashmusic.dataloaders.TopTracksLoader;
import com.dralefen.smashaudio.smashmusic.models.Playlist;
import com.dralefen.smashaudio.smashmusic.utils.PreferencesUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * The Playlists section: last added, recently played and top tracks first, then the media
 * store's playlists, as cards.
 */
public class PlaylistFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the root itself and the framework
        // attaches it.
        ActivityAllPlayListBinding binding = DataBindingUtil.inflate(inflater, R.layout.activity_all_play_list, container, false);
        ((MainActivity) getActivity()).setSectionToolbar(binding.toolbar, R.string.nav_playlists);

        // The adapter takes the first three positions as the built-in lists.
        List<Playlist> playlists = new ArrayList<>();
        // These three must stay in this order at the head of the list; swapping lines would swap
        // which card shows which built-in list.
        playlists.add(new Playlist(-1, getString(R.string.last_added)));
        playlists.add(new Playlist(-2, getString(R.string.recently_played)));
        playlists.add(new Playlist(-3, getString(R.string.top_tracks)));
        playlists.addAll(PlaylistLoader.getPlaylists(getContext()));
        // The setting defaults to true, so the grid of two columns is used unless it was turned
        // off.
        binding.recyclerview.setLayoutManager(PreferencesUtility.getInstance(getContext()).isAlbumsInGrid()
                ? new GridLayoutManager(getContext(), 2) : new LinearLayoutManager(getContext()));
        // The recent and top tracks cards read TopTracksLoader's cursor, which needs a query set.
        new TopTracksLoader(getActivity(), TopTracksLoader.QueryType.RecentSongs);
        binding.recyclerview.setAdapter(new PlaylistTestAdapter(getActivity(), playlists));
        return binding.getRoot();
    }
}
