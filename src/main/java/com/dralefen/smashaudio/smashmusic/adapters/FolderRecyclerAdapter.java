/*
 * Binds each MusicFolder to a row with the folder's name in the theme's primary text color and a
 * pluralized song count. A tap sends the folder's whole song list to MusicPlayer.
 */
package com.dralefen.smashaudio.smashmusic.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.appthemeengine.Config;
import com.dralefen.smashaudio.R;
import com.dralefen.smashaudio.smashmusic.MusicPlayer;
import com.dralefen.smashaudio.smashmusic.dataloaders.MusicFolder;

import java.util.List;

/**
 * The folders that hold songs, with their number of songs; a tap plays the folder.
 */
public class FolderRecyclerAdapter extends RecyclerView.Adapter<FolderRecyclerAdapter.ItemHolder> {

    private final List<MusicFolder> mFolders;
    private final AppCompatActivity mContext;
    /**
     * The theme key Config uses to look up the text color.
     */
    private final String mAteKey;

    public FolderRecyclerAdapter(List<MusicFolder> folders, AppCompatActivity context, String ateKey) {
        mFolders = folders;
        mContext = context;
        mAteKey = ateKey;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folder, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // Final so the click listener below plays the folder bound to this row.
        final MusicFolder folder = mFolders.get(position);
        holder.name.setText(folder.folder.getName());
        holder.name.setTextColor(Config.textColorPrimary(mContext, mAteKey));
        // The count picks the plural form and fills it in; 1 song uses the singular form, 12 songs
        // the plural.
        holder.details.setText(mContext.getResources().getQuantityString(R.plurals.song_count, folder.songs.size(),
                folder.songs.size()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays the folder from its first song.
                MusicPlayer.playAll(mContext, folder.songs, 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mFolders.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView details;

        ItemHolder(View view) {
            super(view);
            name = view.findViewById(R.id.folder_name);
            details = view.findViewById(R.id.folder_details);
        }
    }
}
