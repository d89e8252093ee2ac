/*
 * Shows a searchable list of radio genres and, when one is tapped, loads that genre's stations and
 * opens the station list screen with them as JSON. onCreateView inflates the binding and sets up
 * the search box, then onActivityCreated builds the genre adapter, whose click listener calls
 * loadAllRadioListInBackgroundAndUpdateToSharePreference. Online, that method queries the Firebase
 * RadioList node for stations whose genres child equals the genre name, caches the Gson-serialized
 * list in preferences and navigates. Offline, it navigates with the cached JSON instead. The
 * progress dialog, the Firebase listener and radioList are fields shared between the load method
 * and its callbacks.
 */
package com.dralefen.smashaudio.Feature.Home.RadioList.View;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dralefen.smashaudio.Feature.Home.RadioList.adapter.GenresListner;
import com.dralefen.smashaudio.Feature.Home.RadioList.adapter.RadioByGenresAdapter;
import com.dralefen.smashaudio.Feature.Model.Genres;
import com.dralefen.smashaudio.Feature.Model.Radio;
import com.dralefen.smashaudio.Feature.Model.RadioGenresUtils;
import com.dralefen.smashaudio.Feature.Utils.AutoClearedValue;
import com.dralefen.smashaudio.Feature.Utils.NetworkUtil;
import com.dralefen.smashaudio.Feature.Utils.PreferenUtil.PreferenUtil;
import com.dralefen.smashaudio.R;
import com.dralefen.smashaudio.databinding.FragmentRadioByGenresBinding;
import com.dralefen.smashaudio.smashmusic.utils.NavigationUtils;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RadioByGenresFragment extends Fragment {

    public static String ARGS_RADIO_LIST_JSON = "RADIOLISTJSON";

    public static String ARGS_RADIO_COUNTRY_NAME = "_RADIOCOUNTRYNAME";
    private RadioByGenresAdapter mAdapter;

    FragmentRadioByGenresBinding dataBinding;
    /**
     * Wraps the same binding as dataBinding in AutoClearedValue, which ties it to this fragment's
     * lifecycle; the code reads the views through either one.
     */
    private AutoClearedValue<FragmentRadioByGenresBinding> binding;

    private DatabaseReference mDatabaseRadioList;
    /**
     * Listener attached by the latest online load, kept so the dialog's dismiss callback can
     * detach it from the query.
     */
    private ValueEventListener mListener;
    /**
     * Spinner for the current load; it is replaced on every tap and dismissed on every outcome of
     * the load.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Stations collected by the current load; a new list is created on each tap.
     */
    private List<Radio> radioList;

    private PreferenUtil mPreference;

    /**
     * Connectivity snapshot handed to the adapter; the load path checks the network again on each
     * tap instead of reading this.
     */
    private boolean isInternetConnect;

    /**
     * The arguments bundle is empty because the fragment takes no input.
     */
    public static RadioByGenresFragment newInstance(){

        RadioByGenresFragment fragment = new RadioByGenresFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);

        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onCreateView, so binding already holds the inflated views when the
        // RecyclerView is configured below.
        super.onActivityCreated(savedInstanceState);

        //Check app internet connectivity
        isInternetConnect = MainRadioFragment.isInternetAvailable;
        RadioGenresUtils genresUtils = new RadioGenresUtils();
        // These preferences hold the per-genre station JSON that the offline path reads back.
        mPreference = PreferenUtil.getInstant(getContext());

        //initialize FirebaseDatabase
        mDatabaseRadioList = FirebaseDatabase.getInstance().getReferenceFromUrl("https://your-project-id.firebaseio.com/RadioList");

        List<Genres> allGenres = genresUtils.getAllGenres();


        mAdapter = new RadioByGenresAdapter(getActivity(), isInternetConnect, allGenres, new GenresListner() {
            @Override
            public void ItemClick(Genres genres, int position) {

                // Each tap starts a fresh load for the tapped genre; the position is not used.
                loadAllRadioListInBackgroundAndUpdateToSharePreference(genres);
            }
        });

        // The list is vertical and fixed-size, and the adapter's filter narrows it as the search
        // text changes.
        binding.get().recGenresRadiolist.setHasFixedSize(true);
        binding.get().recGenresRadiolist.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.get().recGenresRadiolist.setAdapter(mAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The search listeners set up here read mAdapter only when the text changes, and by then
        // onActivityCreated has created it.
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_radio_by_genres, container, false);
        binding = new AutoClearedValue<>(this, dataBinding);
        initSearchView();
        return dataBinding.getRoot();
    }

    private void initSearchView() {
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        // Expands the search field in place, so it shows as an open text box rather than an icon.
        binding.get().search.onActionViewExpanded();
        // Hiding the soft keyboard and clearing focus keep the keyboard closed when the screen
        // first appears, even though the field is expanded.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        binding.get().search.setQueryHint(getString(R.string.search_by_genres));
        dataBinding.search.clearFocus();
        // Connects the field to the host activity's searchable configuration, obtained from
        // SearchManager.
        binding.get().search.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));

        binding.get().search.setOnQueryTextListener(new android.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Submitting and every keystroke both run the adapter's filter with the current
                // text; returning false leaves SearchView its default handling.
                mAdapter.getFilter().filter(s);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                mAdapter.getFilter().filter(s);
                return false;
            }
        });
    }

    @SuppressLint("StaticFieldLeak")
    public void loadAllRadioListInBackgroundAndUpdateToSharePreference(final Genres genres) {

        mProgressDialog = new ProgressDialog(getContext());
        mProgressDialog.setMessage("Please wait");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Cancelling dismisses the dialog, which runs the dismiss listener below and detaches the
        // Firebase listener.
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();

        radioList = new ArrayList<>();

        // Matches children of RadioList whose genres value equals the genre name exactly.
        final Query queryRef = mDatabaseRadioList.orderByChild("genres").equalTo(genres.getGenresName());
        // Connectivity is checked at tap time, so the route taken can differ from the snapshot
        // given to the adapter.
        if (NetworkUtil.hasInternetConnection(getContext())) {
            // addValueEventListener fires again on every later change to the matching data until
            // it is removed. The spinner's dismiss listener removes it, whether the load ends or
            // the user cancels the spinner first.
            mListener = queryRef.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // An empty result stops here without navigating, and the dismiss also detaches
                    // the listener.
                    if(dataSnapshot.getChildrenCount() == 0){
                        Toast.makeText(getContext(), "No radio station for this country ", Toast.LENGTH_LONG).show();
                        mProgressDialog.dismiss();
                        return;
                    }
                    Iterator<DataSnapshot> iterator = dataSnapshot.getChildren().iterator();
                    //Clear List
                    if(radioList != null && radioList.size() > 0 )
                        radioList.clear();
                    // Firebase maps each child to a Radio. The list is cleared first, so a repeat
                    // callback before dismissal does not append duplicates.
                    while (iterator.hasNext()){

                        Radio radio = iterator.next().getValue(Radio.class);
                        radioList.add(radio);
                    }
                    // Navigation happens only when at least one station was read.
                    if(radioList != null && radioList.size()>0){

                        // The same JSON is cached under the genre name plus s and passed to the
                        // next screen.
                        String radioListJson = new Gson().toJson(radioList);
                        //Save radio list of this genre in share preference
                        mPreference.saveAllGenres(genres.getGenresName() + "s", radioListJson);

                        if(mProgressDialog != null){
                            mProgressDialog.dismiss();
                        }
                        // getActivity is null once the fragment is detached, which can happen
                        // while the query is pending; the list is then cached but no screen opens.
                        if(getActivity() != null)
                            NavigationUtils.gotToRadioList(getActivity(), radioListJson, genres.getGenresName());
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // On a read failure the spinner closes with no message and no navigation.
                    mProgressDialog.dismiss();
                }
            });
            // Dismissing detaches the query listener, so later data changes no longer navigate.
            mProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Removes the stored listener from this load's query.
                    if(mListener != null)
                        queryRef.removeEventListener(mListener);
                }
            });
        }else {

            //Get Radio list from preference
            if(radioList != null && radioList.size()>0)
                radioList.clear();

            // Offline, the JSON cached by an earlier online load of this genre is used as it is.
            String radioListJson = mPreference.getAllRadioListRadioBasedOnGenres(genres.getGenresName()+"s");

            // A null or empty cache means nothing was stored, so the user is told to check the
            // connection.
            if(radioListJson != null && !radioListJson.isEmpty()){

                if(getActivity() != null)
                    NavigationUtils.gotToRadioList(getActivity(), radioListJson, genres.getGenresName());
                if(mProgressDialog != null){
                    mProgressDialog.dismiss();
                }
                //if Radio list not found from preference
            }else {

                Toast.makeText(getContext(), getString(R.string.check_network_connection), Toast.LENGTH_LONG).show();
                mProgressDialog.dismiss();
            }

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears focus again on return, so the keyboard does not pop up over the list.
        if(dataBinding.search != null)
            dataBinding.search.clearFocus();
    }
}
