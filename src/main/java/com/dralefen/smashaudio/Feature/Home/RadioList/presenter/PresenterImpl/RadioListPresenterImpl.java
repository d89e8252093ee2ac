/*
 * Loads every station under the Firebase "RadioList" node into a list that the view's adapter
 * displays, keeps a copy of the full result, and narrows the shown list by station name. start
 * must follow setView. A subscribe method then attaches a value listener whose callback clears and
 * refills mRadioList, copies it into mRadioListCache and notifies the adapter. searchView filters
 * from that cache, and destroy detaches the stored listener.
 */
package com.dralefen.smashaudio.Feature.Home.RadioList.presenter.PresenterImpl;

import androidx.annotation.NonNull;

import com.dralefen.smashaudio.Feature.Home.RadioList.presenter.PresenterView.RadioListPresenter;
import com.dralefen.smashaudio.Feature.Home.RadioList.presenter.PresenterView.RadioListView;
import com.dralefen.smashaudio.Feature.Model.Radio;
import com.dralefen.smashaudio.Feature.Utils.ProgressBarHandler;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class RadioListPresenterImpl implements RadioListPresenter {

    private List<Radio> mRadioList = new ArrayList<>();
    /**
     * Full, unfiltered copy taken after each load. searchView reads from it, so clearing
     * mRadioList for a search loses no stations.
     */
    private List<Radio> mRadioListCache = new ArrayList<>();
    private RadioListView mView;
    private DatabaseReference mDatabaseRadioList;
    private ValueEventListener mListener;
    private FirebaseAuth mAuth;
    private Radio radio;
    private ProgressBarHandler progressBarHandler;

    @Override
    public void start() {

        progressBarHandler = new ProgressBarHandler(mView.getContext());
        mDatabaseRadioList = FirebaseDatabase.getInstance().getReferenceFromUrl("https://YOUR_PROJECT_ID.firebaseio.com/RadioList");
        mAuth = FirebaseAuth.getInstance();
        mDatabaseRadioList.keepSynced(true);
    }

    @Override
    public void subscribeToRadioListFromFirebase() {

        // The progress bar shows until the first data or cancel callback hides it. Later changes
        // call hide again.
        progressBarHandler.show();
        mListener = mDatabaseRadioList.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                radio = dataSnapshot.getValue(Radio.class);

                if (mRadioList != null && mRadioList.size() > 0){ mRadioList.clear(); }


                // Each child of RadioList becomes one Radio, in the order the snapshot returns
                // them.
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    Radio model = snapshot.getValue(Radio.class);
                    mRadioList.add(model);
                }
                // A new list is built each time, so the cache is never the same object as
                // mRadioList.
                mRadioListCache = new ArrayList<>(mRadioList);

                mView.getAdapter().notifyDataSetChanged();
                progressBarHandler.hide();

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

                progressBarHandler.hide();

            }
        });


    }

    @Override
    public void subscribeToRefreshRadioListFromFirebase() {
        // The listener attached before is removed first, so one listener clears and refills the
        // list on each later change.
        if (mListener != null) {
            mDatabaseRadioList.removeEventListener(mListener);
        }
        mListener = mDatabaseRadioList.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                radio = dataSnapshot.getValue(Radio.class);

                if (mRadioList != null && mRadioList.size() > 0){ mRadioList.clear(); }

                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    Radio model = snapshot.getValue(Radio.class);
                    mRadioList.add(model);
                }
                mRadioListCache = new ArrayList<>(mRadioList);

                mView.getAdapter().notifyDataSetChanged();
                mView.HideSwipeRefresh();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

                // On cancel the list is not changed. The indicator is hidden and the adapter
                // redraws its current rows.
                mView.HideSwipeRefresh();
                mView.getAdapter().notifyDataSetChanged();
            }
        });
    }


    @Override
    public List<Radio> getmRadioList() {
        // Returns the same list object that the listeners and searchView clear and refill.
        return mRadioList;
    }

    @Override
    public void searchView(String searchQuery) {

        final String searchString = searchQuery.toLowerCase();
        // Clears the shown list and refills it from the cache with stations whose lowercased name
        // contains the lowercased query, so "Jazz" keeps "Smooth JAZZ 24". An empty query matches
        // every name and restores the full list. Nothing is notified here, so the caller must
        // refresh the adapter.
        mRadioList.clear();

        for(Radio model : mRadioListCache){

            if(model.getStation().toLowerCase().contains(searchString)){

                mRadioList.add(model);
            }
        }
    }


    @Override
    public void setView(@NonNull RadioListView view) {
        mView = view;
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
        if (mListener != null) {
            // Detaches the stored listener so that later database changes no longer reach the view
            // after destroy.
            mDatabaseRadioList.removeEventListener(mListener);
        }
    }
}
