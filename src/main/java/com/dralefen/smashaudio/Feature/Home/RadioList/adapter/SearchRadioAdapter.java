/*
 * Binds a list of Radio objects into rows that show the station name, a logo and a favourite star,
 * and toggles a per-user favourite record in the Firebase Realtime Database when the star is
 * tapped. Rows are read from searchResults, which a caller replaces through updateSearchResults. A
 * tap on a row goes to the RadioListner. A tap on the star checks sign-in and then adds or removes
 * the favourite under a key that FavouriteRadio.key builds from the user id and station name.
 * getFilter narrows mRadioList by station or location into radioListFiltered, and
 * checkUserFavorite can turn a row's star red from the database.
 */
package com.dralefen.smashaudio.Feature.Home.RadioList.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchRadioAdapter extends RecyclerView.Adapter<SearchRadioAdapter.ViewHolder>
        implements Filterable {
    private List<Radio> mRadioList;
    private boolean isFavorite=false;
    private List<Radio> radioListFiltered;
    /**
     * Starts as an immutable empty list, so the adapter reports zero rows until
     * updateSearchResults supplies one. Each element is cast to Radio when bound.
     */
    private List searchResults = Collections.emptyList();
    private Context mContext;
    private RadioListner mListener;


    /**
     * Theme key read once in the constructor from Helpers.getATEKey and passed to Config to pick
     * the station name text colour.
     */
    String ateKey;
    /**
     * Holds the row views, looked up once from item_radio, so binding only sets values.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        View mItemView;
        AppCompatTextView stationName, radioFreq;

        AppCompatImageView radioLogo;

        ImageView radioFavorite;
        ViewHolder(View v){
            super(v);
            mItemView = v;
            stationName= (AppCompatTextView) v.findViewById(R.id.radiolist_radiostation);
            radioFreq= (AppCompatTextView) v.findViewById(R.id.radiolist_radio_freq);
            radioLogo = (AppCompatImageView) v.findViewById(R.id.radiolist_logo);
            radioFavorite = (ImageView) v.findViewById(R.id.radio_favourite);
        }
    }

    public SearchRadioAdapter(Context context, RadioListner radioListner) {
        this.mContext = context;
        this.mListener=radioListner;
        ateKey = Helpers.getATEKey(mContext);


    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_radio, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public int getItemCount() {
        // The row count follows searchResults, not mRadioList or radioListFiltered.
        return searchResults.size();
    }

    @Override
    public long getItemId(int position){
        // Uses the position as the item id, so an id names a slot rather than a particular
        // station.
        return position;

    }

    @Override
    public int getItemViewType(int position){
        // Gives every position its own view type, so RecyclerView only hands a recycled holder to
        // the position it was built for.
        return position;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Radio model = (Radio) searchResults.get(position);
        holder.stationName.setText(model.getStation());
        holder.stationName.setTextColor(Config.textColorPrimary(mContext, ateKey));

        // Falls back to the default art when the logo URL is null or empty, or when radioArt is
        // the word "empty" in any case. Only a non-empty URL with any other radioArt is loaded
        // from the network, centre-cropped. Every path caches with DiskCacheStrategy.ALL.
        if (model.getRadioLogoUrl() != null && !model.getRadioLogoUrl().isEmpty()) {
            if (model.getRadioArt()
                    .equalsIgnoreCase("empty")) {
                Glide.with(mContext).load(R.drawable.radio_default_art)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.radioLogo);
            } else {
                Glide.with(mContext).load(model.getRadioLogoUrl()).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop().into(holder.radioLogo);
            }
        } else {
            Glide.with(mContext).load(R.drawable.radio_default_art).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.radioLogo);

        }


        // model and position are captured at bind time, so the click reports the position the row
        // had when it was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
            mListener.ItemClick(model,position);

            }
        });

        holder.radioFavorite.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                checkIfUserExitAndAddFavourite(model, holder, position);

            }
        });

    }

    /**
     * Swaps the list reference without notifying, so the new rows appear only after the caller
     * calls notifyDataSetChanged or a similar method.
     */
    public void updateSearchResults(List<Radio> searchResults){
        this.searchResults = searchResults;
    }


    //check if user is log in, then toggle the radio as favourite
    public void checkIfUserExitAndAddFavourite(final Radio radio, final ViewHolder viewHolder, final int position){

        //firebase init start
        FirebaseAuth mAuth;
        // With a signed-in user, one single-value query looks up the key FavouriteRadio.key(uid,
        // station). No match writes a new FavouriteRadio there and turns the star red. A match
        // deletes the record and turns the star black. Without a user, LoginActivity is started
        // and nothing is written.
        mAuth = FirebaseAuth.getInstance();

        if(mAuth.getCurrentUser()!=null){
            final String user_id = mAuth.getCurrentUser().getUid();


            FirebaseDatabase database;
            DatabaseReference favourites;

            database = FirebaseDatabase.getInstance();
            favourites = database.getReference().child("favourite");
            // Points at the same key that the query below matches on, so the write and the removal
            // hit the record the query checked.
            final DatabaseReference newFavourite = favourites.child(FavouriteRadio.key(user_id, radio.getStation()));

            favourites.orderByKey().equalTo(FavouriteRadio.key(mAuth.getCurrentUser().getUid(), radio.getStation())).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    if (!dataSnapshot.exists()) {
                        // Stores the stream URL, country, name, location, logo, art and frequency
                        // plus the user id. The favourites presenter reads these records back as
                        // Radio and finds them by their userId field.
                        FavouriteRadio favourite = new FavouriteRadio(radio.getStreamUrl(),radio.getCountry(),radio.getStation(),radio.getLocation(),radio.getRadioLogoUrl(),radio.getRadioArt(),radio.getFrequency(),user_id);
                        newFavourite.setValue(favourite);
                        viewHolder.radioFavorite.setImageResource(R.drawable.ic_star_border_red_500_36dp);
                        notifyItemChanged(position);
                    }
                    else if (dataSnapshot.exists()) {
                        newFavourite.removeValue();
                        viewHolder.radioFavorite.setImageResource(R.drawable.ic_star_border_black_36dp);
                    }

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // A failed or denied query only shows the error message as a long toast, and
                    // the star stays as it was.
                    Toast.makeText(mContext, databaseError.toException().getMessage(), Toast.LENGTH_LONG).show();
                }
            });

        }else {

            Intent loginIntent = new Intent(mContext,
                    LoginActivity.class);
            mContext.startActivity(loginIntent);


        }



    }



    //check if the logged in user has this radio as favourite
    public void checkUserFavorite(final Radio radio, final ViewHolder viewHolder, final int position){

        //firebase init start
        FirebaseAuth mAuth;
        // With a signed-in user, attaches a child listener to the query for this user's key. Each
        // matching record reported turns the star red and sets isFavorite. With no user it does
        // nothing.
        mAuth = FirebaseAuth.getInstance();

        if(mAuth.getCurrentUser()!=null){

            FirebaseDatabase database;
            DatabaseReference favourites;

            database = FirebaseDatabase.getInstance();
            favourites = database.getReference().child("favourite");
            // Plain concatenation of uid and station, used here only in the log output.
            final String userIdStation= mAuth.getCurrentUser().getUid()+radio.getStation();


            favourites.orderByKey().equalTo(FavouriteRadio.key(mAuth.getCurrentUser().getUid(), radio.getStation())).addChildEventListener(new ChildEventListener() {
                @Override
                public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                    if(dataSnapshot.exists()) {
                        viewHolder.radioFavorite.setImageResource(R.drawable.ic_star_border_red_500_36dp);
                        Log.v("datasnapshot","rea");
                        Log.v("userIdstation",""+userIdStation);
                        isFavorite=true;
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
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                String charString = constraint.toString();

                // An empty constraint passes mRadioList through as it is, with no copy. Otherwise
                // a new list collects the matching rows, so "FM" keeps a station named "Smash fm"
                // because both sides are lowercased.
                if (charString.isEmpty()) {

                    radioListFiltered = mRadioList;
                } else {

                    List<Radio> filteredList = new ArrayList<>();

                    for (Radio row : mRadioList) {

                        // match on station name or location, ignoring case
                        if (row.getStation().toLowerCase().contains(charString.toLowerCase()) || row.getLocation().toLowerCase().contains(charString.toLowerCase())) {

                            filteredList.add(row);
                        }
                    }

                    radioListFiltered = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = radioListFiltered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Filter runs performFiltering off the main thread and publishResults on it, so
                // the result is stored and the adapter notified only here.
                radioListFiltered = (ArrayList<Radio>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
