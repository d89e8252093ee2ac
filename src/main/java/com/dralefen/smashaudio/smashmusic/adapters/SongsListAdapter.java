/*
 * Binds each Song to a row with its title and artist. A tap hands the whole list and the tapped
 * position to MusicPlayer, so playback goes on through the rest of the list.
 */
package com.dralefen.smashaudio.smashmusic.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralefen.smashaudio.R;
import com.dralefen.smashaudio.smashmusic.MusicPlayer;
import com.dralefen.smashaudio.smashmusic.models.Song;

import java.util.List;

/**
 * Songs with their artist; a tap plays the list from that song on.
 */
public class SongsListAdapter extends RecyclerView.Adapter<SongsListAdapter.ItemHolder> {

    private final Activity mContext;
    private final List<Song> mSongs;

    public SongsListAdapter(Activity context, List<Song> songs) {
        mContext = context;
        mSongs = songs;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_song, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, final int position) {
        Song song = mSongs.get(position);
        holder.title.setText(song.title);
        holder.artist.setText(song.artistName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // playAll copies the list into the intent, so the queue keeps its songs even if
                // this list changes later; tapping the third row passes 2 and plays from the third
                // song to the end.
                MusicPlayer.playAll(mContext, mSongs, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSongs.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView artist;

        ItemHolder(View view) {
            super(view);
            title = view.findViewById(R.id.song_title);
            artist = view.findViewById(R.id.song_artist);
        }
    }
}
