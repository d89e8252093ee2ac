/*
 * Drives the Radio section of MainActivity under Robolectric. radioTab opens the section on one
 * ViewPager tab, list lays that tab's RecyclerView out at a fixed size so its rows exist as child
 * views, and row picks a child by the texts it shows. Taps are judged by what they leave behind:
 * the next activity or service queued on a shadow, the quick control's label, saved preferences,
 * toasts, and keys under the database's favourite node. The shadow queues are consumed as they are
 * read, so each test reads started intents in the order the app sends them.
 */
package com.dralefen.smashaudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dralefen.smashaudio.Feature.Home.RadioList.View.RadioCountryPerListActivity;
import com.dralefen.smashaudio.Feature.Home.RadioList.View.RadioSearchActivity;
import com.dralefen.smashaudio.Feature.Home.RadioList.adapter.SmartFragmentStatePagerAdapter;
import com.dralefen.smashaudio.Feature.Login.LoginActivity;
import com.dralefen.smashaudio.Feature.Model.Radio;
import com.dralefen.smashaudio.Feature.Utils.PlayerInService;
import com.dralefen.smashaudio.Feature.Utils.PreferenUtil.PreferenUtil;
import com.dralefen.smashaudio.smashmusic.MusicService;
import com.dralefen.smashaudio.smashmusic.activities.MainActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The Radio section: all stations, countries, genres, a country's list, search and favourites. */
public class RadioBrowsingTest extends AppTestCase {

    /**
     * Set by radioTab or by a test's own startMain call; openedList and assertPlaying read started
     * activities and views from it, so it must be set before they run.
     */
    private MainActivity mMain;

    /** Opens the Radio section on the given tab and returns that tab's fragment. */
    private Fragment radioTab(int position) {
        mMain = startMain();
        mMain.findViewById(R.id.nav_radio).performClick();
        settle();
        ViewPager pager = mMain.findViewById(R.id.viewpager);
        // Selecting the page first means the fragment at that position has been created and
        // registered with the adapter; pages far from the current one may not exist yet.
        pager.setCurrentItem(position);
        settle();
        return ((SmartFragmentStatePagerAdapter) pager.getAdapter()).getRegisteredFragment(position);
    }

    private static RecyclerView list(Fragment tab, int id) {
        RecyclerView list = tab.getView().findViewById(id);
        // RecyclerView creates child views only during layout, so the list is measured and laid
        // out at 480 by 2000 pixels, enough height for the handful of rows these tests use, before
        // getChildCount and getChildAt can see any row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    /** Types the query into the tab's own search field and lets the list filter. */
    private static void search(Fragment tab, String query) {
        ((SearchView) tab.getView().findViewById(R.id.search)).setQuery(query, false);
        settle();
    }

    private static View row(RecyclerView list, String text) {
        // Scans only laid-out children, so list must be called again after a filter or data
        // change; texts(...).contains compares whole strings, so "Talk" matches a Talk row but not
        // a "Talk & Speech" row.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The message lists every text the list shows, which tells a missing row apart from a list
        // that was never laid out.
        throw new AssertionError(text + " not in " + texts(list));
    }

    /** The screen opened last, with its two extras as RadioCountryPerListActivity reads them. */
    private Intent openedList() {
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call sees
        // the next start or null; with no start at all this fails on getComponent.
        Intent intent = shadowOf(mMain).getNextStartedActivity();
        assertEquals(RadioCountryPerListActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static List<String> stations(String json) {
        List<String> names = new ArrayList<>();
        // The anonymous TypeToken subclass keeps the List<Radio> element type that erasure would
        // drop, so each element comes back as a Radio with a station name.
        for (Radio radio : new Gson().<List<Radio>>fromJson(json, new TypeToken<List<Radio>>() {}.getType())) {
            names.add(radio.getStation());
        }
        return names;
    }

    private void assertPlaying(String station) {
        assertEquals(station, ((TextView) mMain.findViewById(R.id.quick_control_radio)).getText().toString());
        assertEquals(station, PreferenUtil.getInstant(app).getLastRadioPlayed().getStation());
        // Two service starts are expected in this order: a stop for the music player, then
        // PlayerInService with the tapped station in its radio_model extra; reading from the front
        // of the queue fails if the order changes.
        assertEquals(MusicService.ACTION_STOP, shadowOf(app).getNextStartedService().getAction());
        Intent play = shadowOf(app).getNextStartedService();
        assertEquals(PlayerInService.ACTION_PLAY_BACK, play.getAction());
        assertEquals(station, ((Radio) play.getSerializableExtra("radio_model")).getStation());
    }

    @Test
    public void allTabListsStationsAndTapPlaysThroughQuickControl() {
        Fragment all = radioTab(0);
        RecyclerView list = list(all, R.id.rec_radiolist);
        // Each row gives its station name and then its genre, so four stations yield eight texts.
        assertEquals(Arrays.asList("Capital Jazz", "Jazz", "Bay News", "News", "Hudson Jazz", "Jazz", "Thames Talk", "Talk"),
                texts(list));
        row(list, "Bay News").performClick();
        assertPlaying("Bay News");
    }

    @Test
    public void countryTapOpensItsStationsAndSavesThemForOffline() {
        Fragment countries = radioTab(1);
        // The Countries tab has its own search field; "united king" matches part of "United
        // Kingdom" regardless of case, leaving one row.
        search(countries, "united king");
        RecyclerView list = list(countries, R.id.rec_country_radiolist);
        assertEquals(Arrays.asList("United Kingdom"), texts(list));
        row(list, "United Kingdom").performClick();
        settle();
        Intent opened = openedList();
        // The tapped country's stations travel to the next screen as JSON in the intent and are
        // also saved under the country name, so the list can be opened later without a network.
        assertEquals("United Kingdom", opened.getStringExtra(RadioCountryPerListActivity.ARGS_RADIO_COUNTRY_NAME));
        assertEquals(Arrays.asList("Thames Talk"), stations(opened.getStringExtra(RadioCountryPerListActivity.ARGS_RADIO_LIST_JSON)));
        assertEquals(Arrays.asList("Thames Talk"),
                stations(PreferenUtil.getInstant(app).getAllRadioListRadioBasedOnCountry("United Kingdom")));
    }

    @Test
    public void genreTapOpensItsStations() {
        Fragment genres = radioTab(2);
        search(genres, "jazz");
        // Rows on this tab show genre names, so "Jazz" picks the Jazz genre row.
        row(list(genres, R.id.rec_genres_radiolist), "Jazz").performClick();
        settle();
        Intent opened = openedList();
        // The genre name travels in the extra named for a country, since one screen serves both
        // kinds of list.
        assertEquals("Jazz", opened.getStringExtra(RadioCountryPerListActivity.ARGS_RADIO_COUNTRY_NAME));
        assertEquals(Arrays.asList("Capital Jazz", "Hudson Jazz"), stations(opened.getStringExtra(RadioCountryPerListActivity.ARGS_RADIO_LIST_JSON)));
        // Genre lists are saved under the name with an "s" appended, so Jazz is read back from
        // "Jazzs", the same form the offline test saves "Talks" under.
        assertEquals(Arrays.asList("Capital Jazz", "Hudson Jazz"), stations(PreferenUtil.getInstant(app).getAllRadioListRadioBasedOnGenres("Jazzs")));
    }

    @Test
    public void offlineTapsOpenWhatWasSavedOrSayToConnect() {
        // With no active network the app has to open lists saved earlier instead of reading the
        // database.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Only Talk has a saved list, so of the two genre rows matching "talk" one opens and the
        // other does not.
        PreferenUtil.getInstant(app).saveAllGenres("Talks", "[{\"station\": \"Saved Talk\"}]");
        Fragment genres = radioTab(2);
        search(genres, "talk");
        RecyclerView list = list(genres, R.id.rec_genres_radiolist);
        row(list, "Talk").performClick();
        assertEquals(Arrays.asList("Saved Talk"), stations(openedList().getStringExtra(RadioCountryPerListActivity.ARGS_RADIO_LIST_JSON)));
        row(list, "Talk & Speech").performClick();
        // No screen opens for a genre with nothing saved; a toast asks for a connection instead.
        assertNull(shadowOf(mMain).getNextStartedActivity());
        assertEquals(app.getString(R.string.check_network_connection), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void genreWithoutStationsOpensNothingWhenStationsComeLater() {
        Fragment genres = radioTab(2);
        search(genres, "pop");
        row(list(genres, R.id.rec_genres_radiolist), "Pop").performClick();
        settle();
        // Pop has no stations yet, so the tap shows a toast instead of opening a list; the text is
        // compared exactly, trailing space included.
        assertEquals("No radio station for this country ", ShadowToast.getTextOfLatestToast());
        // A Pop station arriving after the tap must not open the list that tap asked for.
        station("5", "{\"station\": \"Top Pop\", \"genres\": \"Pop\"}");
        settle();
        assertNull(shadowOf(mMain).getNextStartedActivity());
    }

    /**
     * A row that showed another country or genre before filtering (Pop was the genres' first row)
     * changes its count badge only with its own.
     */
    @Test
    public void countBadgesStayWithTheirRowAfterFiltering() {
        Fragment countries = radioTab(1);
        // The Genres fragment is taken without selecting its page; ViewPager keeps the page next
        // to the current one, and Genres sits beside Countries.
        Fragment genres = ((SmartFragmentStatePagerAdapter) ((ViewPager) mMain.findViewById(R.id.viewpager)).getAdapter()).getRegisteredFragment(2);
        RecyclerView countryList = list(countries, R.id.rec_country_radiolist);
        Map<View, String> shown = new HashMap<>();
        // Records which country each row view showed before filtering, keyed by the view object
        // itself.
        for (int i = 0; i < countryList.getChildCount(); i++) {
            shown.put(countryList.getChildAt(i), texts(countryList.getChildAt(i)).get(0));
        }
        // Lays the genres list out before filtering too, so its views first bind the unfiltered
        // rows, with Pop at the top.
        list(genres, R.id.rec_genres_radiolist);
        ((SearchView) countries.getView().findViewById(R.id.search)).setQuery("united king", false);
        search(genres, "talk");
        // before is the country that the view now showing United Kingdom held first, so a station
        // in that country targets a row this same view used to show.
        String before = shown.get(row(list(countries, R.id.rec_country_radiolist), "United Kingdom"));
        Drawable country = badge(list(countries, R.id.rec_country_radiolist), "United Kingdom");
        Drawable genre = badge(list(genres, R.id.rec_genres_radiolist), "Talk & Speech");
        // The new station belongs to that earlier country and to Pop, both filtered off screen, so
        // their counts change while the visible rows' counts must not.
        station("5", "{\"station\": \"First Pop\", \"country\": \"" + before + "\", \"genres\": \"Pop\"}");
        settle();
        // assertSame checks the very Drawable object, so a rebind of the badge with a new drawable
        // fails even if it looks the same.
        assertSame(country, badge(list(countries, R.id.rec_country_radiolist), "United Kingdom"));
        assertSame(genre, badge(list(genres, R.id.rec_genres_radiolist), "Talk & Speech"));
    }

    private static Drawable badge(RecyclerView list, String name) {
        return ((ImageView) row(list, name).findViewById(R.id.country_radio_size)).getDrawable();
    }

    @Test
    public void countryListPlaysTappedStation() {
        // Starts the screen directly with the two extras a country tap sends, without going
        // through the Countries tab.
        Intent intent = new Intent(app, RadioCountryPerListActivity.class)
                .putExtra(RadioCountryPerListActivity.ARGS_RADIO_LIST_JSON, "[{\"station\": \"Thames Talk\", \"genres\": \"Talk\"}]")
                .putExtra(RadioCountryPerListActivity.ARGS_RADIO_COUNTRY_NAME, "United Kingdom");
        RadioCountryPerListActivity activity = Robolectric.buildActivity(RadioCountryPerListActivity.class, intent).setup().get();
        settle();
        // The country name extra becomes the action bar title.
        assertEquals("United Kingdom", activity.getSupportActionBar().getTitle());
        RecyclerView list = activity.findViewById(R.id.rec_radiolist);
        row(list, "Thames Talk").performClick();
        assertEquals("Thames Talk", ((TextView) activity.findViewById(R.id.quick_control_radio)).getText().toString());
        assertEquals("Thames Talk", PreferenUtil.getInstant(app).getLastRadioPlayed().getStation());
    }

    @Test
    public void homeSearchOnAFreshStartFindsStationsByNameOrCountryKeepsTheQueryAndPlaysTap() {
        // Stored before startMain so the app's first read already includes a station with no
        // country.
        station("5", "{\"station\": \"No Country\"}");
        mMain = startMain();
        ((Toolbar) mMain.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        RadioSearchActivity search = Robolectric.buildActivity(RadioSearchActivity.class, shadowOf(mMain).getNextStartedActivity()).setup().get();
        settle();
        androidx.appcompat.widget.SearchView field = (androidx.appcompat.widget.SearchView) ((Toolbar) search.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_search).getActionView();
        // Submitting (true) stores the query in history; "KINGDOM" finds Thames Talk through its
        // country regardless of case.
        field.setQuery("KINGDOM", true);
        settle();
        RecyclerView results = search.findViewById(R.id.recyclerview);
        // Only the first result is checked.
        assertEquals(Arrays.asList("Thames Talk"), texts(results).subList(0, 1));
        // History is kept as a JSON array of strings in the search_history preferences file, under
        // a key of the same name.
        assertEquals("[\"KINGDOM\"]", app.getSharedPreferences("search_history", 0).getString("search_history", null));
        // Typing without submitting still filters the results, here by station name.
        field.setQuery("capital", false);
        settle();
        row(results, "Capital Jazz").performClick();
        assertEquals("Capital Jazz", PreferenUtil.getInstant(app).getLastRadioPlayed().getStation());
        assertEquals(PlayerInService.ACTION_PLAY_BACK, shadowOf(app).getNextStartedService().getAction());
        field.setQuery("country", false);
        settle();
        assertEquals(0, results.getAdapter().getItemCount());
    }

    @Test
    public void starSignedOutOpensSignIn() {
        Fragment all = radioTab(0);
        row(list(all, R.id.rec_radiolist), "Capital Jazz").findViewById(R.id.radio_favourite).performClick();
        settle();
        // With no signed-in user the star starts LoginActivity instead of writing a favourite; the
        // start is read from the application's shadow.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void starAddsFavouriteThatTheFavouritesTabListsAndRemoves() {
        // Creating the account also signs it in, so getCurrentUser is set when the star is tapped.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ann@example.com", "secret1");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Fragment all = radioTab(0);
        row(list(all, R.id.rec_radiolist), "Hudson Jazz").findViewById(R.id.radio_favourite).performClick();
        settle();
        // Favourite keys join the user id and the station name.
        assertTrue(favourites().contains(uid + "Hudson Jazz"));

        ViewPager pager = mMain.findViewById(R.id.viewpager);
        pager.setCurrentItem(3);
        settle();
        Fragment favourites = ((SmartFragmentStatePagerAdapter) pager.getAdapter()).getRegisteredFragment(3);
        RecyclerView list = list(favourites, R.id.rec_radiofavoritelist);
        // Hudson Jazz is the only favourite, so it is the first text.
        assertEquals("Hudson Jazz", texts(list).get(0));
        row(list, "Hudson Jazz").findViewById(R.id.textViewOptions).performClick();
        settle();
        // The options tap opens a popup window; listIn digs its ListView out of the content, whose
        // first item is the remove action.
        ListView menu = listIn(shadowOf(app).getLatestPopupWindow().getContentView());
        assertEquals(app.getString(R.string.remove_favourite), menu.getAdapter().getItem(0).toString());
        // A click at position 0 with a null view runs the list's item click listener as a tap on
        // the first item would.
        menu.performItemClick(null, 0, 0);
        settle();
        assertTrue(favourites().isEmpty());
        // With the last favourite gone the tab shows its empty view.
        assertEquals(View.VISIBLE, favourites.getView().findViewById(R.id.lin_no_fav).getVisibility());
    }

    /** A name with '/' makes a key of its own, the star shows it, and a star shows only its own row's entry. */
    @Test
    public void starTogglesAStationWithASlashAndEachRowShowsItsOwnStar() {
        station("5", "{\"station\": \"AC/DC Rock\", \"country\": \"Australia\", \"genres\": \"Rock\"}");
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ann@example.com", "secret1");
        Fragment all = radioTab(0);
        star(all, "AC/DC Rock").performClick();
        settle();
        assertEquals(1, favourites().size());
        // The red border icon marks a starred station: after one click the entry exists and this
        // row shows it.
        assertStar(R.drawable.ic_star_border_red_500_36dp, star(all, "AC/DC Rock"));
        Toolbar toolbar = mMain.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        SearchView field = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // Filtering to one row rebinds it, and the star must stay red.
        field.setQuery("rock", false);
        settle();
        assertStar(R.drawable.ic_star_border_red_500_36dp, star(all, "AC/DC Rock"));
        field.setQuery("", false);
        settle();
        // After clearing, a row never starred shows black, so red is not carried into another
        // row's view.
        assertStar(R.drawable.ic_star_border_black_36dp, star(all, "Capital Jazz"));
        star(all, "AC/DC Rock").performClick();
        settle();
        assertTrue(favourites().isEmpty());
        // A second click removes the entry and turns the star black.
        assertStar(R.drawable.ic_star_border_black_36dp, star(all, "AC/DC Rock"));
        star(all, "AC/DC Rock").performClick();
        settle();
        // Starring it once more must still leave Capital Jazz black.
        assertStar(R.drawable.ic_star_border_black_36dp, star(all, "Capital Jazz"));
    }

    private static ImageView star(Fragment all, String station) {
        return row(list(all, R.id.rec_radiolist), station).findViewById(R.id.radio_favourite);
    }

    private static void assertStar(int drawable, ImageView star) {
        // getCreatedFromResId gives the resource the drawable was loaded from, so the check is on
        // which icon was set, not on pixels.
        assertEquals(drawable, shadowOf(star.getDrawable()).getCreatedFromResId());
    }

    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // Depth-first through child groups, returning the first ListView found or null when there
        // is none; for a view that is no group the loop ends at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    private List<String> favourites() {
        final List<String> keys = new ArrayList<>();
        // Reads the favourite node once; the listener fills keys when the value arrives, and the
        // list is returned only after settle, when it is expected to hold them; onCancelled leaves
        // it empty.
        FirebaseDatabase.getInstance().getReference().child("favourite").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                for (DataSnapshot child : snapshot.getChildren()) {
                    keys.add(child.getKey());
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        settle();
        return keys;
    }

    @Test
    public void allTabToolbarFilterMatchesNameCountryAndGenreWhereOtherTabsOpenTheSearch() {
        station("5", "{\"station\": \"Alpha\", \"country\": \"Kenya\", \"genres\": \"Rock\"}");
        // Two more stations make six in all; Beta's empty genres means "rock" matches Alpha alone.
        station("6", "{\"station\": \"Beta\", \"country\": \"Peru\", \"genres\": \"\"}");
        Fragment all = radioTab(0);
        Toolbar toolbar = mMain.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        // On the All tab the toolbar search filters in place, so no activity starts.
        assertNull(shadowOf(mMain).getNextStartedActivity());
        SearchView field = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // Each pair is a query and the expected row count: "alp" matches a name, "PERU" a country
        // regardless of case, "rock" a genre, "zzz" nothing, and the empty query restores all six.
        for (String[] query : new String[][]{{"alp", "1"}, {"PERU", "1"}, {"rock", "1"}, {"zzz", "0"}, {"", "6"}}) {
            field.setQuery(query[0], false);
            settle();
            // The query is the failure message, naming the case that failed.
            assertEquals(query[0], Integer.parseInt(query[1]), list(all, R.id.rec_radiolist).getChildCount());
        }
        ((ViewPager) mMain.findViewById(R.id.viewpager)).setCurrentItem(1);
        settle();
        toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        // On the Countries tab the same menu item opens RadioSearchActivity instead.
        assertEquals(RadioSearchActivity.class.getName(), shadowOf(mMain).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void favouritesTabToolbarFilterLeavesMatchingFavouritesAndEachTabKeepsItsOwnSearch() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ann@example.com", "secret1");
        Fragment all = radioTab(0);
        row(list(all, R.id.rec_radiolist), "Capital Jazz").findViewById(R.id.radio_favourite).performClick();
        row(list(all, R.id.rec_radiolist), "Hudson Jazz").findViewById(R.id.radio_favourite).performClick();
        // Two favourites, both for the signed-in user.
        settle();
        ViewPager pager = mMain.findViewById(R.id.viewpager);
        pager.setCurrentItem(3);
        settle();
        Fragment favourites = ((SmartFragmentStatePagerAdapter) pager.getAdapter()).getRegisteredFragment(3);
        Toolbar toolbar = mMain.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        assertNull(shadowOf(mMain).getNextStartedActivity());
        SearchView field = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // "hud" keeps Hudson Jazz, "zzz" empties the list and clearing brings back both
        // favourites.
        for (String[] query : new String[][]{{"hud", "1"}, {"zzz", "0"}, {"", "2"}}) {
            field.setQuery(query[0], false);
            settle();
            assertEquals(query[0], Integer.parseInt(query[1]), list(favourites, R.id.rec_radiofavoritelist).getChildCount());
        }
        field.setQuery("hud", false);
        settle();
        assertEquals("Hudson Jazz", texts(list(favourites, R.id.rec_radiofavoritelist)).get(0));

        pager.setCurrentItem(0);
        settle();
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery("bay", false);
        settle();
        // The All tab filters its own list by its own query, apart from the Favourites tab's.
        assertEquals(Arrays.asList("Bay News", "News"), texts(list(all, R.id.rec_radiolist)));
        pager.setCurrentItem(1);
        settle();
        toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        assertEquals(RadioSearchActivity.class.getName(), shadowOf(mMain).getNextStartedActivity().getComponent().getClassName());
    }

    /** Adds a station to the database before the app reads it. */
    private static void station(String key, String json) {
        // Stores the parsed Radio under RadioList/key; fields absent from the JSON are not set
        // from it, so a station may lack country or genres.
        FirebaseDatabase.getInstance().getReference().child("RadioList").child(key).setValue(new Gson().fromJson(json, Radio.class));
    }
}
