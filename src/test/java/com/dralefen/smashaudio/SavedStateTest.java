/*
 * Checks stored preferences, duration formatting, the theme key, country lookup and the radio
 * list's binding against the running app. The preference test reads each saved value through a new
 * getInstant call rather than from the object that saved it, and compares stations by their text
 * form. The other tests each set one input, such as a preference flag, the SIM country or the
 * shown section, and check the helper's answer before and after.
 */
package com.dralefen.smashaudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import com.dralefen.smashaudio.Feature.Home.RadioList.View.RadioListFragment;
import com.dralefen.smashaudio.Feature.Model.Radio;
import com.dralefen.smashaudio.Feature.Utils.CountryUtils.Country;
import com.dralefen.smashaudio.Feature.Utils.CountryUtils.CountryPicker;
import com.dralefen.smashaudio.Feature.Utils.DateTimeUtils;
import com.dralefen.smashaudio.Feature.Utils.PreferenUtil.PreferenUtil;
import com.dralefen.smashaudio.smashmusic.activities.MainActivity;
import com.dralefen.smashaudio.smashmusic.utils.Helpers;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** The rules of the saved state and the helpers the screens rest on. */
public class SavedStateTest extends AppTestCase {

    @Test
    public void lastStationComesBackEqualAndUnsetValuesHaveDefaults() {
        // Unset values: no last station gives null, an unknown country count gives 0, an unknown
        // video gives position 0, and a null tip reads back as an empty string.
        PreferenUtil preferences = PreferenUtil.getInstant(app);
        assertNull(preferences.getLastRadioPlayed());
        assertEquals(Long.valueOf(0), preferences.getAllCountFromRadio("KE"));
        assertEquals(0, preferences.getLastPlayedVideoResume("/videos/a.mp4"));
        preferences.saveTipsMainShow(null);
        assertEquals("", PreferenUtil.getInstant(app).getTipsShowMain());

        Radio radio = new Radio();
        radio.setStation("Bay News");
        radio.setGenres("News");
        radio.setFrequency(101.5);
        radio.setStreamUrl("http://news.test/live");
        preferences.saveLastRadioPlayed(radio);
        // Compared by toString, so the check is on the stored content, not on the same object
        // coming back.
        assertEquals(radio.toString(), PreferenUtil.getInstant(app).getLastRadioPlayed().toString());
        preferences.saveCountOfRadioFromFireBase("KE", 7);
        assertEquals(Long.valueOf(7), PreferenUtil.getInstant(app).getAllCountFromRadio("KE"));
    }

    @Test
    public void durationsShowAsMinutesOrHours() {
        // Milliseconds are cut to whole seconds: 999 gives 0:00, 61000 gives 1:01, 3599000 gives
        // 59:59, the last value below an hour, and 3723000 is 1 h 2 min 3 s, shown as 1:02:03.
        assertEquals("0:00", DateTimeUtils.getTimeString(999));
        assertEquals("1:01", DateTimeUtils.getTimeString(61000));
        assertEquals("59:59", DateTimeUtils.getTimeString(3599000));
        assertEquals("1:02:03", DateTimeUtils.getTimeString(3723000));
    }

    @Test
    public void themeKeyFollowsTheDarkThemeSetting() {
        // Without the dark_theme preference the key is light_theme; commit writes at once, so the
        // next read sees true.
        assertEquals("light_theme", Helpers.getATEKey(app));
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("dark_theme", true).commit();
        assertEquals("dark_theme", Helpers.getATEKey(app));
    }

    @Test
    public void countryComesFromTheSimElseTheLocale() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // The SIM code is given in lower case and comes back upper case; an empty SIM code falls
        // back to the United States under the test's locale.
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso("gb");
        Country country = new CountryPicker().getCountryFromSIM(activity);
        assertEquals("GB", country.getCode());
        assertEquals("United Kingdom", country.getName());
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimCountryIso("");
        assertEquals("United States", new CountryPicker().getCountryFromSIM(activity).getName());

        // More than 200 countries, sorted by name; the first entry's flag loads as the placeholder
        // drawable here.
        List<Country> all = new CountryPicker().getAllCountries();
        assertTrue(all.size() > 200);
        assertTrue(all.get(0).getName().compareTo(all.get(1).getName()) < 0);
        all.get(0).loadFlagByCode(app);
        assertEquals(R.drawable.flag_placeholder, all.get(0).getFlag());
    }

    @Test
    public void listBindingIsDroppedWithTheListsView() {
        // The binding is static, so it must be cleared when the radio list's view goes; leaving
        // the radio section for home must leave it empty.
        MainActivity main = startMain();
        main.showSection(MainActivity.SECTION_RADIO);
        settle();
        assertNotNull(RadioListFragment.binding.get());
        main.showSection(MainActivity.SECTION_HOME);
        settle();
        assertNull(RadioListFragment.binding.get());
    }
}
