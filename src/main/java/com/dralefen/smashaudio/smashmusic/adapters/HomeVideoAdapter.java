/*
 * Shows video thumbnails from local files in a RecyclerView and hands a tapped row's video and
 * position to a VideoListner. It keeps the full list for the title filter and a shown list for
 * count, bind and click. Both start as the same list until publishResults swaps in a filtered one.
 */
package com.dralefen.smashaudio.smashmusic.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralefen.smashaudio.R;
import com.dralefen.smashaudio.smashvideo.adapter.VideoListner;
import com.dralefen.smashaudio.smashvideo.data.Model_Video;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class HomeVideoAdapter extends RecyclerView.Adapter<HomeVideoAdapter.ViewHolder> implements Filterable {

    /**
     * Rows displayed. Bind, count and click positions all index this list.
     */
    ArrayList<Model_Video> videoListFiltered;
    private VideoListner videoListner;

    Context context;
    private ArrayList<Model_Video> mVideoList;
    Activity activity;

    public HomeVideoAdapter(final Context context, final ArrayList<Model_Video> videoListFiltered, Activity activity, final VideoListner videoListner) {
        this.videoListFiltered = videoListFiltered;
        this.context = context;
        this.activity = activity;
        // The constructor parameter becomes both fields without a copy, so the full and shown
        // lists are one object until a filter result is published.
        this.mVideoList = videoListFiltered;
        this.videoListner = videoListner;
    }

    /**
     * Only iv_image is looked up from item_home_video, and it is the only view the bind step
     * fills.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_select;
        public TextView title, resolution, dateTaken;
        public RoundedImageView iv_image;
        View itemView;


        public ViewHolder(View v) {
            super(v);
            itemView = v;
            iv_image = v.findViewById(R.id.iv_image);
        }
    }

    @Override
    public Filter getFilter() {
        // An empty query gives back the full list. Otherwise a video matches when its title
        // contains the query ignoring case. For example, "CAT" keeps "Vacation clip", because
        // "vacation" contains "cat".
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // This runs on a worker thread, so the shown list is left to publishResults.
                String charString = charSequence.toString();
                ArrayList<Model_Video> shown;
                if (charString.isEmpty()) {
                    shown = mVideoList;
                } else {
                    ArrayList<Model_Video> filteredList = new ArrayList<>();
                    for (Model_Video row : mVideoList) {
                        if (row.getTitle().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    shown = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = shown;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swaps the shown list and redraws all rows, since the count can change.
                videoListFiltered = (ArrayList<Model_Video>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_video, parent, false);
        ViewHolder vh = new ViewHolder(view); // pass the view to View Holder
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Model_Video modelVideo = videoListFiltered.get(position);
        Glide.with(context)
                .load("file://" + videoListFiltered.get(position).getStr_thumb())
                .skipMemoryCache(false)
                .into(holder.iv_image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // modelVideo and position were captured at bind time. The position is the index in
                // the shown list, which after filtering can differ from the index in the full
                // list.
                videoListner.openToPlayVideo(modelVideo, position);
            }
        });


    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // A null shown list gives zero rows.
        return videoListFiltered == null ? 0 : videoListFiltered.size();
    }

}
