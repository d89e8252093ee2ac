/*
 * Shows the user's favourite radios, which live in the presenter and are kept up to date through
 * its Firebase subscription. onCreateView inflates the layout and finds the list and its
 * empty-state layout; onActivityCreated then injects the presenter, attaches and starts it, builds
 * the adapter over the presenter's list and subscribes last. The presenter switches between the
 * list and the empty state through showView and hideView. Tapping a radio plays it through
 * MainActivity, unfavouriting is passed to the presenter, and the search field in the menu filters
 * the adapter in place.
 */
package com.dralefen.smashaudio.Feature.Home.RadioList.View;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralefen.smashaudio.Feature.Home.RadioList.adapter.RadioListner;
import com.dralefen.smashaudio.Feature.Home.RadioList.adapter.RadiosFavoriteAdapter;
import com.dralefen.smashaudio.Feature.Home.RadioList.presenter.PresenterView.RadioFavoriteListPresenter;
import com.dralefen.smashaudio.Feature.Home.RadioList.presenter.PresenterView.RadioFavoriteListView;
import com.dralefen.smashaudio.Feature.Model.Radio;
import com.dralefen.smashaudio.R;
import com.dralefen.smashaudio.base.BaseFragment;
import com.dralefen.smashaudio.base.presenter.Presenter;
import com.dralefen.smashaudio.internal.di.component.DaggerProjectComponent;
import com.dralefen.smashaudio.internal.di.module.ProjectModule;
import com.dralefen.smashaudio.smashmusic.activities.MainActivity;

import javax.inject.Inject;

public class FavouriteRadioListFragment extends BaseFragment implements RadioFavoriteListView,
        SearchView.OnQueryTextListener, MenuItem.OnActionExpandListener {
    public static final String ARGS_RADIO_ARRAYLIST = "radio_arraylist";
    public static final String ARGS_RADIO_MODEL = "radio_model";
    private RadiosFavoriteAdapter mAdapter;
    private View mRootView;
    /**
     * Found in initViews, which onCreateView calls before injection runs, so setUpAdapter can use
     * it.
     */
    RecyclerView recyclerView;
    /**
     * Layout shown in place of the list when hideView is called.
     */
    RelativeLayout linNoFav;
    private LinearLayoutManager mLayoutManager;
    @Inject
    RadioFavoriteListPresenter mPresenter;
    private CountryRadioListFragment.ItemClickListenter mItemClickListener;
    @SuppressLint("ValidFragment")
    public FavouriteRadioListFragment(CountryRadioListFragment.ItemClickListenter listenter){
        super();
        this.mItemClickListener = listenter;
    }

    public FavouriteRadioListFragment(){
        super();
    }
    /**
     * The no-argument constructor is used, so mItemClickListener stays null and the arguments
     * bundle is empty.
     */
    public static FavouriteRadioListFragment newInstance() {
        FavouriteRadioListFragment fragment = new FavouriteRadioListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectInjector() {
        DaggerProjectComponent.builder()
                .projectModule(new ProjectModule(getActivity()))
                .build()
                .inject(this);
        // The view is attached and the layout manager created before setUpAdapter uses them.
        mPresenter.setView(this);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mPresenter.start();
        setUpAdapter();
        // Subscribing last means the views and the adapter already exist when the presenter starts
        // reporting favourites.
        mPresenter.subscribeToRadioFavoriteListFromFirebase();
    }

    @Override
    public void initViews(View rootView) {
        // Both ids must be present in fragment_favourite, the layout inflated in onCreateView.
        recyclerView = rootView.findViewById(R.id.rec_radiofavoritelist);
        linNoFav = rootView.findViewById(R.id.lin_no_fav);
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_favourite, container, false);
        initViews(mRootView);
        return mRootView;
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
    public RadiosFavoriteAdapter getAdapter() {
        return mAdapter;
    }
    @Override
    public void setUpAdapter() {
        // The adapter shows the list object returned by the presenter's getmRadioList.
        mAdapter = new RadiosFavoriteAdapter(getContext(), mPresenter.getmRadioList(), new RadioListner() {
            // Playback goes through the host activity, which must be a MainActivity for the cast
            // to succeed.
            @Override
            public void ItemClick(Radio radio, int position) {
                ((MainActivity)getActivity()).subscribeToPlayRadio(radio);
            }
            @Override
            public void unFavorite(Radio radio,int position) {
                // Only the presenter is told here; this method leaves the adapter's rows
                // unchanged.
                mPresenter.unFavorite(radio);
            }
        });
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
    }
    @Override
    public void HideSwipeRefresh() {

    }
    @Override
    public void initModels() {

    }

    /**
     * Swaps the list for the empty-state layout; showView below does the reverse.
     */
    @Override
    public void hideView() {
        recyclerView.setVisibility(View.GONE);
        linNoFav.setVisibility(View.VISIBLE);
    }

    @Override
    public void showView() {
        recyclerView.setVisibility(View.VISIBLE);
        linNoFav.setVisibility(View.GONE);
    }


    @Override
    public void showError(String error) {

    }

    @Override
    public void showLineLoading() {

    }

    @Override
    public void hideLineLoading() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        injectInjector();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The action view is the framework android.widget.SearchView, which matches this file's
        // import. Its text filters the adapter in place, instead of the radio search opening on this tab.
        menu.removeItem(R.id.action_search);
        // Removing the item first leaves only this menu's action_search for findItem to return
        // below.
        inflater.inflate(R.menu.home_search, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchItem.getActionView();

        // This fragment handles the query itself through onQueryTextSubmit and onQueryTextChange.
        searchView.setOnQueryTextListener(this);
        searchView.setQueryHint("Search");
        super.onCreateOptionsMenu(menu, inflater);
    }

   /**
    * Submitting runs the same filter as typing, and returning false leaves the SearchView to apply
    * its default handling.
    */
   @Override
    public boolean onQueryTextSubmit(String query) {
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


}
