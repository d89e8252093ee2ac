/*
 * The intent's action selects one of four loaders, each returning a song list that is handed once
 * to the list adapter. The title and toolbar color also come from the intent.
 */
package com.dralefen.smashaudio.smashmusic.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dralefen.smashaudio.R;
import com.dralefen.smashaudio.databinding.ActivitySongListBinding;
import com.dralefen.smashaudio.smashmusic.adapters.SongsListAdapter;
import com.dralefen.smashaudio.smashmusic.dataloaders.LastAddedLoader;
import com.dralefen.smashaudio.smashmusic.dataloaders.PlaylistSongLoader;
import com.dralefen.smashaudio.smashmusic.dataloaders.SongLoader;
import com.dralefen.smashaudio.smashmusic.dataloaders.TopTracksLoader;
import com.dralefen.smashaudio.smashmusic.models.Song;

import java.util.List;

/**
 * The songs of one playlist, named by the intent's action: last added, recently played, top
 * tracks, or a media store playlist by id. A tap plays from that song on.
 */
public class PlaylistDetailActivity extends AppCompatActivity {

    public static final String EXTRA_PLAYLIST_NAME = "playlist_name";
    public static final String EXTRA_PLAYLIST_ID = "playlist_id";
    public static final String EXTRA_FOREGROUND_COLOR = "foreground_color";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitySongListBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_song_list);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra(EXTRA_PLAYLIST_NAME));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The extra is a color resource id, resolved by ContextCompat; 0 means none was passed,
        // and the toolbar keeps its theme color.
        int color = getIntent().getIntExtra(EXTRA_FOREGROUND_COLOR, 0);
        if (color != 0) {
            binding.toolbar.setBackgroundColor(ContextCompat.getColor(this, color));
        }
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerview.setAdapter(new SongsListAdapter(this, loadSongs()));
    }

    private List<Song> loadSongs() {
        // String.valueOf turns a null action into the text "null", which matches no case and falls
        // to the playlist-by-id branch.
        switch (String.valueOf(getIntent().getAction())) {
            case "navigate_playlist_lastadded":
                return LastAddedLoader.getLastAddedSongs(this);
            case "navigate_playlist_recent":
                // The loader is built with its query type before the static getCursor call reads
                // the cursor, and this order is kept in both branches.
                new TopTracksLoader(this, TopTracksLoader.QueryType.RecentSongs);
                return SongLoader.getSongsForCursor(TopTracksLoader.getCursor());
            case "navigate_playlist_toptracks":
                new TopTracksLoader(this, TopTracksLoader.QueryType.TopTracks);
                return SongLoader.getSongsForCursor(TopTracksLoader.getCursor());
            default:
                // Without the id extra, -1 is passed to the playlist loader.
                return PlaylistSongLoader.getSongsInPlaylist(this, getIntent().getLongExtra(EXTRA_PLAYLIST_ID, -1));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
