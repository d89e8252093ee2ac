/*
 * Searches the radio stations saved in preferences as JSON and lists the matches as the user
 * types. onCreate decodes the list once into allRadios, and each query change filters it by
 * station name or country and hands the result to SearchRadioAdapter. Tapping a result saves it as
 * the last played radio and starts PlayerInService. The search view opens already expanded,
 * collapsing it closes the activity, and submitting hides the keyboard and records the query in
 * SearchHistory.
 */
package com.dralefen.smashaudio.Feature.Home.RadioList.View;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralefen.smashaudio.Feature.Home.RadioList.adapter.RadioListner;
import com.dralefen.smashaudio.Feature.Home.RadioList.adapter.SearchRadioAdapter;
import com.dralefen.smashaudio.Feature.Model.Radio;
import com.dralefen.smashaudio.Feature.Utils.PlayerInService;
import com.dralefen.smashaudio.Feature.Utils.PreferenUtil.PreferenUtil;
import com.dralefen.smashaudio.R;
import com.dralefen.smashaudio.smashmusic.activities.BaseActivity;
import com.dralefen.smashaudio.smashmusic.provider.SearchHistory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RadioSearchActivity extends BaseActivity implements SearchView.OnQueryTextListener, View.OnTouchListener{

    private InputMethodManager mImm;
    private SearchView mSearchView;
    private String queryString;
    private SearchRadioAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * Starts empty, so a search finds nothing when preferences hold no saved stations.
     */
    private List<Radio> allRadios = new ArrayList<>();
    /**
     * Starts as the immutable empty list and is replaced by a new ArrayList on each non-blank
     * query.
     */
    private List<Radio> searchResults = Collections.emptyList();

    private PreferenUtil mPreference;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);
        mImm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mPreference = PreferenUtil.getInstant(getApplicationContext());


        //setting toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //getting all radio
        if(mPreference.getAllRadioList()!=null && !mPreference.getAllRadioList().isEmpty()){

            // The stations are decoded only here, so any saved later are not searched until the
            // activity is created again.
            convertFromJsonToRadioList(mPreference.getAllRadioList());
        }
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchRadioAdapter(this, new RadioListner() {
            @Override
            public void ItemClick(Radio radioInfo, int position) {

                // Saves the tapped station, with radio as the last source, where the quick control
                // bar reads it back on resume, then starts playback with the "play_back" action.
                PreferenUtil preferenUtil = PreferenUtil.getInstant(getApplicationContext());
                preferenUtil.saveLastRadioPlayed(radioInfo);
                preferenUtil.saveLastOptionOfPlayed("radio");

                Intent playintent = new Intent(RadioSearchActivity.this, PlayerInService.class);
                playintent.setAction("com.marothiatechs.customnotification.action.play_back");
                playintent.putExtra("radio_model", radioInfo);
                startService(playintent);
            }

            @Override
            public void unFavorite(Radio mRadioList,int position) {

            }
        });

        recyclerView.setAdapter(adapter);


    }
    public void overridePendingTransitionExit() {

        // Applies the slide_from_left and slide_to_right animations to the next transition.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
    private void convertFromJsonToRadioList(String json) {

        Gson gson = new Gson();
        // The TypeToken subclass keeps the List<Radio> element type at runtime, so Gson builds
        // Radio objects rather than generic maps.
        allRadios = gson.fromJson(json, new TypeToken<List<Radio>>(){}.getType());
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Hides the shuffle, search, equalizer, settings and share items; each findItem result is
        // used without a null check, so all five items must be in the menu.
        MenuItem shuffle = menu.findItem(R.id.action_shuffle);
        MenuItem search = menu.findItem(R.id.action_search);
        MenuItem equalizer = menu.findItem(R.id.action_equalizer);
        MenuItem settings = menu.findItem(R.id.action_settings);
        MenuItem share = menu.findItem(R.id.popup_song_share);

        shuffle.setVisible(false);
        search.setVisible(false);
        equalizer.setVisible(false);
        settings.setVisible(false);
        share.setVisible(false);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_search, menu);
        mSearchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.menu_search));
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setQueryHint("Search Radio Stations");
        // Not iconified means the field is shown open rather than collapsed to an icon.
        mSearchView.setIconifiedByDefault(false);
        mSearchView.setIconified(false);

        MenuItemCompat.setOnActionExpandListener(menu.findItem(R.id.menu_search), new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                // Collapsing the search view leaves the screen; returning false blocks the
                // collapse itself, which no longer matters once the activity is finishing.
                RadioSearchActivity.this.finish();
                return false;
            }
        });

        // Expands at once, so the activity opens straight into the search field.
        menu.findItem(R.id.menu_search).expandActionView();
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting uses the same filter as typing, then hides the keyboard, which keeps the query.
        onQueryTextChange(query);
        hideInputManager();
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        // Pushes the previous results first, so the adapter holds them even when the early return
        // below skips filtering.
        adapter.updateSearchResults(searchResults);

        // Repeated text, such as a submit after typing the same query, keeps the existing results
        // without filtering again.
        if (newText.equals(queryString)) {
            return true;
        }
        queryString = newText;

        // A query of only spaces counts as blank and clears the list.
        if(!queryString.trim().equals("")) {

            searchResults = new ArrayList<>();

            for (Radio radioInfo : allRadios) {

                // Stations with a missing or empty name or country are never listed, even when the
                // other field matches.
                if(radioInfo.getStation()!=null && radioInfo.getCountry()!=null &&
                        !radioInfo.getStation().isEmpty() && !radioInfo.getCountry().isEmpty()) {

                    // Case-insensitive substring match on name or country; for example, the query
                    // "fm" matches a station named "Jazz FM" in any country, and "uk" matches any
                    // station whose country is "UK".
                    if (radioInfo.getStation().toLowerCase().contains(queryString.toLowerCase()) || radioInfo.getCountry().toLowerCase().contains(queryString.toLowerCase())) {

                        searchResults.add(radioInfo);
                    }
                }
            }


        }else{

            searchResults.clear();
            // The adapter gets the cleared list here and again below, so a blank query shows no
            // rows.
            adapter.updateSearchResults(searchResults);
            adapter.notifyDataSetChanged();
        }

        adapter.updateSearchResults(searchResults);
        adapter.notifyDataSetChanged();


        return true;
    }

    public void hideInputManager() {
        if (mSearchView != null) {
            if (mImm != null) {
                // The keyboard is hidden only when the input manager was obtained, but focus is
                // cleared and the query is saved either way.
                mImm.hideSoftInputFromWindow(mSearchView.getWindowToken(), 0);
            }
            mSearchView.clearFocus();
            // Stores queryString rather than the submitted text; the two match because
            // onQueryTextSubmit runs the filter first, which sets queryString.
            SearchHistory.getInstance(this).addSearchString(queryString);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
