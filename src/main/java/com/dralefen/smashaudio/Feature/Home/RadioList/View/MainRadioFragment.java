/*
 * Builds the Radio section's screen. It inflates the layout through data binding, gives the
 * layout's toolbar and the section title to the host activity, and fills a view pager with tab
 * fragments. Each time the view is created it also records whether the device is online, in a
 * static flag that the tab fragments read when they build their lists. The tab count and titles
 * come from a string array resource, while the content of each tab comes from a fixed switch on
 * position.
 */
package com.dralefen.smashaudio.Feature.Home.RadioList.View;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.dralefen.smashaudio.Feature.Home.RadioList.adapter.SmartFragmentStatePagerAdapter;
import com.dralefen.smashaudio.Feature.Utils.NetworkUtil;
import com.dralefen.smashaudio.R;
import com.dralefen.smashaudio.databinding.FragmentMainRadioBinding;
import com.dralefen.smashaudio.smashmusic.activities.MainActivity;

/**
 * The Radio section: tabs of all stations, countries, genres and favourites.
 */
public class MainRadioFragment extends Fragment {

    /** Whether the device was online when the section opened; the country and genre tabs read it. */
    public static boolean isInternetAvailable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself; attaching here would add it twice.
        FragmentMainRadioBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_radio, container, false);
        ((MainActivity) getActivity()).setSectionToolbar(binding.toolbar, R.string.nav_radio);

        // This is refreshed only when the view is created, so it holds the connectivity at the
        // moment the section was last opened, not the live state.
        isInternetAvailable = NetworkUtil.hasInternetConnection(getContext());
        final String[] titles = getResources().getStringArray(R.array.radio_tabs);
        binding.viewpager.setAdapter(new SmartFragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is all stations, 1 is countries, 2 is genres, and any other position
                // is favourites. If the array held six titles, tabs 3, 4 and 5 would each be a
                // favourites fragment.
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
                // The tab count follows the resource, so a four-entry array gives four tabs.
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        return binding.getRoot();
    }
}
