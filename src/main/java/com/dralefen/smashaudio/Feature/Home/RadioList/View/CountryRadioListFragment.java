/*
 * Shows the radios of one country, which arrive as a JSON string in the fragment arguments
 * together with the country name. onCreateView inflates the data-bound layout, parses the
 * arguments into radioList and puts the country name in the toolbar title. onActivityCreated then
 * runs injection, which attaches and starts the presenter and builds the adapter over the parsed
 * list, so the arguments must be read before the adapter is set up. Tapping a radio records it as
 * the last one played and passes it to the listener given at construction, while the search menu
 * item opens a separate search activity.
 */
package com.dralefen.smashaudio.Feature.Home.RadioList.View;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dralefen.smashaudio.Feature.Home.RadioList.adapter.RadioListner;
import com.dralefen.smashaudio.Feature.Home.RadioList.adapter.RadiosAdapter;
import com.dralefen.smashaudio.Feature.Home.RadioList.adapter.RadiosGridAdapter;
import com.dralefen.smashaudio.Feature.Home.RadioList.presenter.PresenterView.RadioListPresenter;
import com.dralefen.smashaudio.Feature.Home.RadioList.presenter.PresenterView.RadioListView;
import com.dralefen.smashaudio.Feature.Model.Radio;
import com.dralefen.smashaudio.Feature.Utils.AutoClearedValue;
import com.dralefen.smashaudio.Feature.Utils.PreferenUtil.PreferenUtil;
import com.dralefen.smashaudio.Feature.Utils.RadioPlayerActivity;
import com.dralefen.smashaudio.R;
import com.dralefen.smashaudio.base.BaseFragment;
import com.dralefen.smashaudio.base.presenter.Presenter;
import com.dralefen.smashaudio.databinding.FragmentRadioListBinding;
import com.dralefen.smashaudio.internal.di.component.DaggerProjectComponent;
import com.dralefen.smashaudio.internal.di.module.ProjectModule;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mopub.mobileads.MoPubView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CountryRadioListFragment  extends BaseFragment implements RadioListView,
        SearchView.OnQueryTextListener, MenuItem.OnActionExpandListener {
    public static final String ARGS_RADIO_ARRAYLIST = "radio_arraylist";
    public static final String ARGS_COUNTRY_NAME = "country_name";
    public static final String ARGS_RADIO_MODEL = "radio_model";
    /**
     * Raw JSON array of radios as it was put into the arguments by newInstance.
     */
    private String radioJsonList;
    private String countryName;
    private RadiosAdapter mAdapter;
    /**
     * Starts empty and is replaced by the parsed list in readArgs, so without an arguments bundle
     * the adapter shows no rows.
     */
    private List<Radio> radioList = new ArrayList<>();
    private FragmentRadioListBinding dataBinding;
    /**
     * Wraps the same binding as dataBinding and is bound to this fragment; setUpAdapter reaches
     * the RecyclerView through it.
     */
    private AutoClearedValue<FragmentRadioListBinding> binding;
    /**
     * Created in injectInjector, just before setUpAdapter hands it to the RecyclerView.
     */
    private LinearLayoutManager mLayoutManager;
    @Inject
    RadioListPresenter mPresenter;
    private RadiosGridAdapter mRadioAdapter;
    private ItemClickListenter mItemClickListener = null;
    private MoPubView moPubView;
    /**
     * The listener is kept only in a field and not in the arguments, so an instance built with the
     * no-argument constructor has a null listener and taps then only update the preferences.
     */
    @SuppressLint("ValidFragment")
    public CountryRadioListFragment(ItemClickListenter listenter){
        super();
        this.mItemClickListener = listenter;
    }

    public CountryRadioListFragment(){
        super();
    }
    /**
     * The list and the country name go into the arguments as strings, while the listener can only
     * travel through the constructor.
     */
    public static CountryRadioListFragment newInstance(String radioArrayList,String CountryName,ItemClickListenter listenter){
        CountryRadioListFragment fragment = new CountryRadioListFragment(listenter);
        Bundle args = new Bundle();
        args.putString(ARGS_RADIO_ARRAYLIST,radioArrayList);
        args.putString(ARGS_COUNTRY_NAME,CountryName);
        fragment.setArguments(args);

        return fragment;
    }
    /**
     * When there are no arguments, radioJsonList and countryName stay null and radioList keeps its
     * empty initial value.
     */
    private void readArgs(){
        Bundle args = getArguments();
        if (args !=null){
            radioJsonList = args.getString(ARGS_RADIO_ARRAYLIST);
            countryName = args.getString(ARGS_COUNTRY_NAME);

            convertFromJsonToRadioList(radioJsonList);
        }
    }


    @Override
    public Presenter getPresenter() {
        return mPresenter;
    }


    //  override method
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that the options menu callbacks, including onPrepareOptionsMenu, are delivered
        // to this fragment.
        setHasOptionsMenu(true);
    }

    /**
     * The menu is inflated elsewhere; on this screen share and shuffle are hidden and the search
     * item opens RadioSearchActivity.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem shareitem = menu.findItem(R.id.popup_song_share);
        shareitem.setVisible(false);
        MenuItem shuffleitem = menu.findItem(R.id.action_shuffle);
        shuffleitem.setVisible(false);
        MenuItem searchitem = menu.findItem(R.id.action_search);
        searchitem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (getActivity() !=null){
                    Intent intent = new Intent(getActivity(), RadioSearchActivity.class);
                    startActivity(intent);
                }
                // Returning true marks the click as handled, so the item gets no default handling
                // after the activity is started.
                return true;
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection runs here rather than in onCreate because it ends in setUpAdapter, which needs
        // the binding and radioList filled in by onCreateView.
        injectInjector();
    }

    @Override
    protected void injectInjector() {
        DaggerProjectComponent.builder()
                .projectModule(new ProjectModule(getActivity()))
                .build()
                .inject(this);
        // The view is attached before start() is called, and the layout manager is created before
        // setUpAdapter hands it to the RecyclerView.
        mPresenter.setView(this);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mPresenter.start();
        setUpAdapter();
    }

    @Override
    public RadiosAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setUpAdapter() {
        // The adapter is built over the list parsed in readArgs.
        mAdapter = new RadiosAdapter(getContext(),radioList, new RadioListner() {
            @Override
            public void ItemClick(Radio radio, int position) {

                // The radio and the option "radio" are saved as the last played before the host is
                // told, and saving happens even when no listener is set.
                PreferenUtil preferenUtil =  PreferenUtil.getInstant(getContext());
                preferenUtil.saveLastRadioPlayed(radio);
                preferenUtil.saveLastOptionOfPlayed("radio");

                if (mItemClickListener !=null){
                    mItemClickListener.onItemClick(radio);
                }

            }

            @Override
            public void unFavorite(Radio radio, int position) {}
        });
        // Tells the RecyclerView that its own size does not depend on how many items the adapter
        // holds.
        binding.get().recRadiolist.setHasFixedSize(true);
        binding.get().recRadiolist.setLayoutManager(mLayoutManager);
        binding.get().recRadiolist.setAdapter(mAdapter);

    }

    @Override
    public void initViews(View view) {}

    @Override
    public void showError(String message) {}

    @Override
    public void showLineLoading() {}

    @Override
    public void hideLineLoading() {}

    @Override
    public void HideSwipeRefresh() {}

    @Override
    public void initModels() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the root view and the framework
        // attaches it to the container.
        dataBinding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_radio_list, container, false);
        // The arguments are read before setupToolbar so that countryName is already set when it
        // becomes the title.
        readArgs();

        binding = new AutoClearedValue<>(this, dataBinding);
        setupToolbar(dataBinding.getRoot());


        // The open button starts RadioPlayerActivity directly, without passing any radio in the
        // intent.
        binding.get().open.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {

               Intent intent = new Intent(getContext(), RadioPlayerActivity.class);
               startActivity(intent);
           }
       });

        return dataBinding.getRoot();
    }

    private void iniActionbar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(binding.get().toolbar);
        ActionBar ab = ((AppCompatActivity)getActivity()).getSupportActionBar();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(countryName);
        ab.setDisplayHomeAsUpEnabled(true);
    }
    /**
     * Makes the layout's toolbar the host's action bar, which requires the host to be an
     * AppCompatActivity, then shows the country name and the up arrow.
     */
    private void setupToolbar(View rootView) {
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar ab = ((AppCompatActivity)getActivity()).getSupportActionBar();
        ab.setTitle(countryName);
        ab.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Filtering goes through the adapter's Filter, and returning false leaves the SearchView
        // to apply its default handling.
        mAdapter.getFilter().filter(query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        mAdapter.getFilter().filter(newText);
        return false;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem item) {
        return false;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem item) {
        return false;
    }

    /**
     * The anonymous TypeToken subclass keeps the element type Radio, which List.class alone would
     * lose to erasure, so Gson builds Radio objects.
     */
    private void convertFromJsonToRadioList(String radioList){
         Gson gson = new Gson();
        Type listType = new TypeToken<List<Radio>>(){}.getType();
        this.radioList = gson.fromJson(radioList,listType);
    }

    // Custom interface
    public interface ItemClickListenter {
        void onItemClick(Radio radio);
    }


}
