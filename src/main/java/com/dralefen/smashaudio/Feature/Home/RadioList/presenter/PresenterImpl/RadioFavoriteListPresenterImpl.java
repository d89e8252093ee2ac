/*
 * Loads the signed-in user's favourite stations from the Firebase "favourite" node into one list
 * that the view's adapter displays, and removes a favourite on request. setView must come first,
 * then start builds the database reference, the auth instance and the progress handler. Each
 * subscribe method replaces any earlier query listener with one filtered on the userId field, so
 * one listener at a time refills the list, and destroy detaches it. The list object is cleared and
 * refilled in place, never replaced.
 */
package com.dralefen.smashaudio.Feature.Home.RadioList.presenter.PresenterImpl;

import android.util.Log;

import androidx.annotation.NonNull;

import com.dralefen.smashaudio.Feature.Home.RadioList.presenter.PresenterView.RadioFavoriteListPresenter;
import com.dralefen.smashaudio.Feature.Home.RadioList.presenter.PresenterView.RadioFavoriteListView;
import com.dralefen.smashaudio.Feature.Model.FavouriteRadio;
import com.dralefen.smashaudio.Feature.Model.Radio;
import com.dralefen.smashaudio.Feature.Utils.ProgressBarHandler;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RadioFavoriteListPresenterImpl implements RadioFavoriteListPresenter {

    /**
     * getmRadioList returns this same instance, so anything holding the reference sees new data
     * once the adapter is notified.
     */
    private List<Radio> mRadioFavoriteList = new ArrayList<>();
    private Query queryRef;
    private ValueEventListener mListener;
    private RadioFavoriteListView mView;
    private DatabaseReference mDatabaseFavourite;
    private FirebaseAuth mAuth;
    private ProgressBarHandler progressBarHandler;

    @Override
    public void start() {

        // start needs setView to have run first. Both subscribe methods and unFavorite need start,
        // because they read mDatabaseFavourite or mAuth.
        progressBarHandler = new ProgressBarHandler(mView.getContext());
        mDatabaseFavourite = FirebaseDatabase.getInstance().getReferenceFromUrl("https://YOUR_PROJECT_ID.firebaseio.com/favourite");
        mAuth = FirebaseAuth.getInstance();
        // keepSynced keeps a local copy of the favourite node updated, so queries can be answered
        // from the local cache.
        mDatabaseFavourite.keepSynced(true);
    }

    @Override
    public void subscribeToRadioFavoriteListFromFirebase() {


        if(mAuth.getCurrentUser()!=null) {

            if (mListener != null) {
                // Detaches the previous listener before the new query is built. Without this, each
                // call would add one more listener that also refills the list.
                queryRef.removeEventListener(mListener);
            }
            queryRef = mDatabaseFavourite.orderByChild("userId").equalTo(mAuth.getCurrentUser().getUid());

            // The listener stays attached until the next subscription or destroy removes it, and
            // every later change refills the list.
            mListener = queryRef.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {


                    // With no favourites the view is hidden and the list is not touched. Otherwise
                    // the list is cleared and rebuilt from each child, read as a Radio.
                    if(dataSnapshot.getChildrenCount()==0){
                        mView.hideView();
                    }else{
                        Iterator<DataSnapshot> iterator = dataSnapshot.getChildren().iterator();

                        if (mRadioFavoriteList != null && mRadioFavoriteList.size() > 0){ mRadioFavoriteList.clear(); }

                        while (iterator.hasNext()) {
                            DataSnapshot ds = iterator.next();
                            Radio model = ds.getValue(Radio.class);
                            mRadioFavoriteList.add(model);
                        }

                        // results found
                        mView.showView();
                        mView.getAdapter().notifyDataSetChanged();

                    }



                }
                @Override
                public void onCancelled(DatabaseError databaseError) {
                    Log.e("Main Activity", "loadname:onCancelled", databaseError.toException());
                }
            });
        }else{
            mView.hideView();

        }

    }

    @Override
    public void subscribeToRadioRefreshFavoriteListFromFirebase() {
        if (mAuth.getCurrentUser() != null) {
            // When no user is signed in, nothing is loaded and the swipe refresh is just hidden.
            if (mListener != null) {
                queryRef.removeEventListener(mListener);
            }
            queryRef = mDatabaseFavourite.orderByChild("userId").equalTo(mAuth.getCurrentUser().getUid());

        mListener = queryRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Here zero children just empties the list and still notifies the adapter, with no
                // hideView call.
                Iterator<DataSnapshot> iterator = dataSnapshot.getChildren().iterator();

                if (mRadioFavoriteList != null && mRadioFavoriteList.size() > 0) {
                    mRadioFavoriteList.clear();
                }

                while (iterator.hasNext()) {
                    DataSnapshot ds = iterator.next();
                    Radio model = ds.getValue(Radio.class);
                    mRadioFavoriteList.add(model);
                }

                // The swipe refresh indicator is hidden on success, on cancel, and when no user is
                // signed in.
                mView.HideSwipeRefresh();
                mView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("Main Activity", "loadname:onCancelled", databaseError.toException());
                mView.HideSwipeRefresh();
            }
        });

        } else {
            mView.HideSwipeRefresh();
        }
    }

    @Override
    public void unFavorite(Radio radio) {
        FirebaseDatabase database;
        DatabaseReference myRef;

        database = FirebaseDatabase.getInstance();
        myRef = database.getReference().child("favourite");
        // Needs a signed-in user, because getCurrentUser is dereferenced. The key is the same one
        // the search adapter writes, so this deletes that record and any attached value listener
        // refills the list without it.
        myRef.child(FavouriteRadio.key(mAuth.getCurrentUser().getUid(), radio.getStation())).removeValue();
    }


    @Override
    public List<Radio> getmRadioList() {
        return mRadioFavoriteList;
    }

    @Override
    public void setView(@NonNull RadioFavoriteListView view) {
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
        // Removes the listener so that later database changes no longer reach the view after
        // destroy.
        if (mListener != null) {
            queryRef.removeEventListener(mListener);
        }
    }
}
