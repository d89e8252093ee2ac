package com.dralefen.smashaudio.Feature.Home.RadioList.View;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.dralefen.smashaudio.Feature.Home.RadioList.adapter.SmartFragmentStatePagerAdapter;
import com.dralefen.smashaudio.Feature.Model.Radio;
import com.dralefen.smashaudio.Feature.Utils.NetworkUtil;
import com.dralefen.smashaudio.Feature.Utils.PreferenUtil.PreferenUtil;
import com.dralefen.smashaudio.R;
import com.dralefen.smashaudio.databinding.FragmentMainRadioBinding;
import com.dralefen.smashaudio.smashmusic.activities.MainActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The Radio section: tabs of all stations, countries, genres and favourites. It also saves the
 * whole station list for the search and the player's queue.
 */
public class MainRadioFragment extends Fragment {

    /** Whether the device was online when the section opened; the country and genre tabs read it. */
    public static boolean isInternetAvailable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentMainRadioBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_radio, container, false);
        ((MainActivity) getActivity()).setSectionToolbar(binding.toolbar, R.string.nav_radio);

        isInternetAvailable = NetworkUtil.hasInternetConnection(getContext());
        final String[] titles = getResources().getStringArray(R.array.radio_tabs);
        binding.viewpager.setAdapter(new SmartFragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return RadioListFragment.newInstance();
                    case 1:
                        return new RadioByCountryFragment();
                    case 2:
                        return RadioByGenresFragment.newInstance();
                    default:
                        return FavouriteRadioListFragment.newInstance();
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        saveAllRadioList();
        return binding.getRoot();
    }

    /** Loads the whole station list once and keeps it for the search and the player's queue. */
    private void saveAllRadioList() {
        FirebaseDatabase.getInstance().getReferenceFromUrl("https://YOUR_PROJECT_ID.firebaseio.com/RadioList")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        List<Radio> radioList = new ArrayList<>();
                        for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                            radioList.add(snapshot.getValue(Radio.class));
                        }
                        if (getContext() != null && !radioList.isEmpty()) {
                            PreferenUtil.getInstant(getContext()).saveAllRadioList(new Gson().toJson(radioList));
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });
    }
}
