/*
 * Builds the home screen from three horizontal rows (artists, on-device videos and radio
 * stations), each with a view-all button that opens its full section. Artists and videos are
 * loaded by AsyncTasks that create their adapters in the background and attach them on the UI
 * thread, and the artist list is re-read on every resume. Stations come from a Firebase query
 * filtered by the country read from the SIM. With no connection they come instead from a
 * per-country list saved in preferences. A station tap is recorded as last played and passed to
 * the listener given through newInstance.
 */
package com.dralefen.smashaudio.smashmusic.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.appthemeengine.ATE;
import com.dralefen.smashaudio.Feature.Home.RadioList.adapter.RadioListner;
import com.dralefen.smashaudio.Feature.Model.Radio;
import com.dralefen.smashaudio.Feature.Utils.CountryUtils.Country;
import com.dralefen.smashaudio.Feature.Utils.CountryUtils.CountryPicker;
import com.dralefen.smashaudio.Feature.Utils.NetworkUtil;
import com.dralefen.smashaudio.Feature.Utils.PlayerInService;
import com.dralefen.smashaudio.Feature.Utils.PreferenUtil.PreferenUtil;
import com.dralefen.smashaudio.R;
import com.dralefen.smashaudio.base.AppApplication;
import com.dralefen.smashaudio.smashmusic.MusicPlayer;
import com.dralefen.smashaudio.smashmusic.adapters.HomeArtistAdapter;
import com.dralefen.smashaudio.smashmusic.adapters.HomeRadiosAdapter;
import com.dralefen.smashaudio.smashmusic.adapters.HomeVideoAdapter;
import com.dralefen.smashaudio.smashmusic.dataloaders.ArtistLoader;
import com.dralefen.smashaudio.smashmusic.models.Artist;
import com.dralefen.smashaudio.smashmusic.utils.NavigationUtils;
import com.dralefen.smashaudio.smashvideo.activities.videoplayer;
import com.dralefen.smashaudio.smashvideo.adapter.VideoListner;
import com.dralefen.smashaudio.smashvideo.data.Model_Video;
import com.dralefen.smashaudio.smashvideo.data.VideoLoader;
import com.elconfidencial.bubbleshowcase.BubbleShowCaseBuilder;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressLint("ValidFragment")
public class HomeFragment extends Fragment {

    private RecyclerView recyclerViewMusic;
    private RecyclerView recyclerViewVideo;
    private RecyclerView recyclerViewRadio;
    private HomeArtistAdapter homeArtistAdapter;
    private HomeVideoAdapter homeVideoAdapter;
    private HomeRadiosAdapter homeRadiosAdapter;
    Button musicViewAll;
    private PreferenUtil mPreferenUtil;
    private DatabaseReference mDatabaseRadioList;
    private PreferenUtil mPreference;
    private List<Radio> radioList;
    private Query mRadioQuery;
    private ValueEventListener mListener;
    /**
     * Receives station taps. It is null when the fragment was built with the no-argument
     * constructor, and then a tap only records the station in preferences.
     */
    private ItemClickListenter mItemClickListener;

    /**
     * The listener is held in a field, not in the fragment's arguments, so an instance made
     * through the no-argument constructor has none.
     */
    public static HomeFragment newInstance(ItemClickListenter itemClickListener){
        HomeFragment fragment = new HomeFragment(itemClickListener);
        return fragment;
    }

    public HomeFragment(){
        mItemClickListener=null;
    }

    public HomeFragment(ItemClickListenter itemClickListener){
        mItemClickListener=itemClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        mPreferenUtil = PreferenUtil.getInstant(getActivity());

        final ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
        ab.setHomeAsUpIndicator(R.drawable.ic_drawer_vector);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle(R.string.nav_home);

        // Listing All Buttons

        musicViewAll = (Button) view.findViewById(R.id.button_album_view_all);
        Button videoViewAll = (Button) view.findViewById(R.id.button_video_view_all);
        Button radioViewAll = (Button) view.findViewById(R.id.button_radio_station_view_all);

        recyclerViewMusic = (RecyclerView) view.findViewById(R.id.recyclerView_album);
        recyclerViewVideo = (RecyclerView) view.findViewById(R.id.recyclerView_video);
        recyclerViewRadio = (RecyclerView) view.findViewById(R.id.recyclerView_radio_station);

        musicViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationUtils.goToMusic(getContext());
            }
        });
        videoViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationUtils.goToVideo(getContext());
            }
        });

        radioViewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationUtils.goToRadio(getContext());
            }
        });

          // Showing Tips Here

        if(mPreferenUtil.getTipsShowMain().equals("yes")){

        } else {
            new BubbleShowCaseBuilder(getActivity()) //Activity instance
                    .title("Home Sections") //Any title for the bubble view
                    .description("Scroll to find more sections") //More detailed description
                    .backgroundColor(ContextCompat.getColor(getContext(), R.color.home_tips_color))
                    .image(ContextCompat.getDrawable(getContext(),R.drawable.ic_home_white_24dp))
                    .textColor(ContextCompat.getColor(getContext(),R.color.white_translucent))
                    .targetView(musicViewAll) //View to point out
                    .show();
            mPreferenUtil.saveTipsMainShow("yes");
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onPrepareOptionsMenu to be called, where the search, share and shuffle items
        // are adjusted.
        setHasOptionsMenu(true);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The dark_theme preference picks the ATE config key and falls back to light_theme when
        // unset.
        SharedPreferences HomeSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        boolean isCheckedDarkTheme = HomeSharedPreferences.getBoolean("dark_theme", false);
        if (isCheckedDarkTheme) {
            ATE.apply(this, "dark_theme");
        } else {
            ATE.apply(this, "light_theme");
        }
        // Set before getRadioData because its offline branch reads the saved station list from
        // this object.
        mPreference = PreferenUtil.getInstant(getContext());

        // Must be assigned before getRadioData, which builds its query from this reference.
        // keepSynced keeps Firebase's local cache of this location up to date.
        mDatabaseRadioList = FirebaseDatabase.getInstance().getReferenceFromUrl("https://radio-database.example/RadioList");
        mDatabaseRadioList.keepSynced(true);

        // Only the artist load checks for an attached activity; the video load and the radio fetch
        // start regardless.
        if(getActivity() != null)
            new loadArtists().execute("");

        new loadVideo().execute("");

        getRadioData();
    }
    private class loadArtists extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... strings) {
            // Reads all artists off the UI thread and stores the adapter in the field that both
            // onPostExecute and reloadAdapter use.
            homeArtistAdapter = new HomeArtistAdapter(getActivity(), ArtistLoader.getAllArtists(getActivity()));

            return "Executed";
        }

        @Override
        protected void onPostExecute(String s) {

            // The row is configured only when an adapter was built. Each completed load adds one
            // more SpacesItemDecoration.
            if(homeArtistAdapter != null){
                recyclerViewMusic.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                recyclerViewMusic.setHasFixedSize(true);
                int spacing = recyclerViewMusic.getContext().getResources().getDimensionPixelSize(R.dimen.spacing_card);
                recyclerViewMusic.addItemDecoration(new SpacesItemDecoration(spacing));
                recyclerViewMusic.setNestedScrollingEnabled(false);

                recyclerViewMusic.setAdapter(homeArtistAdapter);
                homeArtistAdapter.notifyDataSetChanged();
            }

            if(getActivity()!= null) {
            }
        }
    }

    private class loadVideo extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... strings) {

            // The task keeps its own copy of the video list so the click handler can serialize the
            // whole list for the player.
            final List<Model_Video> videoList = new ArrayList<>();
            videoList.addAll(VideoLoader.getVideoList(getActivity()));
            if(getActivity()!=null) {

                homeVideoAdapter = new HomeVideoAdapter(getActivity(), VideoLoader.getVideoList(getActivity()), (AppCompatActivity) getActivity(),new VideoListner() {
                    @Override
                    public void openToPlayVideo(Model_Video obj, int position) {

                        // Music is paused first. If PlayerInService is running, it is sent the
                        // stop-foreground action before the video player opens.
                        MusicPlayer.pauseWhenPlaying();
                        if (MusicPlayer.isMyServiceRunning(PlayerInService.class)) {
                            //stop service

                            Intent service = new Intent(AppApplication.get(), PlayerInService.class);
                            service.setAction("com.marothiatechs.customnotification.action.stopforeground");
                            AppApplication.get().startService(service);
                        }
                        // The player receives the tapped item under the model extra and the full
                        // list as a JSON string under list.
                        Intent intent= new Intent(getActivity(), videoplayer.class);
                        Gson gson = new Gson();
                        String myJson = gson.toJson(videoList);

                        intent.putExtra("model", obj);
                        intent.putExtra("list", myJson);

                        startActivity(intent);
                    }

                });
            }
            return "Executed";
        }

        @Override
        protected void onPostExecute(String s) {
            // Lays the video row out horizontally. The fixed-size flag tells the RecyclerView that
            // adapter changes don't alter its own size.
            recyclerViewVideo.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            recyclerViewVideo.setHasFixedSize(true);

            recyclerViewVideo.setAdapter(homeVideoAdapter);

        }
    }

    /**
     * Builds a new radio adapter over the shared radioList on every call, so the row shows
     * whatever the last Firebase update or the saved list put there.
     */
    private void setUpRadio() {

        homeRadiosAdapter = new HomeRadiosAdapter(recyclerViewRadio.getContext(), radioList, new RadioListner() {
            @Override
            public void ItemClick(final Radio obj, int position) {

                // The station and the radio option are saved as last played before the listener is
                // notified, so both are stored even with no listener set.
                PreferenUtil mPreferenUtil = PreferenUtil.getInstant(getContext());

                mPreferenUtil.saveLastRadioPlayed(obj);
                mPreferenUtil.saveLastOptionOfPlayed("radio");
                if(mItemClickListener!=null){
                    mItemClickListener.onItemClick(obj);
                }
            }

            @Override
            public void unFavorite(Radio mradio, int position) {
            }
        });

        recyclerViewRadio.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewRadio.setHasFixedSize(true);

        recyclerViewRadio.setAdapter(homeRadiosAdapter);
    }

    private void getRadioData() {

        // The country comes from the SIM, and its name is the key for both the station query and
        // the saved list.
        CountryPicker picker = new CountryPicker();
        Country country = picker.getCountryFromSIM(getActivity());
        loadAllRadioListInBackgroundAndUpdateToSharePreference(country);
    }

    public interface ItemClickListenter{
        public void onItemClick(Radio mRadio);
    }

    /**
     * Starts from a fresh empty list, then either subscribes to live Firebase results or fills the
     * list once from preferences. In both paths setUpRadio runs only when stations were found.
     */
    public void loadAllRadioListInBackgroundAndUpdateToSharePreference(Country country) {

        this.radioList = new ArrayList<>();
        // Matches children whose country field equals the country's name. For example, Spain
        // returns only stations stored with country Spain.
        mRadioQuery = mDatabaseRadioList.orderByChild("country").equalTo(country.getName());
        if (NetworkUtil.hasInternetConnection(getContext())) {
            // addValueEventListener fires on every change to the matching data, not once, until
            // onDestroyView removes it. Each call clears and refills radioList and builds a new
            // radio adapter.
            mListener = mRadioQuery.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    // An empty result only shows a toast; the list and any adapter from an earlier
                    // update stay as they were.
                    if (dataSnapshot.getChildrenCount() == 0) {
                        Toast.makeText(getContext(), "No radio station for this country ", Toast.LENGTH_LONG).show();

                    } else {
                        Iterator<DataSnapshot> dataSnapshotIterator = dataSnapshot.getChildren().iterator();

                        // Clearing before refilling keeps repeated updates from appending; two
                        // updates of 5 stations leave 5, not 10.
                        if (radioList != null && radioList.size() > 0) {
                            radioList.clear();
                        }
                        while (dataSnapshotIterator.hasNext()) {
                            DataSnapshot dataSnapshotChild = dataSnapshotIterator.next();
                            // Each child is mapped onto Radio field by field through Firebase's
                            // object mapping.
                            Radio radio = dataSnapshotChild.getValue(Radio.class);
                            radioList.add(radio);
                        }

                        if (radioList != null && radioList.size() > 0) {
                            setUpRadio();
                        }

                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // Called when the query is rejected, for example when read permission is
                    // denied, and shows the error's message.
                    Toast.makeText(getContext(), databaseError.toException().getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        } else {

            // Offline, the list is refilled from the list saved for this country; without one a
            // toast shows instead.
            if (radioList != null && radioList.size() > 0) {
                radioList.clear();
            }
            String allRadioListBasedOnCountry = mPreference.getAllRadioListRadioBasedOnCountry(country.getName());
            if (allRadioListBasedOnCountry == null || allRadioListBasedOnCountry.isEmpty()) {
                Toast.makeText(getContext(), getString(R.string.check_network_connection), Toast.LENGTH_LONG).show();
            } else {
                // The saved value is a JSON array parsed back into Radio objects. The TypeToken
                // carries the List<Radio> element type, which erasure would otherwise lose.
                radioList.addAll(new Gson().<List<Radio>>fromJson(allRadioListBasedOnCountry, new TypeToken<List<Radio>>() {}.getType()));
                // Guarded because setUpRadio passes the host activity to the row's layout manager.
                if (getActivity() != null) {
                    setUpRadio();
                }
            }
        }
    }

    /**
     * Adds space pixels to the left of every item, including the first, and nothing on the other
     * sides. For example, a spacing_card of 16px gives a 16px gap before each card.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
        }
    }

    @SuppressLint("StaticFieldLeak")
    private void reloadAdapter() {
        // Runs on every resume. The artist list is re-read in the background, and handed to the
        // adapter and announced on the UI thread.
        new AsyncTask<Void, Void, List<Artist>>() {
            @Override
            protected List<Artist> doInBackground(Void... voids) {
                return ArtistLoader.getAllArtists(getActivity());
            }

            @Override
            protected void onPostExecute(List<Artist> allArtists) {
                // Swaps new data into the adapter created by loadArtists, so that adapter has to
                // exist by the time this result arrives.
                homeArtistAdapter.updateDataSet(allArtists);
                homeArtistAdapter.notifyDataSetChanged();

            }
        }.execute();
    }

    @Override
    public void onResume() {
        reloadAdapter();
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        // The station listener fills this view's list, so it goes with the view.
        if (mListener != null) {
            // Without removal, the listener would keep firing after the view is gone and would
            // call setUpRadio on the old views.
            mRadioQuery.removeEventListener(mListener);
        }
        super.onDestroyView();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Share and shuffle are hidden on this screen, and search gets its own click handler.
        MenuItem item = menu.findItem(R.id.action_search);
        MenuItem share = menu.findItem(R.id.popup_song_share);
        MenuItem shuffle = menu.findItem(R.id.action_shuffle);
        share.setVisible(false);
        shuffle.setVisible(false);
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                NavigationUtils.navigateToSearch(getActivity());
                // Returning true marks the search click as handled, so no further menu handling
                // runs for it.
                return true;
            }
        });
    }
}
