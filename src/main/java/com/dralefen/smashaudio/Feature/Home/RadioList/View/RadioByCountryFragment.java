/*
 * Shows every ISO country in a searchable list and, on a tap, fetches that country's stations and
 * opens the station list. The search box sends each change and each submit to the adapter's
 * filter. The adapter is created in onActivityCreated, after onCreateView has set up the binding
 * it attaches to. Loading a country's stations takes one of two paths. Offline, it reads the JSON
 * saved by an earlier online load. Online, it runs a one-shot database query matching the
 * "country" field to the country's English name, caches the result as JSON and navigates, with a
 * progress dialog shown while the query runs.
 */
package com.dralefen.smashaudio.Feature.Home.RadioList.View;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dralefen.smashaudio.Feature.Home.RadioList.adapter.CountryListner;
import com.dralefen.smashaudio.Feature.Home.RadioList.adapter.RadioByCountryAdapter;
import com.dralefen.smashaudio.Feature.Model.Radio;
import com.dralefen.smashaudio.Feature.Utils.CountryUtils.Country;
import com.dralefen.smashaudio.Feature.Utils.CountryUtils.CountryPicker;
import com.dralefen.smashaudio.Feature.Utils.NetworkUtil;
import com.dralefen.smashaudio.Feature.Utils.PreferenUtil.PreferenUtil;
import com.dralefen.smashaudio.R;
import com.dralefen.smashaudio.databinding.FragmentRadioCountryListBinding;
import com.dralefen.smashaudio.smashmusic.utils.NavigationUtils;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The Countries tab: every country with its number of stations, filtered by name. A tap loads
 * that country's stations, online from the database or offline from what was saved, and opens
 * them.
 */
public class RadioByCountryFragment extends Fragment {

    /**
     * Set in onCreateView and used again in onActivityCreated to attach the list's layout manager
     * and adapter.
     */
    private FragmentRadioCountryListBinding mBinding;
    /**
     * Created only in onActivityCreated; the search callbacks use it, so they rely on it existing
     * before the user types.
     */
    private RadioByCountryAdapter mAdapter;
    /**
     * Holds the dialog of the latest online query; each tap replaces it, and that query's
     * callbacks dismiss it.
     */
    private ProgressDialog mProgressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_radio_country_list, container, false);
        mBinding.search.setQueryHint(getString(R.string.search_by_country));
        mBinding.search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false keeps the search view's own default handling of a submit.
                mAdapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering on every change means the list narrows as the user types, with no
                // submit needed.
                mAdapter.getFilter().filter(newText);
                return false;
            }
        });
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Passes the flag MainRadioFragment set when the section opened, not the current state.
        // The list is sorted by English name, which also matches how stations name their country.
        mAdapter = new RadioByCountryAdapter(getActivity(), MainRadioFragment.isInternetAvailable,
                new CountryPicker().getAllCountries(), new CountryListner() {
            @Override
            public void ItemClick(Country country, int position) {
                loadRadioListOfCountry(country);
            }
        });
        mBinding.recCountryRadiolist.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recCountryRadiolist.setAdapter(mAdapter);
    }

    /** Saves the country's stations under its name, which the home screen reads offline. */
    private void loadRadioListOfCountry(final Country country) {
        final PreferenUtil preference = PreferenUtil.getInstant(getContext());
        // Connectivity is checked again here at tap time rather than read from the static flag, so
        // losing the connection after the section opened still leads to the offline path.
        if (!NetworkUtil.hasInternetConnection(getContext())) {
            String radioListJson = preference.getAllRadioListRadioBasedOnCountry(country.getName());
            // A null or empty value means nothing was saved for this country, so the user gets a
            // network warning instead of an empty list.
            if (radioListJson != null && !radioListJson.isEmpty()) {
                NavigationUtils.gotToRadioList(getActivity(), radioListJson, country.getName());
            } else {
                Toast.makeText(getContext(), getString(R.string.check_network_connection), Toast.LENGTH_LONG).show();
            }
            return;
        }
        // The dialog is cancelable, so back can dismiss it while the query keeps running; the
        // callback still arrives and dismisses it again.
        mProgressDialog = ProgressDialog.show(getContext(), null, getString(R.string.please_wait), true, true);
        // equalTo matches the exact name, for example "France"; a station whose country is spelled
        // or cased differently is not returned.
        FirebaseDatabase.getInstance().getReferenceFromUrl("https://YOUR_PROJECT_ID.firebaseio.com/RadioList")
                .orderByChild("country").equalTo(country.getName())
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        mProgressDialog.dismiss();
                        // The fragment may have been detached while the query ran; stopping here
                        // avoids getContext and getString, which need an attached fragment.
                        if (getActivity() == null) {
                            return;
                        }
                        List<Radio> radioList = new ArrayList<>();
                        for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                            // Each child is mapped onto Radio by the database client's field
                            // mapping.
                            radioList.add(snapshot.getValue(Radio.class));
                        }
                        // An empty result is neither cached nor opened, so a later offline tap on
                        // this country still shows the network warning.
                        if (radioList.isEmpty()) {
                            Toast.makeText(getContext(), getString(R.string.no_station_for_country), Toast.LENGTH_LONG).show();
                            return;
                        }
                        // The same JSON string is both saved and passed on, so an offline tap
                        // later shows exactly the list from the last successful online load.
                        String radioListJson = new Gson().toJson(radioList);
                        preference.saveAllRadioListBasedOnCountry(country.getName(), radioListJson);
                        NavigationUtils.gotToRadioList(getActivity(), radioListJson, country.getName());
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        // On a failed or denied query only the dialog closes; nothing is shown or
                        // saved.
                        mProgressDialog.dismiss();
                    }
                });
    }
}
