/*
 * Backs the playing-radio screen's favourite button with the Firebase Realtime Database node
 * "favourite", whose children are keyed by FavouriteRadio.key. checkUserFavorite attaches a live
 * listener on the current station's key that keeps the button icon and the static
 * RadioPlayerActivity.isFavorite flag in step with the database. checkIfUserExitAndAddFavourite
 * reads that flag to write or delete the entry, or opens the login screen when no one is signed
 * in. setView and start must run before the toggle, since it uses mAuth from start and the view's
 * context; destroy detaches the one live listener.
 */
package com.dralefen.smashaudio.Feature.PlayingRadio.Presenter.presenterImpl;

import android.content.Intent;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import com.dralefen.smashaudio.Feature.Login.LoginActivity;
import com.dralefen.smashaudio.Feature.Model.FavouriteRadio;
import com.dralefen.smashaudio.Feature.Model.Radio;
import com.dralefen.smashaudio.Feature.PlayingRadio.Presenter.view.PlayingRadioPresenter;
import com.dralefen.smashaudio.Feature.PlayingRadio.Presenter.view.PlayingRadioView;
import com.dralefen.smashaudio.Feature.Utils.RadioPlayerActivity;
import com.dralefen.smashaudio.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

public class PlayingRadioPresenterImpl implements PlayingRadioPresenter {

    public static final String ARGS_RADIO_MODEL = "radio_model";
    private PlayingRadioView mView;
    private DatabaseReference mDatabaseFavourite;
    private FirebaseAuth mAuth;
    private Radio radio;
    /**
     * The query and listener of the station checked last; destroy uses both to detach it.
     */
    private Query queryRef;
    private ValueEventListener mFavouriteListener;

    @Override
    public void subscribeToPlayRadioData() {
    }

    @Override
    public void start() {
        mAuth = FirebaseAuth.getInstance();
        mDatabaseFavourite = FirebaseDatabase.getInstance().getReference().child("favourite");
        // keepSynced keeps a local copy of the whole favourite node up to date, so listeners can
        // answer from the cache.
        mDatabaseFavourite.keepSynced(true);

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        // Null until the first check by a signed-in user.
        if (queryRef != null) {
            queryRef.removeEventListener(mFavouriteListener);
        }
    }

    @Override
    public void checkUserFavorite(Radio radio, ImageButton btnFavorite) {
        // A local instance, so this check works even before start has set the field; when no one
        // is signed in, nothing is attached and any earlier listener stays.
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        if (mAuth.getCurrentUser() != null) {
            String userId = mAuth.getCurrentUser().getUid();
            // The listener of the station checked before goes, so one listener follows one station.
            destroy();
            // favourites are keyed by user id followed by station name
            queryRef = FirebaseDatabase.getInstance().getReference().child("favourite")
                    .orderByKey()
                    .equalTo(FavouriteRadio.key(userId, radio.getStation()));


            // The listener stays attached until the next check or destroy and runs again whenever
            // that key changes. It shows whether this station is a favourite: the icon red and
            // isFavorite true when the key exists, the white icon and false when it is absent.
            queryRef.addValueEventListener(mFavouriteListener = new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    if (dataSnapshot.exists()) {
                        btnFavorite.setImageResource(R.drawable.ic_favorite_red_500_48dp);
                        RadioPlayerActivity.isFavorite = true;
                    } else {
                        btnFavorite.setImageResource(R.drawable.ic_favorite_white_48dp);
                        RadioPlayerActivity.isFavorite = false;
                    }
                }

                // A cancelled listen leaves the icon and flag at their last values.
                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });
        }
    }

    @Override
    public void checkIfUserExitAndAddFavourite(Radio radio, final ImageButton btnFavourite) {
        // mAuth is the field set in start, so calling this before start throws
        // NullPointerException.
        if (mAuth.getCurrentUser() != null) {
            String userId = mAuth.getCurrentUser().getUid();
            final DatabaseReference favouriteReference = FirebaseDatabase.getInstance().getReference().child("favourite").child(FavouriteRadio.key(userId, radio.getStation()));
            // Toggles on the static flag the listener maintains, so it is right for this station
            // only once that station's listener has reported.
            if (!RadioPlayerActivity.isFavorite) {
                FavouriteRadio favRadio = new FavouriteRadio(radio.getStreamUrl(), radio.getCountry(), radio.getStation(),
                        radio.getLocation(), radio.getRadioLogoUrl(), radio.getRadioArt(), radio.getFrequency(), userId);
                // setValue replaces whatever is at the key with the whole object; flag and icon
                // change at once without waiting for the write, and the listener then reports the
                // same state.
                favouriteReference.setValue(favRadio);
                RadioPlayerActivity.isFavorite = true;
                btnFavourite.setImageResource(R.drawable.ic_favorite_red_500_48dp);

            } else {
                // Deleting the key makes the live listener report absence, matching the white icon
                // set here.
                favouriteReference.removeValue();
                RadioPlayerActivity.isFavorite = false;
                btnFavourite.setImageResource(R.drawable.ic_favorite_white_48dp);

            }
        } else {
            // Needs setView first, since the login screen is started from the view's context.
            Intent intent = new Intent(mView.getContext(), LoginActivity.class);
            mView.getContext().startActivity(intent);
        }
    }

    @Override
    public void setView(@NonNull PlayingRadioView view) {
        mView = view;

    }

}
