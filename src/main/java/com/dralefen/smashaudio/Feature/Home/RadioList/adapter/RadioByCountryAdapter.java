/*
 * Shows a searchable list of countries, each row holding a name, a flag and a round badge with the
 * number of radio stations for that country. When the adapter is built as online, each bind
 * attaches a live database listener to the row's holder. The listener counts matching stations,
 * draws the badge and caches the count in preferences. When built as offline, the badge comes from
 * that cache instead. The filter narrows the shown rows by name while the full list stays as
 * given, and taps go to the CountryListner with the bound country and position.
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
import com.dralefen.smashaudio.Feature.Model.Radio;
import com.dralefen.smashaudio.Feature.Utils.CountryUtils.Country;
import com.dralefen.smashaudio.Feature.Utils.PreferenUtil.PreferenUtil;
import com.dralefen.smashaudio.Feature.Utils.TextUtils.RobotoRegularTextView;
import com.dralefen.smashaudio.R;
import com.dralefen.smashaudio.smashmusic.utils.Helpers;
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

public class RadioByCountryAdapter extends RecyclerView.Adapter<RadioByCountryAdapter.ViewHolder> implements Filterable {

    /**
     * Full list given at construction; the filter always searches this list, never the narrowed
     * one.
     */
    private List<Country> mCountryRadioList;
    /**
     * Rows are drawn from this list and positions refer to it; it starts as the same list object
     * as mCountryRadioList and is replaced by each filter result.
     */
    private List<Country> countryRadioListFiltered;
    private Activity mContext;
    private CountryListner mListener;
    private PreferenUtil mPreference;
    private int pageNumber;
    /**
     * Fixed at construction, so it chooses live or cached counts for every bind for the adapter's
     * whole life.
     */
    boolean internetConnected;
    private int radioCount;
    /**
     * Theme key passed to Config.primaryColor to color the count badge.
     */
    String ateKey;
    private static final int CONTENT_TYPE = 0;
    private static final int AD_TYPE = 1;

    public RadioByCountryAdapter(Activity context, boolean internetConnected, List<Country> countryRadioList, CountryListner listener) {
        this.mContext = context;
        this.mCountryRadioList = countryRadioList;
        this.mListener = listener;
        this.countryRadioListFiltered = countryRadioList;
        this.internetConnected = internetConnected;
        mPreference = PreferenUtil.getInstant(context);
        this.ateKey = Helpers.getATEKey(mContext);
    }

    @Override
    public RadioByCountryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_radio_by_countries, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return countryRadioListFiltered == null ? 0 : countryRadioListFiltered.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The position indexes the filtered list, so after a search it is not the country's index
        // in the full list.
        final Country model = countryRadioListFiltered.get(position);

        holder.countryName.setText(model.getName());
        model.loadFlagByCode(mContext);
        holder.countryRadioLogo.setImageResource(model.getFlag());
        loadRadioSize(model,holder,position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when this row was bound.
                mListener.ItemClick(model, position);
            }
        });

    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        // A recycled holder shows no country, and the pool may drop it, so its listener goes.
        if (holder.mCountListener != null) {
            holder.mCountQuery.removeEventListener(holder.mCountListener);
        }
    }

    /**
     * Lowercasing with the English locale keeps the lookup independent of the device locale, so
     * "FR" becomes "fr"; Resources.getIdentifier returns 0 when the app package has no mipmap of
     * that name.
     */
    public static int getMipmapResId(Context context, String mipmapResName) {
        return context.getResources().getIdentifier(mipmapResName.toLowerCase(Locale.ENGLISH), "mipmap", context.getPackageName());
    }


    @SuppressLint("StaticFieldLeak")
    private void loadRadioSize(Country model, ViewHolder holder, int position) {
        if (internetConnected) {
            load(model, holder, pageNumber);
        } else {
            // Reads the cached count keyed by country code and draws it as text, so a stored 7
            // shows "7".
            Long countFlagSize = PreferenUtil.getInstant(mContext).getAllCountFromRadio(model.getCode());

            int primaryColor = Config.primaryColor(mContext, ateKey);
            TextDrawable textDrawable = TextDrawable.builder()
                    .buildRound(String.valueOf(countFlagSize), primaryColor);

            holder.countryRadioSize.setImageDrawable(textDrawable);
        }


    }


    /**
     * Replaces the holder's count listener with one for this country; the badge fills in when the
     * first snapshot arrives, not during the bind.
     */
    private void load(Country model, ViewHolder itemHolder, int pageNumber) {
        String nodeName = "RadioList";
        final DatabaseReference radioListRef = FirebaseDatabase.getInstance()
                .getReferenceFromUrl("https://radio-db.example/" + nodeName);
        // A value listener stays attached, so every later change to the matching entries runs
        // onDataChange again and rewrites the badge and the cache. The holder keeps it, so that
        // binding the holder to another country first removes the one for the country before.
        if (itemHolder.mCountListener != null) {
            itemHolder.mCountQuery.removeEventListener(itemHolder.mCountListener);
        }
        // The query matches on the country's name, while the cache below is keyed by its code, the
        // key the offline branch reads.
        itemHolder.mCountQuery = radioListRef.orderByChild("country").equalTo(model.getName());
        itemHolder.mCountListener = itemHolder.mCountQuery.addValueEventListener(new ValueEventListener() {

            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // getChildrenCount is the number of matching stations. For example, 12 entries
                // whose country equals the name give 12, which is saved under the code and drawn
                // as "12".
                PreferenUtil.getInstant(mContext).saveCountOfRadioFromFireBase(model.getCode(), dataSnapshot.getChildrenCount());
                int primaryColor = Config.primaryColor(mContext, ateKey);
                TextDrawable textDrawable = TextDrawable.builder()
                        .buildRound(String.valueOf(dataSnapshot.getChildrenCount()), primaryColor);

                itemHolder.countryRadioSize.setImageDrawable(textDrawable);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }

        });
    }

    /**
     * Parses a JSON array into a list of Radio and keeps only its size in radioCount. The
     * anonymous TypeToken subclass carries the List<Radio> type, which erasure would otherwise
     * lose.
     */
    private void convertFromJsonToRadioList(String Json) {

        List<Radio> countryRadioList = new ArrayList<>();
        Gson gson = new Gson();
        Type type = new TypeToken<List<Radio>>() {
        }.getType();
        countryRadioList = gson.fromJson(Json, type);
        radioCount = countryRadioList.size();
    }

    /**
     * Holds the row's views plus the query and listener currently attached for it. load sets
     * mCountQuery and mCountListener together, so a non-null listener always has its query.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        int HOLDER;
        RobotoRegularTextView countryName;
        AppCompatImageView countryRadioLogo;
        ImageView countryRadioSize;
        View mItemView;
        Query mCountQuery;
        ValueEventListener mCountListener;

        public ViewHolder(View itemView) {
            super(itemView);
            this.mItemView = itemView;
            countryName = itemView.findViewById(R.id.country_name);
            countryRadioLogo = itemView.findViewById(R.id.country_radio_logo);
            countryRadioSize = itemView.findViewById(R.id.country_radio_size);
            HOLDER = CONTENT_TYPE;
        }
    }
    /**
     * Each call returns a new Filter. The framework runs performFiltering on a worker thread and
     * publishResults on the main thread.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // The constraint must not be null. An empty key restores the full list object
                // itself rather than a copy.
                String key = constraint.toString();
                FilterResults filterResults = new FilterResults();
                if (key.isEmpty()) {
                    filterResults.values = mCountryRadioList;
                } else {
                    List<Country> lstFiltered = new ArrayList<>();
                    for (Country row : mCountryRadioList) {
                        // Case-insensitive substring match anywhere in the name, so "ger" keeps
                        // both "Germany" and "Niger".
                        if (row.getName().toLowerCase().contains(key.toLowerCase())) {
                            lstFiltered.add(row);
                        }
                    }
                    filterResults.values = lstFiltered;
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Swaps in the result and rebinds the visible rows, each of which attaches a fresh
                // count listener when online.
                countryRadioListFiltered = (ArrayList<Country>) results.values;
                notifyDataSetChanged();

            }
        };
    }
    @Override
    public long getItemId(int position) {
        // The id is just the row position, so a country keeps no id of its own across filtering.
        return position;
    }
}
