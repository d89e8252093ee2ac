/*
 * Shows one card per playlist in a RecyclerView. Positions 0, 1 and 2 are the built-in last-added,
 * recent and top-tracks lists, and later positions are user playlists loaded by their id. Binding
 * gives a card a random footer color and its name, then starts a background task that loads the
 * list's songs and turns the first song's album into an art URI. When the task finishes, it shows
 * the art and song count only if the holder still shows that position. Tapping the art reloads the
 * same list within the click, stores the first album id in a shared field and opens the detail
 * screen with shared-element transitions. Both loaders and getPlaylistType go by position, so the
 * data must keep the three built-in lists first.
 */
package com.dralefen.smashaudio.smashmusic.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dralefen.smashaudio.R;
import com.dralefen.smashaudio.smashmusic.dataloaders.LastAddedLoader;
import com.dralefen.smashaudio.smashmusic.dataloaders.PlaylistSongLoader;
import com.dralefen.smashaudio.smashmusic.dataloaders.SongLoader;
import com.dralefen.smashaudio.smashmusic.dataloaders.TopTracksLoader;
import com.dralefen.smashaudio.smashmusic.models.Playlist;
import com.dralefen.smashaudio.smashmusic.models.Song;
import com.dralefen.smashaudio.smashmusic.utils.NavigationUtils;
import com.dralefen.smashaudio.smashmusic.utils.PreferencesUtility;
import com.dralefen.smashaudio.smashmusic.utils.TimberUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PlaylistTestAdapter extends RecyclerView.Adapter<PlaylistTestAdapter.ItemHolder> {

    private List<Playlist> arraylist;
    /**
     * The activity is used for loaders, color and string lookup, and navigation, and the click
     * path does nothing when it is null.
     */
    private Activity mContext;
    /**
     * These fields are shared by all rows, so each holds whatever the latest bind or click wrote.
     * A row's own values live in its holder, or in the task or click that set them.
     */
    private int songCountInt;
    private int foregroundColor;
    private boolean isGrid;
    private int pageNumber;
    /**
     * Set by a click to the first song's album id of the clicked list, or -1 when that list is
     * empty.
     */
    private long firstAlbumID=-1;
    /**
     * Each entry is a color resource id, not a resolved color. The footer resolves it where it is
     * set; navigation passes the id.
     */
    int[] foregroundColors = new int[]{R.color.pink_transparent,R.color.green_transparent,R.color.blue_transparent,R.color.red_transparent,R.color.purple_transparent};


    public PlaylistTestAdapter(Activity context, List<Playlist> arrayList) {
        arraylist = arrayList;
        mContext = context;
        // The grid preference is read once here, so a later change to it only takes effect in a
        // new adapter.
        isGrid = PreferencesUtility.getInstance(mContext).isAlbumsInGrid();

    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(isGrid){
            View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.try_playlist,null);
            return  new ItemHolder(mView);
        } else {
            View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.try_playlist,null);
            return  new ItemHolder(mView);
        }
    }

    @Override
    public void onBindViewHolder(final ItemHolder itemHolder, final int i) {
        // The position i is captured by the click listener and the load task, so the list kind
        // they query is the one for the position at bind time.
        final Playlist localItem = arraylist.get(i);
        pageNumber=i;

        // A new color is drawn on every bind, so a recycled or rebound card can change color. The
        // field keeps only the most recent pick; the holder keeps its card's, which navigation
        // passes.
        Random rand = new Random();
        // nextInt returns 0 to length minus one, so with five entries n = 3 picks
        // R.color.red_transparent.
        int n = rand.nextInt(foregroundColors.length);
         foregroundColor = foregroundColors[n];
         itemHolder.foregroundColor = foregroundColor;

         itemHolder.footer.setBackgroundColor(ContextCompat.getColor(mContext, foregroundColor));


        itemHolder.playlistName.setText(localItem.name);
        // A load starts on every bind; a result whose holder has since moved to another position
        // is dropped when it arrives.
        loadPlaylistImage(localItem,itemHolder,i);


        itemHolder.albumArt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type string comes from the bound position, for example i = 1 gives
                // navigate_playlist_recent and i = 5 the generic navigate_playlist.
                String playlisttype = getPlaylistType(i);
                // The song query runs synchronously inside the click, before navigation starts.
                loadPlaylistID(localItem,i, itemHolder,playlisttype);
            }
        });

    }

    private void openPlayListDetails(ItemHolder itemHolder, int position, Playlist playlist, String playlisttype) {
        // These pairs map the name, art and footer views to transition names, which the detail
        // screen must reuse for the shared-element animation to match.
        ArrayList<Pair> enterPairs = new ArrayList<>();
        enterPairs.add(0, Pair.create((View) itemHolder.playlistName, "transition_playlist_name"));
        enterPairs.add(1, Pair.create((View) itemHolder.albumArt, "transition_album_art"));
        enterPairs.add(2, Pair.create((View) itemHolder.footer, "transition_foreground"));

        // The name is read back from the view, which holds the text set at bind.
        String name = String.valueOf(itemHolder.playlistName.getText());
        // Passes the shared album id as set just before by loadPlaylistID, or -1 if that list was
        // empty.
        NavigationUtils.navigateToPlaylistDetail(mContext, playlisttype, firstAlbumID, name, itemHolder.foregroundColor, playlist.id, enterPairs);
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return  (null != arraylist ? arraylist.size() : 0);
    }



    /**
     * Only the reference is replaced; the caller has to notify the adapter for rows to refresh.
     */
    public void updateDataSet(List<Playlist> arrayList){
        this.arraylist = arrayList;
    }



    @SuppressLint("StaticFieldLeak")
    private void loadPlaylistImage(final Playlist localItem, final ItemHolder itemholder, final int PageNumber){
        // The anonymous task keeps references to the adapter, the activity and the holder until it
        // completes.
        AsyncTask<String, Void, String> task = new AsyncTask<String, Void, String>() {
            // This load's own count and album id; they hide the adapter's shared fields.
            private int songCountInt;
            private long firstAlbumID;

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected String doInBackground(String... params) {
                // The result is an album art URI, the marker nosongs for an empty list, or the
                // context-null marker, and the image loader receives whichever one it is.
                String imgurl="";

                if(mContext!=null) {
                    List<Song> listSongs;
                    // Cases 0 to 2 are the built-in lists. Cases 1 and 2 select their query
                    // before reading TopTracksLoader's static cursor, as loadPlaylistID does.
                    switch (PageNumber){
                        case 0:
                            listSongs = LastAddedLoader.getLastAddedSongs(mContext);
                            songCountInt=listSongs.size();
                            if(songCountInt!=0) {
                                // With three songs the count is 3, and the URI comes from the
                                // album of song 0, the first in the loader's order.
                                firstAlbumID=listSongs.get(0).albumId;
                                imgurl = TimberUtils.getAlbumArtUri(firstAlbumID).toString();
                                return imgurl;
                            }
                            else {
                                imgurl = "nosongs";
                                return imgurl;
                            }

                        case 1:
                            new TopTracksLoader(mContext, TopTracksLoader.QueryType.RecentSongs);
                            listSongs = SongLoader.getSongsForCursor(TopTracksLoader.getCursor());
                            songCountInt=listSongs.size();
                            if(songCountInt!=0) {
                                firstAlbumID=listSongs.get(0).albumId;
                                imgurl = TimberUtils.getAlbumArtUri(firstAlbumID).toString();
                                return imgurl;
                            }
                            else {
                                imgurl = "nosongs";
                                return imgurl;
                            }

                        case 2:
                            new TopTracksLoader(mContext, TopTracksLoader.QueryType.TopTracks);
                            listSongs = SongLoader.getSongsForCursor(TopTracksLoader.getCursor());
                            songCountInt=listSongs.size();
                            if(songCountInt!=0) {
                                firstAlbumID=listSongs.get(0).albumId;
                                imgurl = TimberUtils.getAlbumArtUri(firstAlbumID).toString();
                                return imgurl;
                            }
                            else {
                                imgurl = "nosongs";
                                return imgurl;
                            }

                        default:
                            // Positions from 3 upward load the playlist by its id, not by its
                            // position.
                            listSongs = PlaylistSongLoader.getSongsInPlaylist(mContext, localItem.id);
                            songCountInt=listSongs.size();
                            if(songCountInt!=0) {
                                firstAlbumID=listSongs.get(0).albumId;
                                imgurl = TimberUtils.getAlbumArtUri(firstAlbumID).toString();
                                return imgurl;
                            }
                            else {
                                imgurl = "nosongs";
                                return imgurl;
                            }
                    }
                }

                imgurl = "context is null";
                return imgurl;
            }

            @Override
            protected void onPostExecute(final String s) {
                // A holder recycled for another card meanwhile takes that card's own load instead.
                if (itemholder.getAdapterPosition() != PageNumber) {
                    return;
                }
                // The image is cached in memory, and the view is cleared before loading so a
                // recycled view never shows the previous card's art meanwhile. A failed load shows
                // ic_empty_music2.
                ImageLoader.getInstance().displayImage(s, itemholder.albumArt,
                        new DisplayImageOptions.Builder()
                                .cacheInMemory(true)
                                .showImageOnFail(R.drawable.ic_empty_music2)
                                .resetViewBeforeLoading(true)
                                .build(), new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            }

                        });

                // Reads this load's own count, so each card shows its own list's size.
                itemholder.songcount.setText(" " + String.valueOf(songCountInt) + " " + mContext.getString(R.string.songs));


            }
        };

        // The query runs off the main thread, and onPostExecute then updates the views back on it.
        task.execute();
    }
    @SuppressLint("StaticFieldLeak")
    private void loadPlaylistID(final Playlist localItem, final int PageNumber, final ItemHolder itemHolder,final String playlisttype){
        if(mContext!=null) {

            List<Song> listSongs;
            // The reset comes before the query, so an empty list passes -1 rather than the album
            // of a card clicked earlier.
            firstAlbumID=-1;
            switch (PageNumber){
                case 0:
                    listSongs = LastAddedLoader.getLastAddedSongs(mContext);
                    songCountInt=listSongs.size();
                    // Both branches open the detail screen; only the non-empty branch replaces the
                    // -1 album id.
                    if(songCountInt!=0) {
                        firstAlbumID=listSongs.get(0).albumId;
                        openPlayListDetails(itemHolder,PageNumber,localItem,playlisttype);
                    }
                    else {
                        openPlayListDetails(itemHolder,PageNumber,localItem,playlisttype);
                    }
                    break;
                case 1:
                    // The loader is built only for its effect on the static cursor that the next
                    // line reads.
                    new TopTracksLoader(mContext, TopTracksLoader.QueryType.RecentSongs);

                    listSongs = SongLoader.getSongsForCursor(TopTracksLoader.getCursor());
                    songCountInt=listSongs.size();

                    if(songCountInt!=0) {
                        firstAlbumID=listSongs.get(0).albumId;
                        openPlayListDetails(itemHolder,PageNumber,localItem,playlisttype);
                    } else {
                        openPlayListDetails(itemHolder,PageNumber,localItem,playlisttype);
                    }
                    break;
                case 2:
                    // This is the same pattern as case 1, but it selects the top-tracks query
                    // before the cursor is read.
                    new TopTracksLoader(mContext, TopTracksLoader.QueryType.TopTracks);
                    listSongs = SongLoader.getSongsForCursor(TopTracksLoader.getCursor());
                    songCountInt=listSongs.size();
                    if(songCountInt!=0) {
                        firstAlbumID=listSongs.get(0).albumId;
                        openPlayListDetails(itemHolder,PageNumber,localItem,playlisttype);
                    } else {
                        openPlayListDetails(itemHolder,PageNumber,localItem,playlisttype);
                    }
                    break;
                default:
                    // User playlists are queried by id, the same way the image task does it, so
                    // the clicked card and its art come from the same list.
                    listSongs = PlaylistSongLoader.getSongsInPlaylist(mContext, localItem.id);
                    songCountInt=listSongs.size();

                    if(songCountInt!=0) {
                        firstAlbumID=listSongs.get(0).albumId;
                        openPlayListDetails(itemHolder,PageNumber,localItem,playlisttype);
                    }
                    else {
                        openPlayListDetails(itemHolder,PageNumber,localItem,playlisttype);
                    }
                    break;

            }
        }



    }



    /**
     * View holders for grid and list modes
     */
    public class ItemHolder extends RecyclerView.ViewHolder  {

        protected TextView title, artist , playlistName ,playlistnumber , songcount , playlisttype;
        protected ImageView albumArt;
        protected View footer;
        /**
         * The card's own color resource id is set at bind and is the one sent to the detail
         * screen.
         */
        protected int foregroundColor;
        /**
         * Views are looked up once per holder and reused across rebinds, so the ids used here must
         * exist in the try_playlist layout.
         */
        public ItemHolder(View view) {
            super(view);
            playlistName = view.findViewById(R.id.name);
            playlistnumber = view.findViewById(R.id.number);
            songcount = view.findViewById(R.id.songcount);
            playlisttype = view.findViewById(R.id.playlisttype);
            albumArt = view.findViewById(R.id.playlist_image);
            footer = view.findViewById(R.id.foreground);

        }
    }

    private void setUpPlaylistDetails(ItemHolder itemHolder, Playlist albumSong) {

        itemHolder.title.setText(albumSong.name);

    }

    private String getPlaylistType(int i) {

        // Any position above 2, and any negative one, falls through to the generic playlist type,
        // matching the default branch of both loaders.
        switch (i){
            case 0 :
                return "navigate_playlist_lastadded";
            case 1 :
                return "navigate_playlist_recent";
            case 2:
                return "navigate_playlist_toptracks";
            default:
                return "navigate_playlist";
        }
    }

}
