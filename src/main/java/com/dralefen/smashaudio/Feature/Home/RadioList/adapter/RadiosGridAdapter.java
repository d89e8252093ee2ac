/*
 * Feeds the radio list to a grid-style AdapterView through ArrayAdapter's getView contract instead
 * of view holders. The ArrayAdapter superclass is created with no items. getCount and getView read
 * radioListFiltered, which the filter replaces. Each cell shows the station name and its logo and
 * reports taps, with the Radio and position, to the RadioListner.
 */
package com.dralefen.smashaudio.Feature.Home.RadioList.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dralefen.smashaudio.Feature.Model.Radio;
import com.dralefen.smashaudio.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class RadiosGridAdapter extends ArrayAdapter implements Filterable {

    private Context mContext;
    private List<Radio> mRadioList;
    private RadioListner mListener;
    private List<Radio> radioListFiltered;

    public RadiosGridAdapter(Context context, List<Radio> radios, RadioListner listner) {
        // Resource id 0 and no data go to the superclass, because getView inflates its own layout
        // and getCount supplies the size.
        super(context, 0);
        mContext = context;
        mRadioList = radios;
        mListener = listner;
        radioListFiltered = radios;
    }

    @Override
    public int getCount() {
        // A null list reports zero cells.
        if (radioListFiltered == null) {
            return 0;
        }
        return radioListFiltered.size();
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = convertView;

        final int newPosition = position;
        // item_radio is inflated only when the AdapterView has no view to recycle.
        if (convertView == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_radio, parent, false);
        }

        // recycled views are bound again for the current position
        TextView stationName = (AppCompatTextView) view.findViewById(R.id.radiolist_radiostation);
        AppCompatTextView radioFreq = (AppCompatTextView) view.findViewById(R.id.radiolist_radio_freq);
        AppCompatImageView radioLogo = (AppCompatImageView) view.findViewById(R.id.radiolist_logo);


        final Radio model = radioListFiltered.get(position);

        // The logo URL is loaded directly with a cross-fade and center crop, with no check for an
        // empty URL or "empty" art.
        Glide.with(mContext)
                .load(model.getRadioLogoUrl())
                .crossFade()
                .centerCrop()
                .into(radioLogo);

        stationName.setText(model.getStation());

        // A fresh listener is set on each getView call, so a recycled view always reports the
        // radio it now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.ItemClick(model, newPosition);
            }
        });

        return view;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        // An empty query restores the full list. Otherwise the filter keeps radios whose station
        // or location contains the query, ignoring case; both must be non-null. publishResults
        // casts the values back to ArrayList, which the constructor's list must also be, and
        // notifyDataSetChanged redraws the grid.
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
                radioListFiltered = (ArrayList<Radio>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
