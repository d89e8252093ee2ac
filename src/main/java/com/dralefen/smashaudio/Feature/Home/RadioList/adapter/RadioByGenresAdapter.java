/*
 * Shows a searchable list of music genres. Each row has a colored square tile with the genre's
 * first two letters, the name, and a round badge with the number of radio stations in that genre.
 * When the adapter is built as online, each bind attaches a live database listener to the holder
 * that counts stations whose genres field equals the name, draws the badge and caches the count
 * under the genre name. Offline, the badge comes from that cache. The filter narrows the shown
 * rows by name over the full list, and taps go to the GenresListner with the bound genre and
 * position.
 */
package com.dralefen.smashaudio.Feature.Home.RadioList.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.appthemeengine.Config;
import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.dralefen.smashaudio.Feature.Model.Genres;
import com.dralefen.smashaudio.Feature.Model.Radio;
import com.dralefen.smashaudio.Feature.Utils.PreferenUtil.PreferenUtil;
import com.dralefen.smashaudio.Feature.Utils.TextUtils.RobotoRegularTextView;
import com.dralefen.smashaudio.R;
import com.dralefen.smashaudio.smashmusic.utils.Helpers;
import com.facebook.ads.AdView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RadioByGenresAdapter extends RecyclerView.Adapter<RadioByGenresAdapter.ViewHolder> implements Filterable {

    /**
     * Full list given at construction; every search runs over this list.
     */
    private List<Genres> mGenresRadioList;
    /**
     * Rows are drawn from this list; it starts as the same object as mGenresRadioList and each
     * filter result replaces it.
     */
    private List<Genres> genresRadioListFiltered;
    private Activity mContext;
    private GenresListner mListener;
    private PreferenUtil mPreference;
    private int pageNumber;
    /**
     * Fixed at construction; it decides between live and cached counts for every bind.
     */
    private boolean internetConnected;
    private int radioCount;
    /**
     * Theme key used with Config.primaryColor for the badge color.
     */
    private String ateKey;
    private static final int CONTENT_TYPE = 0;
    private static final int AD_TYPE = 1;

    public RadioByGenresAdapter(Activity context, boolean internetConnected, List<Genres> GenresRadioList, GenresListner listener) {
        this.mContext = context;
        this.mGenresRadioList = GenresRadioList;
        this.internetConnected = internetConnected;
        this.mListener = listener;
        this.genresRadioListFiltered = GenresRadioList;
        this.mPreference = PreferenUtil.getInstant(context);
        this.ateKey = Helpers.getATEKey(mContext);
    }

    @Override
    public RadioByGenresAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // All rows use one layout whatever viewType is passed.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_radio_by_genres, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final Genres model = genresRadioListFiltered.get(position);
        holder.genresName.setText(model.getGenresName());
        // The tile text is the first two characters, so "Jazz" gives "Ja". A name shorter than two
        // characters is shown whole.
        String name = model.getGenresName();
        if (model.getGenresName().length() >= 2) {
            name = model.getGenresName().substring(0, 2);
        }
        // The color follows the row position, not the genre, so filtering that moves a genre to
        // another position can change its color.
        int color = ColorGenerator.MATERIAL.getColor(position);
        TextDrawable drawable = TextDrawable.builder()
                .buildRect(name, color);
        holder.genresRadioLogo.setImageDrawable(drawable);
        loadRadioSize(model, holder, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.ItemClick(model, position);
            }
        });

    }


    public static int getMipmapResId(Context context, String mipmapResName) {
        return context.getResources().getIdentifier(mipmapResName.toLowerCase(Locale.ENGLISH), "mipmap", context.getPackageName());
    }


    @SuppressLint("StaticFieldLeak")
    private void loadRadioSize(Genres model, ViewHolder holder, int position) {
        if (internetConnected) {
            load(model, holder, pageNumber);
        } else {
            Long countFlagSize = PreferenUtil.getInstant(mContext).getAllCountFromRadio(model.getGenresName());

            int primaryColor = Config.primaryColor(mContext, ateKey);
            TextDrawable textDrawable = TextDrawable.builder()
                    .buildRound(String.valueOf(countFlagSize), primaryColor);

            holder.genresRadioSize.setImageDrawable(textDrawable);
        }


    }


    /**
     * Replaces the holder's count listener with one for this genre; the badge is drawn once the
     * first snapshot arrives.
     */
    private void load(Genres model, ViewHolder itemHolder, int pageNumber) {
        // onDataChange below saves counts through this local instance.
        PreferenUtil mPreference = PreferenUtil.getInstant(mContext);

        String nodeName = "RadioList";
        final DatabaseReference radioListRef = FirebaseDatabase.getInstance()
                .getReferenceFromUrl("https://radio-db.example/" + nodeName);
        // A value listener stays attached, so each later change to the matching entries runs
        // onDataChange again and updates the badge and the cache. The holder keeps it, so that
        // binding the holder to another genre first removes the one for the genre before.
        if (itemHolder.mCountListener != null) {
            itemHolder.mCountQuery.removeEventListener(itemHolder.mCountListener);
        }
        // Matches RadioList entries whose "genres" field equals the genre name exactly, the same
        // string used as the cache key.
        itemHolder.mCountQuery = radioListRef.orderByChild("genres").equalTo(model.getGenresName());
        itemHolder.mCountListener = itemHolder.mCountQuery.addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // For example, 9 matching entries store 9 under the genre name and draw "9" on the
                // badge.
                mPreference.saveCountOfRadioFromFireBase(model.getGenresName(), dataSnapshot.getChildrenCount());
                int primaryColor = Config.primaryColor(mContext, ateKey);
                TextDrawable textDrawable = TextDrawable.builder()
                        .buildRound(String.valueOf(dataSnapshot.getChildrenCount()), primaryColor);

                itemHolder.genresRadioSize.setImageDrawable(textDrawable);

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }

        });
    }


    /**
     * Gson needs the anonymous TypeToken to keep the List<Radio> element type. Only the resulting
     * count is kept, in radioCount.
     */
    private void convertFromJsonToRadioList(String Json) {

        List<Radio> countryRadioList = new ArrayList<>();
        Gson gson = new Gson();
        Type type = new TypeToken<List<Radio>>() {
        }.getType();
        countryRadioList = gson.fromJson(Json, type);
        radioCount = countryRadioList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return genresRadioListFiltered == null ? 0 : genresRadioListFiltered.size();
    }

    /**
     * Holds the row's views and the count query and listener now attached to it. load sets both
     * together, so a non-null listener always has its query.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        int HOLDER;
        private AdView adView;
        RobotoRegularTextView genresName;
        AppCompatImageView genresRadioLogo;
        ImageView genresRadioSize;
        View mItemView;
        Query mCountQuery;
        ValueEventListener mCountListener;

        public ViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            // The genre layout reuses the country row's view ids for the name, tile and badge.
            genresName = itemView.findViewById(R.id.country_name);
            genresRadioLogo = itemView.findViewById(R.id.country_radio_logo);
            genresRadioSize = itemView.findViewById(R.id.country_radio_size);
            this.HOLDER = CONTENT_TYPE;
        }
    }

    /**
     * Returns a new Filter per call. Matching runs on a worker thread, and the result is applied
     * on the main thread.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // The constraint must not be null. An empty key restores the full list object
                // itself.
                String key = constraint.toString();
                FilterResults filterResults = new FilterResults();
                if (key.isEmpty()) {
                    filterResults.values = mGenresRadioList;
                } else {
                    List<Genres> lstFiltered = new ArrayList<>();
                    for (Genres row : mGenresRadioList) {
                        // Case-insensitive substring match, so "rock" keeps both "Rock" and "Punk
                        // Rock".
                        if (row.getGenresName().toLowerCase().contains(key.toLowerCase())) {
                            lstFiltered.add(row);
                        }
                    }
                    filterResults.values = lstFiltered;
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces the shown rows and rebinds the visible ones, each attaching a new count
                // listener when online.
                genresRadioListFiltered = (ArrayList<Genres>) results.values;
                notifyDataSetChanged();

            }
        };
    }

    private void getRadioCountDirectlyFromFirebase() {
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so ids follow positions rather than genres.
        return position;
    }

}
