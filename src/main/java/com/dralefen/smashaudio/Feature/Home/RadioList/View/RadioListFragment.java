/*
 * Lists radio stations held by an injected presenter, lets the toolbar search filter them, and
 * starts playback when one is tapped. Injection happens in onActivityCreated, after onCreateView
 * has created the binding. injectInjector then wires the presenter, builds the adapter over the
 * presenter's list and subscribes to the Firebase radio list. A tap stops MusicService, fills the
 * host activity's quick-control views with the station's name, genre and logo, saves it as the
 * last played radio and starts PlayerInService with it.
 */
package com.dralefen.smashaudio.Feature.Home.RadioList.View;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dralefen.smashaudio.Feature.Home.RadioList.adapter.RadioListner;
import com.dralefen.smashaudio.Feature.Home.RadioList.adapter.RadiosAdapter;
import com.dralefen.smashaudio.Feature.Home.RadioList.adapter.RadiosGridAdapter;
import com.dralefen.smashaudio.Feature.Home.RadioList.presenter.PresenterView.RadioListPresenter;
import com.dralefen.smashaudio.Feature.Home.RadioList.presenter.PresenterView.RadioListView;
import com.dralefen.smashaudio.Feature.Model.Radio;
import com.dralefen.smashaudio.Feature.Utils.AutoClearedValue;
import com.dralefen.smashaudio.Feature.Utils.PlayerInService;
import com.dralefen.smashaudio.Feature.Utils.PreferenUtil.PreferenUtil;
import com.dralefen.smashaudio.Feature.Utils.RadioPlayerActivity;
import com.dralefen.smashaudio.R;
import com.dralefen.smashaudio.base.BaseFragment;
import com.dralefen.smashaudio.base.presenter.Presenter;
import com.dralefen.smashaudio.databinding.FragmentRadioListBinding;
import com.dralefen.smashaudio.internal.di.component.DaggerProjectComponent;
import com.dralefen.smashaudio.internal.di.module.ProjectModule;
import com.dralefen.smashaudio.smashmusic.MusicService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import javax.inject.Inject;

/**
 * A fragment displaying the radio list
 *
 */

public class RadioListFragment extends BaseFragment implements RadioListView
        , SearchView.OnQueryTextListener
        , MenuItem.OnActionExpandListener {

    /**
     * Filled during injectInjector; it is package-private so the injector in this package can
     * assign it.
     */
    @Inject
    RadioListPresenter mPresenter;
    private LinearLayoutManager mLayoutManager;
    private RadiosAdapter mAdapter;
    private RadiosGridAdapter mRadioAdapter;


    /**
     * Static, so it is shared by every instance and outlives any single fragment; each run of
     * onCreateView replaces it.
     */
    public static AutoClearedValue<FragmentRadioListBinding> binding;

    public static final String ARGS_RADIO_ARRAYLIST = "radio_arraylist";

    /**
     * Extra key under which the tapped Radio is passed to PlayerInService.
     */
    public static final String ARGS_RADIO_MODEL = "radio_model";

    /**
     * Station tapped most recently in this list; because it is static, other code can read it
     * without a fragment reference.
     */
    public static Radio homeRadioPlaying;
    public static RadioListFragment newInstance() {
        RadioListFragment fragment = new RadioListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        injectInjector();
    }

    @Override
    protected void injectInjector() {
        // Injection must come first because every later step uses mPresenter. The layout manager
        // is created before setUpAdapter attaches it, and subscribing comes last, once the adapter
        // exists.
        DaggerProjectComponent.builder()
                .projectModule(new ProjectModule(getActivity()))
                .build().inject(RadioListFragment.this);
        mPresenter.setView(RadioListFragment.this);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mPresenter.start();
        setUpAdapter();
        mPresenter.subscribeToRadioListFromFirebase();
    }


    @Override
    public RadiosAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setUpAdapter() {

        // The tap handler runs in order: it stops the music service, updates the quick controls,
        // saves the station, then starts radio playback.
        mAdapter = new RadiosAdapter(getContext(), mPresenter.getmRadioList(), new RadioListner() {
            @Override
            public void ItemClick(Radio model, int position) {
                homeRadioPlaying = model;
                Intent serviceIntent = new Intent(getContext(), MusicService.class);
                // This stop action goes to MusicService before PlayerInService is started below.
                serviceIntent.setAction("com.dralefen.smashaudio.stop");
                getActivity().startService(serviceIntent);

                // These views belong to the host activity's quick-control area, not to this
                // fragment's layout.
                TextView radioStation = getActivity().findViewById(R.id.quick_control_radio);
                TextView radioGenres = getActivity().findViewById(R.id.quick_control_genres);
                ImageView radio_logo = getActivity().findViewById(R.id.quick_control_image);
                ProgressBar progressBar = getActivity().findViewById(R.id.quick_control_radio_progressbar_play);

                radioStation.setText(model.getStation());
                // A null or empty genre is shown as Variety.
                radioGenres.setText(model.getGenres() != null && !model.getGenres().isEmpty() ? model.getGenres() : "Variety");

                // Choosing the logo: no logo URL gives the default art, and radio art equal to
                // empty in any letter case also gives it; otherwise the URL is loaded
                // center-cropped. All three requests cache with DiskCacheStrategy.ALL.
                if (model.getRadioLogoUrl() == null || model.getRadioLogoUrl().isEmpty()){
                    Glide.with(getContext())
                            .load(R.drawable.radio_default_art)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(radio_logo);
                }else {
                    if (model.getRadioArt().equalsIgnoreCase("empty")) {
                        Glide.with(getContext())
                                .load(R.drawable.radio_default_art)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(radio_logo);
                    } else {
                        Glide.with(getContext())
                                .load(model.getRadioLogoUrl())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .centerCrop()
                                .into(radio_logo);
                    }
                }
                progressBar.setVisibility(View.VISIBLE);

                //Save last played radio in preference
                PreferenUtil.getInstant(getContext()).saveLastRadioPlayed(model);
                // Start the service
                Intent startIntent = new Intent(getContext(), PlayerInService.class);
                // PlayerInService receives this play action, with the Radio under
                // ARGS_RADIO_MODEL.
                startIntent.setAction("com.marothiatechs.customnotification.action.play_back");
                startIntent.putExtra(ARGS_RADIO_MODEL,model);
                getActivity().startService(startIntent);

            }

            @Override
            public void unFavorite(Radio radio, int position) {

            }
        });
        // recRadiolist is available because onCreateView ran before onActivityCreated.
        binding.get().recRadiolist.setHasFixedSize(true);
        binding.get().recRadiolist.setLayoutManager(mLayoutManager);
        binding.get().recRadiolist.setAdapter(mAdapter);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentRadioListBinding dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_radio_list, container, false);
        binding = new AutoClearedValue<>(this, dataBinding);

        // The open button launches the full radio player screen.
        binding.get().open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), RadioPlayerActivity.class);
                startActivity(intent);
            }
        });
        return dataBinding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // On this tab the toolbar's search filters the list instead of opening the radio search.
        menu.removeItem(R.id.action_search);
        // home_search supplies a fresh action_search item, and its SearchView then feeds this
        // fragment's query callbacks.
        inflater.inflate(R.menu.home_search, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint("Search");
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void showLineLoading() {

    }

    @Override
    public void hideLineLoading() {

    }

    @Override
    public void showError(String genericErrorMessage) {

    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // After filtering, returning false leaves SearchView its default submit handling.
        mAdapter.getFilter().filter(query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Each text change filters the adapter again with the whole current text.
        mAdapter.getFilter().filter(newText);
        return false;
    }

    @Override
    public void initModels() {

    }

    @Override
    public void initViews(View view) {

    }
    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {

        return false;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {

        return false;
    }

    @Override
    public void HideSwipeRefresh() {

    }
}
