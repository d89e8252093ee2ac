/*
 * Reads the two JSON strings from the launching intent and passes both, unparsed, to every tab
 * fragment, so each fragment takes from them what it shows. The pager asks its adapter for one
 * page per entry of the result_tabs string array. Page 0 is the song, page 1 the lyrics, and every
 * later position the video. The toolbar's up arrow finishes the activity and returns to the screen
 * that opened it.
 */
package com.dralefen.smashaudio.musicrecognition.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dralefen.smashaudio.R;
import com.dralefen.smashaudio.musicrecognition.fragments.MusicRecogLyricFragment;
import com.dralefen.smashaudio.musicrecognition.fragments.SongFragment;
import com.dralefen.smashaudio.musicrecognition.fragments.VideoFragment;

/**
 * A recognised song in tabs: the song with its cover, its lyrics, and its video. The "result"
 * extra is the recognition server's JSON, "dezzer" the Deezer album's.
 */
public class ResultActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns this toolbar only because setSupportActionBar ran just
        // before.
        getSupportActionBar().setTitle(R.string.recognised_song);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // These locals are final because the anonymous adapter below captures them for every page
        // it builds.
        final String result = getIntent().getStringExtra("result");
        final String dezzer = getIntent().getStringExtra("dezzer");
        final String[] titles = getResources().getStringArray(R.array.result_tabs);
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return SongFragment.newInstance(result, dezzer);
                    case 1:
                        return MusicRecogLyricFragment.newInstance(result, dezzer);
                    default:
                        return VideoFragment.newInstance(result, dezzer);
                }
            }

            @Override
            public int getCount() {
                // The page count comes from the string array, so its length and the switch in
                // getItem must agree; an array of four titles would give a second video page at
                // position 3.
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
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
