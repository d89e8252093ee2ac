/*
 * Binds each Artist to a row with an initial, a name and a pluralized song count; the list can be
 * swapped in place with updateDataSet.
 */
package com.dralefen.smashaudio.smashmusic.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralefen.smashaudio.R;
import com.dralefen.smashaudio.smashmusic.models.Artist;

import java.util.List;

/**
 * The home screen's row of artists: initial, name, and number of songs.
 */
public class HomeArtistAdapter extends RecyclerView.Adapter<HomeArtistAdapter.ItemHolder> {

    private final Activity mContext;
    private List<Artist> mArtists;

    public HomeArtistAdapter(Activity context, List<Artist> artists) {
        mContext = context;
        mArtists = artists;
    }

    /** Only swaps the list; the caller tells the adapter. */
    public void updateDataSet(List<Artist> artists) {
        mArtists = artists;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_artist, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        Artist artist = mArtists.get(position);
        // An empty name gives an empty initial, since substring(0, 1) would throw on it; "Adele"
        // gives "A".
        holder.initial.setText(artist.name.isEmpty() ? "" : artist.name.substring(0, 1));
        holder.name.setText(artist.name);
        // The song count both selects the plural form and fills it in.
        holder.details.setText(mContext.getResources().getQuantityString(R.plurals.song_count, artist.songCount,
                artist.songCount));
    }

    @Override
    public int getItemCount() {
        return mArtists.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView initial;
        final TextView name;
        final TextView details;

        ItemHolder(View view) {
            super(view);
            initial = view.findViewById(R.id.artist_initial);
            name = view.findViewById(R.id.artist_name);
            details = view.findViewById(R.id.artist_details);
        }
    }
}
