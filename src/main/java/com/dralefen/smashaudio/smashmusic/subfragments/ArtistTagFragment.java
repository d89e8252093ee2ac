/*
 * A fragment whose view is the artist-tag layout, inflated without attaching it to the container;
 * newInstance stores a page number in its arguments bundle.
 */
package com.dralefen.smashaudio.smashmusic.subfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dralefen.smashaudio.R;

public class ArtistTagFragment extends Fragment {
    private static final String ARG_PAGE_NUMBER = "pageNumber";

    public static ArtistTagFragment newInstance(int pageNumber){
        ArtistTagFragment artistTagFragment = new ArtistTagFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_PAGE_NUMBER,pageNumber);

        // The page number goes in the arguments bundle, which the framework keeps when it
        // recreates the fragment.
        artistTagFragment.setArguments(bundle);
        return artistTagFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_artist_tag, container, false);



        return view;
    }



}
