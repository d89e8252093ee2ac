/*
 * Shows a filterable list of radio stations in a RecyclerView, with each row holding a name, a
 * logo, genres and a favourite star, and passes row taps to a RadioListner. The constructor keeps
 * the full list and a filtered view that starts as the same list object. getFilter replaces only
 * the filtered view, and getItemCount and onBindViewHolder read it. Favourites live in the
 * Firebase Realtime Database under "favourite", keyed by FavouriteRadio.key of the user id and
 * station. Binding subscribes each holder to its station's entry to paint the star, and tapping
 * the star reads that entry once and then writes or removes it.
 */
package com.dralefen.smashaudio.Feature.Home.RadioList.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.appthemeengine.Config;
import com.dralefen.smashaudio.Feature.Login.LoginActivity;
import com.dralefen.smashaudio.Feature.Model.FavouriteRadio;
import com.dralefen.smashaudio.Feature.Model.Radio;
import com.dralefen.smashaudio.R;
import com.dralefen.smashaudio.smashmusic.utils.Helpers;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.mopub.mobileads.MoPubView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class RadiosAdapter extends RecyclerView.Adapter<RadiosAdapter.ViewHolder> implements Filterable {

    private static final int CONTENT_TYPE = 0;
    private static final int AD_TYPE = 1;


    private Context mContext;
    private List<Radio> mRadioList;
    private RadioListner mListener;
    private boolean isFavorite = false;

    /**
     * Rows currently shown. This is the same object as mRadioList until the filter publishes, and
     * it goes back to mRadioList itself when the query is empty.
     */
    private List<Radio> radioListFiltered;
    /**
     * Theme key read once from Helpers. onBindViewHolder passes it to Config.textColorPrimary so
     * the name and genre text follow the app theme.
     */
    String ateKey;

    public RadiosAdapter(Context context, List<Radio> radios, RadioListner listner) {

        mContext = context;
        mRadioList = radios;
        mListener = listner;
        radioListFiltered = radios;
        ateKey = Helpers.getATEKey(this.mContext);
    }

    @Override
    public RadiosAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_radio, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Caches the row's views plus the Firebase query and child listener of the station it is bound
     * to, so checkUserFavorite can detach the old subscription when the holder is rebound.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View mItemView;

        private MoPubView moPubView;

        AppCompatTextView stationName;

        AppCompatTextView radioFreq;

        AppCompatImageView radioLogo;

        ImageView radioFavorite;

        /**
         * The query and listener are set together in checkUserFavorite. Both stay null until the
         * first bind with a signed-in user.
         */
        Query mFavouriteQuery;

        ChildEventListener mFavouriteListener;


        ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            stationName = (AppCompatTextView) itemView.findViewById(R.id.radiolist_radiostation);
            radioFreq = (AppCompatTextView) itemView.findViewById(R.id.radiolist_radio_freq);
            radioLogo = (AppCompatImageView) itemView.findViewById(R.id.radiolist_logo);
            radioFavorite = (ImageView) itemView.findViewById(R.id.radio_favourite);

        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        if (radioListFiltered == null) {
            return 0;
        }

        return radioListFiltered.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Bind-time index passed on by both click listeners. It is not updated if rows move
        // without a rebind.
        final int newPosition = position;

        final Radio model = radioListFiltered.get(position);


        //radio name
        holder.stationName.setText(model.getStation());

        holder.stationName.setTextColor(Config.textColorPrimary(mContext, ateKey));

        //radio logo
        if (model.getRadioLogoUrl() != null && !model.getRadioLogoUrl().isEmpty()) {

            // Reached only with a non-empty logo URL, so getRadioArt must be non-null here. Art
            // equal to "empty", in any letter case, selects the bundled default instead of the
            // URL.
            if (model.getRadioArt().equalsIgnoreCase("empty")) {
                Glide.with(mContext)
                        .load(R.drawable.radio_default_art)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.radioLogo);
            } else {
                // Universal Image Loader fetches the URL with memory caching. Both showImageOnFail
                // and onLoadingFailed fall back to the bundled default art.
                ImageLoader.getInstance().displayImage(model.getRadioLogoUrl(), holder.radioLogo, new DisplayImageOptions.Builder().cacheInMemory(true).showImageOnFail(R.drawable.radio_default_art).build(), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        holder.radioLogo.setImageBitmap(loadedImage);

                    }

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                        // While the download runs, the default art is decoded synchronously from
                        // drawables and shown, so the row shows a placeholder rather than whatever
                        // bitmap the view held before.
                        Bitmap icon = ImageLoader.getInstance().loadImageSync("drawable://" + R.drawable.radio_default_art);

                        holder.radioLogo.setImageBitmap(icon);
                        super.onLoadingStarted(imageUri, view);

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {


                        Bitmap icon = ImageLoader.getInstance().loadImageSync("drawable://" + R.drawable.radio_default_art);

                        holder.radioLogo.setImageBitmap(icon);

                    }
                });
            }

        } else {
            // With no logo URL at all, Glide shows the default art and caches the resource on
            // disk.
            Glide.with(mContext)
                    .load(R.drawable.radio_default_art)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.radioLogo);
        }


        //genres shown in the frequency line
        holder.radioFreq.setTextColor(Config.textColorPrimary(mContext, ateKey));

        // Genres go into the frequency view. A station with null or empty genres reads "Variety".
        if (model.getGenres() != null && !model.getGenres().isEmpty()) {
            holder.radioFreq.setText(String.valueOf(model.getGenres()));
        } else {
            holder.radioFreq.setText("Variety");
        }


        // Must run on every bind, because it resets the star and moves the holder's Firebase
        // subscription to this station.
        checkUserFavorite(model, holder, position);

        //radio click
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.ItemClick(model, newPosition);
            }
        });

        holder.radioFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle ends with notifyItemChanged, which rebinds the row and so runs
                // checkUserFavorite again for the same station.
                checkIfUserExitAndAddFavourite(model, holder, newPosition);
            }
        });

    }


    private int getRealPosition(int position) {
        return position - position / 8;
    }


    /**
     * Toggles the station's favourite for the signed-in user, or opens LoginActivity when nobody
     * is signed in. A single-value query looks up the key. If the key is absent, it stores a
     * FavouriteRadio built from the station's fields and the user id and paints the star red. If
     * the key is present, it removes the entry and paints the star black. In both cases
     * notifyItemChanged(position) rebinds the row, and a read error is shown as a long Toast with
     * the exception message.
     */
    public void checkIfUserExitAndAddFavourite(final Radio model, final ViewHolder holder, final int position) {

        FirebaseAuth auth = FirebaseAuth.getInstance();

        if (auth.getCurrentUser() != null) {
            final String user_id = auth.getCurrentUser().getUid();


            final DatabaseReference manageReference = FirebaseDatabase.getInstance().getReference().child("favourite");
            // Same key as the query below, so the write or delete lands on the entry that was just
            // checked.
            final DatabaseReference favouriteReference = manageReference.child(FavouriteRadio.key(user_id, model.getStation()));

            // toggles the favourite entry of this user and station
            manageReference.orderByKey().equalTo(FavouriteRadio.key(auth.getCurrentUser().getUid(), model.getStation())).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    // exists() is false when no child matches the key, which means the station is
                    // not yet a favourite.
                    if (!dataSnapshot.exists()) {

                        FavouriteRadio favouriteRadio = new FavouriteRadio(model.getStreamUrl(), model.getCountry(), model.getStation(), model.getLocation(), model.getRadioLogoUrl(), model.getRadioArt(), model.getFrequency(), user_id);
                        favouriteReference.setValue(favouriteRadio);

                        holder.radioFavorite.setImageResource(R.drawable.ic_star_border_red_500_36dp);
                        notifyItemChanged(position);

                    } else {

                        favouriteReference.removeValue();
                        holder.radioFavorite.setImageResource(R.drawable.ic_star_border_black_36dp);
                        notifyItemChanged(position);
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    Toast.makeText(mContext, databaseError.toException().getMessage(), Toast.LENGTH_LONG).show();
                }
            });


        } else {

            // A signed-out tap writes nothing and only sends the user to log in.
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);

        }


    }

    /**
     * Binding half of the favourite feature: it paints the star from the database for the
     * signed-in user and keeps it live. onChildAdded turns the star red when the entry exists.
     * Removals and changes are ignored, so a black star after an unfavourite comes from the toggle
     * and from the reset below during the rebind. Without a signed-in user the method does
     * nothing.
     */
    public void checkUserFavorite(Radio model, ViewHolder holder, int position) {

        FirebaseAuth auth = FirebaseAuth.getInstance();

        if (auth.getCurrentUser() != null) {


            DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("favourite");
            // Plain concatenation of the user id and station, used only in the log output below.
            final String userIdstation = auth.getCurrentUser().getUid() + model.getStation();
            // Same key as checkIfUserExitAndAddFavourite uses. The holder keeps the listener, which
            // fires for later additions, and drops the one of the station it showed before; the
            // star starts plain, as that station's may have been red.
            if (holder.mFavouriteListener != null) {
                holder.mFavouriteQuery.removeEventListener(holder.mFavouriteListener);
            }
            holder.radioFavorite.setImageResource(R.drawable.ic_star_border_black_36dp);
            holder.mFavouriteQuery = databaseReference.orderByKey().equalTo(FavouriteRadio.key(auth.getCurrentUser().getUid(), model.getStation()));
            holder.mFavouriteListener = holder.mFavouriteQuery.addChildEventListener(new ChildEventListener() {
                @Override
                public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                    if (dataSnapshot.exists()) {

                        holder.radioFavorite.setImageResource(R.drawable.ic_star_border_red_500_36dp);
                        Log.v("datasnapshot", "rea");
                        Log.v("userIdstation", "" + userIdstation);

                    }
                }

                @Override
                public void onChildChanged(DataSnapshot dataSnapshot, String s) {


                }

                @Override
                public void onChildRemoved(DataSnapshot dataSnapshot) {


                }

                @Override
                public void onChildMoved(DataSnapshot dataSnapshot, String s) {

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });

        }

    }


    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so an id refers to a different radio once the
        // filter changes the rows.
        return position;
    }


    @Override
    public Filter getFilter() {
        // performFiltering runs on a worker thread and publishResults swaps the rows on the UI
        // thread. An empty query restores the full list. Otherwise a radio is kept when the
        // lowercased query is a substring of its lowercased station or country, or of its genres
        // when it has any. Example: "jazz" keeps a station named "Smooth JAZZ FM", and also one
        // whose genres read "Jazz, Blues". Station and country must be non-null.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                FilterResults filterResults = new FilterResults();
                if (charString.isEmpty()) {
                    filterResults.values = mRadioList;
                } else {
                    List<Radio> filteredList = new ArrayList<>();
                    for (Radio radio : mRadioList) {

                        if (radio.getGenres() != null && !radio.getGenres().isEmpty()) {
                            if (radio.getStation().toLowerCase().contains(charString.toLowerCase()) || radio.getCountry().toLowerCase().contains(charString.toLowerCase()) || radio.getGenres().toLowerCase().contains(charString.toLowerCase())) {
                                filteredList.add(radio);
                            }
                        } else {
                            if (radio.getStation().toLowerCase().contains(charString.toLowerCase()) || radio.getCountry().toLowerCase().contains(charString.toLowerCase())) {
                                filteredList.add(radio);
                            }
                        }


                    }

                    filterResults.values = filteredList;
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast needs an ArrayList. Filtered results always are one, and for an empty
                // query the constructor's list is returned as it is. notifyDataSetChanged then
                // rebinds every visible row.
                radioListFiltered = (ArrayList<Radio>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
