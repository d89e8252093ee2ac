/*
 * Each drawer entry is wired either to showSection, which swaps a fragment into the one container,
 * or to onScreen, which opens another activity. On a fresh start, the home section and the radio
 * quick control are added. The quick control is tagged so subscribeToPlayRadio can find it later
 * when the home list or a section reports a tapped station. Every creation also starts a one-time
 * read of the station list into preferences. Each resume refreshes the drawer header with the
 * signed-in account.
 */
package com.dralefen.smashaudio.smashmusic.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.dralefen.smashaudio.Feature.Home.RadioList.View.MainRadioFragment;
import com.dralefen.smashaudio.Feature.Home.RadioList.View.RadioCountryPerListActivity;
import com.dralefen.smashaudio.Feature.Home.RadioList.View.RadioQuickControlFragment;
import com.dralefen.smashaudio.Feature.Login.LoginActivity;
import com.dralefen.smashaudio.Feature.Model.Radio;
import com.dralefen.smashaudio.Feature.Utils.PreferenUtil.PreferenUtil;
import com.dralefen.smashaudio.R;
import com.dralefen.smashaudio.databinding.ActivityMainBinding;
import com.dralefen.smashaudio.databinding.HeaderMainBinding;
import com.dralefen.smashaudio.databinding.ViewNavigationHomeBinding;
import com.dralefen.smashaudio.musicrecognition.fragments.MusicRecognitionFragment;
import com.dralefen.smashaudio.smashmusic.MusicPlayer;
import com.dralefen.smashaudio.smashmusic.fragments.FolderFragment;
import com.dralefen.smashaudio.smashmusic.fragments.HomeFragment;
import com.dralefen.smashaudio.smashmusic.fragments.PlaylistFragment;
import com.dralefen.smashaudio.smashmusic.subfragments.LyricsFragment;
import com.dralefen.smashaudio.smashmusic.utils.NavigationUtils;
import com.dralefen.smashaudio.smashvideo.fragments.VideoListFragment;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The app's start: a drawer of sections shown in one container, with the radio quick control
 * under it. The toolbar's home button opens the drawer and its search item the radio search. On
 * the first run the language screen comes first.
 */
public class MainActivity extends BaseActivity {

    /**
     * Values showSection accepts; any number not listed here falls through to the home section.
     */
    public static final int SECTION_HOME = 0;
    public static final int SECTION_RADIO = 1;
    public static final int SECTION_MUSIC = 2;
    public static final int SECTION_PLAYLISTS = 3;
    public static final int SECTION_LYRICS = 4;
    public static final int SECTION_VIDEOS = 5;
    public static final int SECTION_RECOGNITION = 6;

    private ActivityMainBinding mBinding;
    private HeaderMainBinding mHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Until the language screen is passed, this activity hands over and finishes; the return
        // keeps the layout and listeners from being built.
        if (!PreferenUtil.getInstant(this).isSkipLanguage()) {
            startActivity(new Intent(this, LanguageSelectionActivity.class));
            finish();
            return;
        }
        // The language chosen on the language screen, applied again on every start.
        String language = PreferenUtil.getInstant(this).getLanguageSelection();
        if (language != null) {
            // The locale is applied before setContentView, so the layout's strings already load in
            // the chosen language; Locale.setDefault also changes formatting throughout the
            // process.
            Configuration config = new Configuration();
            config.locale = new Locale(language);
            Locale.setDefault(config.locale);
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // The header is attached first, so it sits above the navigation entries added next.
        mHeader = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.header_main, mBinding.navView, true);
        ViewNavigationHomeBinding navigation = DataBindingUtil.inflate(LayoutInflater.from(this),
                R.layout.view_navigation_home, mBinding.navView, true);
        // Each entry captures its section number for showSection.
        onSection(navigation.navHome, SECTION_HOME);
        onSection(navigation.navRadio, SECTION_RADIO);
        onSection(navigation.navMusic, SECTION_MUSIC);
        onSection(navigation.navPlaylists, SECTION_PLAYLISTS);
        onSection(navigation.navLyrics, SECTION_LYRICS);
        onSection(navigation.navVideos, SECTION_VIDEOS);
        onSection(navigation.navRecognition, SECTION_RECOGNITION);
        // These entries open whole screens instead of replacing the container.
        onScreen(navigation.navLanguage, LanguageSelectionActivity.class);
        onScreen(navigation.navSignIn, LoginActivity.class);
        // Runs on every creation, not only on the first, so the saved list is refreshed each time
        // the activity is created.
        saveAllRadioList();

        // After recreation the fragment manager restores both containers itself; replacing them
        // again would throw away their restored state.
        if (savedInstanceState == null) {
            showSection(SECTION_HOME);
            // The tag is how subscribeToPlayRadio finds this fragment again.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.quickcontrols_radio_container, RadioQuickControlFragment.newInstance(""),
                            RadioCountryPerListActivity.QUICK_CONTROL_TAG)
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on resume, so a sign-in done on the login screen shows as soon as the user returns.
        FirebaseAuth auth = FirebaseAuth.getInstance();
        mHeader.headerAccount.setText(auth.getCurrentUser() != null ? auth.getCurrentUser().getEmail()
                : getString(R.string.not_signed_in));
    }

    private void onSection(View entry, final int section) {
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSection(section);
            }
        });
    }

    private void onScreen(View entry, final Class<?> screen) {
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer closes before the new screen starts, so it is shut on return.
                mBinding.drawerLayout.closeDrawers();
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }

    /** Shows a section in the container and closes the drawer. */
    public void showSection(int section) {
        // A new fragment is built on each call, so reselecting a section restarts it.
        Fragment fragment;
        switch (section) {
            case SECTION_RADIO:
                fragment = new MainRadioFragment();
                break;
            case SECTION_MUSIC:
                fragment = new FolderFragment();
                break;
            case SECTION_PLAYLISTS:
                fragment = new PlaylistFragment();
                break;
            case SECTION_LYRICS:
                // The lyrics are those of the playing song, so there must be one.
                if (MusicPlayer.getTrackName() == null) {
                    // The current section stays in place; only the drawer closes.
                    Toast.makeText(this, R.string.play_song_for_lyrics, Toast.LENGTH_LONG).show();
                    mBinding.drawerLayout.closeDrawers();
                    return;
                }
                fragment = new LyricsFragment();
                break;
            case SECTION_VIDEOS:
                fragment = new VideoListFragment();
                break;
            case SECTION_RECOGNITION:
                fragment = MusicRecognitionFragment.newInstance();
                break;
            default:
                // Handles SECTION_HOME and every unknown number; the listener routes a tapped
                // station to the quick control.
                fragment = HomeFragment.newInstance(new HomeFragment.ItemClickListenter() {
                    @Override
                    public void onItemClick(Radio radio) {
                        subscribeToPlayRadio(radio);
                    }
                });
        }
        // Nothing is put on the back stack, so Back leaves the activity instead of returning to
        // the previous section.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        mBinding.drawerLayout.closeDrawers();
    }

    /** Makes a section's toolbar the action bar, with the drawer button and the section's title. */
    public void setSectionToolbar(Toolbar toolbar, int title) {
        // Called by sections that bring their own toolbar; the drawer icon replaces the up arrow,
        // and onOptionsItemSelected turns the home button into opening the drawer.
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_drawer_vector);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title);
    }

    /** Loads the whole station list once and keeps it for the search and the player's queue. */
    private void saveAllRadioList() {
        // A single-value listener reads the list once and does not follow later changes.
        FirebaseDatabase.getInstance().getReferenceFromUrl("https://YOUR_PROJECT_ID.firebaseio.com/RadioList")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        List<Radio> radioList = new ArrayList<>();
                        for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                            // Each child of the list node becomes one Radio, in the node's order.
                            radioList.add(snapshot.getValue(Radio.class));
                        }
                        // An empty read leaves the previously saved list in place.
                        if (!radioList.isEmpty()) {
                            PreferenUtil.getInstant(MainActivity.this).saveAllRadioList(new Gson().toJson(radioList));
                        }
                    }

                    // A cancelled read is ignored, so the last saved list stays in use.
                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });
    }

    /** Plays the station through the quick control under the sections. */
    public void subscribeToPlayRadio(Radio radio) {
        RadioQuickControlFragment quickControl = (RadioQuickControlFragment) getSupportFragmentManager()
                .findFragmentByTag(RadioCountryPerListActivity.QUICK_CONTROL_TAG);
        // Null when the quick control was never added, for example after a first-run hand-off; the
        // tap is then dropped.
        if (quickControl != null) {
            quickControl.PlayRadio(radio);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Opens from the start edge, matching the drawer's layout gravity.
            mBinding.drawerLayout.openDrawer(GravityCompat.START);
            return true;
        }
        // A search item with a field (the All tab's filter) expands instead.
        if (item.getItemId() == R.id.action_search && item.getActionView() == null) {
            NavigationUtils.navigateToSearch(this);
            return true;
        }
        // Anything else goes to the base menu handling.
        return super.onOptionsItemSelected(item);
    }
}
