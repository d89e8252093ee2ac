/*
 * Shows a filterable RecyclerView list of radios, where each row carries the station name, genres
 * and logo. A tap reports the Radio and its position to the RadioListner. The constructor keeps
 * the list whole and also uses it as the first filtered view. getFilter swaps only the filtered
 * view, and getItemCount and onBindViewHolder read it. The filter matches station and location,
 * although the rows display genres.
 */
package com.dralefen.smashaudio.Feature.Home.RadioList.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dralefen.smashaudio.Feature.Model.Radio;
import com.dralefen.smashaudio.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class RadiosQueAdapter extends RecyclerView.Adapter<RadiosQueAdapter.ViewHolder> implements Filterable {


    private Context mContext;
    private List<Radio> mRadioList;
    private RadioListner mListener;

    private List<Radio> radioListFiltered;

    public RadiosQueAdapter(Context context, List<Radio> radios, RadioListner listner) {

        mContext = context;
        mRadioList = radios;
        mListener = listner;
        radioListFiltered = radios;
    }

    @Override
    public RadiosQueAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_que_radio, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Caches the name, genres and logo views from item_que_radio. They are found once per holder,
     * so binding only sets content.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View mItemView;

        AppCompatTextView stationName;

        AppCompatTextView stationGenres;

        AppCompatImageView genresRadioLogo;


        ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            stationName = (AppCompatTextView) itemView.findViewById(R.id.radiolist_radiostation);

            genresRadioLogo = (AppCompatImageView) itemView.findViewById(R.id.radiolist_logo);
            stationGenres = (AppCompatTextView) itemView.findViewById(R.id.radiolist_genres);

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

        holder.stationName.setText(model.getStation());
        // Genres are shown as stored, with no placeholder text when they are empty.
        holder.stationGenres.setText(model.getGenres());

        // The logo comes from the URL with a cross-fade and center crop. Glide cancels a reused
        // view's earlier load when a new load targets that view.
        Glide.with(mContext)
                .load(model.getRadioLogoUrl())
                .crossFade()
                .centerCrop()
                .into(holder.genresRadioLogo);




        //radio click
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the bind-time index held by the final parameter.
                mListener.ItemClick(model, position);
            }
        });
    }

    @NonNull
    @Override
    public Filter getFilter() {
        // An empty query returns the full list. Otherwise the filter matches station or location,
        // ignoring case. Example: the query "paris" keeps a radio whose location is "Paris,
        // France" even when its name lacks the word. Station and location must be non-null.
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

                        if (radio.getStation().toLowerCase().contains(charString.toLowerCase()) || radio.getLocation().toLowerCase().contains(charString.toLowerCase())) {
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
                // query the constructor's list is reused as it is. notifyDataSetChanged then
                // rebinds every visible row.
                radioListFiltered = (ArrayList<Radio>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
