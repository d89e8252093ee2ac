/*
 * Shows videos in a RecyclerView with a title filter and reports taps to a listener. The adapter
 * keeps the full list and the list currently shown, which start as the same list; the filter
 * builds a new shown list off the main thread and swaps it in when results are published. Each row
 * shows a thumbnail loaded from a file path, the date taken, the title, and duration with
 * resolution, and a tap passes the row's video and position to VideoListner.
 */
package com.dralefen.smashaudio.smashvideo.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dralefen.smashaudio.Feature.Utils.DateTimeUtils;
import com.dralefen.smashaudio.R;
import com.dralefen.smashaudio.smashvideo.data.Model_Video;
import com.bumptech.glide.Glide;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

public class VideoAdapter  extends RecyclerView.Adapter<VideoAdapter.ViewHolder> implements Filterable {
    /**
     * Rows currently displayed; every bind and the item count read this list, not mVideoList.
     */
    ArrayList<Model_Video> videoListFiltered;
    Context context;
    Activity activity;
    /**
     * Full unfiltered list that the filter searches; an empty query puts it back on screen.
     */
    private ArrayList<Model_Video> mVideoList;
    private VideoListner videoListner;

    public VideoAdapter(Context context, ArrayList<Model_Video> videos,Activity activity,VideoListner videoListner) {
        this.videoListFiltered = videos;
        this.context = context;
        this.activity = activity;
        this.mVideoList = videos;
        this.videoListner = videoListner;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // An empty query restores the full list. Otherwise rows are kept whose title
                // contains the query. This runs on a worker thread, so the shown list is left to
                // publishResults.
                String charString = charSequence.toString();
                ArrayList<Model_Video> shown;
                if (charString.isEmpty()) {
                    shown = mVideoList;
                } else {

                    ArrayList<Model_Video> filteredList = new ArrayList<>();

                    for (Model_Video row : mVideoList) {

                        // case-insensitive match on the title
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
                // Runs on the main thread, so the shown list is swapped here and the whole list
                // redrawn.
                videoListFiltered = (ArrayList<Model_Video>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adapter_videos, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(VideoAdapter.ViewHolder holder, final int position) {
        final Model_Video model = videoListFiltered.get(position);

        // The stored thumbnail is a file path, so the file scheme is prefixed before handing it to
        // Glide.
        Glide.with(context).load("file://" + videoListFiltered.get(position).getStr_thumb())
                .skipMemoryCache(false).into(holder.iv_image);
        // Date taken is held as a string of epoch milliseconds and shown in the locale's short
        // date and time form.
        Date date = new Date(Long.parseLong(model.getDateTaken()));
        DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
        String dateText = df.format(date);
        holder.dateTaken.setText(dateText);
        holder.title.setText(model.getTitle());
        // Duration is also a numeric string; it is parsed to a long before being formatted as a
        // time.
        holder.resolution.setText(DateTimeUtils.getTimeString(Long.parseLong(model.getDuration())) + " - " + model.getResolution());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               // The position is the index in the filtered list, which can differ from the video's
               // index in the full list while a query is active.
               videoListner.openToPlayVideo(model,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null shown list counts as empty.
        return (videoListFiltered == null) ? 0 : videoListFiltered.size();
    }


    /**
     * Looks up the row's views once per inflated layout so binding does no lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView iv_image;
        public TextView resolution, title, dateTaken;
        RelativeLayout rl_select;
        View itemView;


        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
            resolution = (TextView) itemView.findViewById(R.id.video_size_resolution);
            title = (TextView) itemView.findViewById(R.id.video_title);
            dateTaken = (TextView) itemView.findViewById(R.id.video_date_taken);
        }


    }
}
