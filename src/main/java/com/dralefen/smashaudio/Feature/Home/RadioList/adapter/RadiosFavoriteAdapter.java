/*
 * Lists the user's favourite stations in a RecyclerView, showing name, logo and frequency. Each
 * row has a popup menu whose "unfavorite" entry is passed to the RadioListner with the row's Radio
 * and position. The adapter only displays and reports; removing the favourite is left to the
 * listener. getFilter swaps a filtered view of the constructor's list, and getItemCount and
 * onBindViewHolder read that view.
 */
package com.dralefen.smashaudio.Feature.Home.RadioList.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.dralefen.smashaudio.Feature.Model.Radio;
import com.dralefen.smashaudio.R;
import com.dralefen.smashaudio.smashmusic.widgets.PopupImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class RadiosFavoriteAdapter extends RecyclerView.Adapter<RadiosFavoriteAdapter.ViewHolder> implements Filterable {


    private Context mContext;
    private List<Radio> mRadioList;
    private RadioListner mListener;

    private List<Radio> radioListFiltered;

    public RadiosFavoriteAdapter(Context context, List<Radio> radios, RadioListner listner) {

        mContext = context;
        mRadioList = radios;
        mListener = listner;
        radioListFiltered = radios;
    }

    @Override
    public RadiosFavoriteAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_radio_favorite, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Caches the row's views from item_radio_favorite. favoriteOptionView is the button that opens
     * the popup menu.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View mItemView;

        AppCompatTextView stationName;

        AppCompatTextView radioFreq;

        AppCompatImageView radioLogo;

        PopupImageView favoriteOptionView;


        ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            stationName = (AppCompatTextView) itemView.findViewById(R.id.radiolist_radiostation);
            radioFreq = (AppCompatTextView) itemView.findViewById(R.id.radiolist_radio_freq);
            radioLogo = (AppCompatImageView) itemView.findViewById(R.id.radiolist_logo);
            favoriteOptionView = (PopupImageView) itemView.findViewById(R.id.textViewOptions);

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and shows no rows.
        if (radioListFiltered == null) {
            return 0;
        }

        return radioListFiltered.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final Radio model = radioListFiltered.get(position);


        //radio name
        holder.stationName.setText(model.getStation());

        //radio logo
        if (model.getRadioLogoUrl() != null && !model.getRadioLogoUrl().isEmpty()) {

            // With a logo URL present, getRadioArt must be non-null. Art equal to "empty", in any
            // letter case, selects the bundled default instead of the URL.
            if (model.getRadioArt().equalsIgnoreCase("empty")) {
                Glide.with(mContext)
                        .load(R.drawable.radio_default_art)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.radioLogo);
            } else {
                // The remote logo is cached on disk and center-cropped into the view. With no URL
                // at all, the default art below is used.
                Glide.with(mContext)
                        .load(model.getRadioLogoUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .into(holder.radioLogo);
            }

        } else {
            Glide.with(mContext)
                    .load(R.drawable.radio_default_art)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.radioLogo);
        }

        //radio frequency
        holder.radioFreq.setText(String.valueOf(model.getFrequency()));


        //radio click
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the bind-time index held by the final parameter.
                mListener.ItemClick(model, position);
            }
        });


        holder.favoriteOptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new PopupMenu is built on each tap and anchored to the option button.
                PopupMenu pm = new PopupMenu(mContext, holder.favoriteOptionView);
                pm.inflate(R.menu.favorite_menu);
                pm.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        // Only the unfavorite item is handled. Returning false leaves the menu
                        // click marked as not consumed.
                        if (item.getItemId() == R.id.unfavorite) {
                            mListener.unFavorite(model, position);
                        }
                        return false;
                    }
                });
                pm.show();
            }
        });

    }

    @Override
    public Filter getFilter() {
        // An empty query restores the full list. Otherwise the filter keeps radios whose station,
        // location or frequency text contains the query, ignoring case. Example: if getFrequency
        // gives 101.5, its text "101.5" contains "101", so typing "101" keeps that row. Station
        // and location must be non-null.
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

                        if (radio.getStation().toLowerCase().contains(charString.toLowerCase()) || radio.getLocation().toLowerCase().contains(charString.toLowerCase()) || String.valueOf(radio.getFrequency()).toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(radio);
                        }

                    }

                    filterResults.values = filteredList;
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast needs an ArrayList. The filtered list always is one, and for an empty
                // query the constructor's list is returned as it is. notifyDataSetChanged then
                // rebinds every visible row.
                radioListFiltered = (ArrayList<Radio>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }



}
