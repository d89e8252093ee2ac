package com.dralefen.smashaudio.Feature.Utils.PreferenUtil;

import android.content.Context;
import android.content.SharedPreferences;

import com.dralefen.smashaudio.Feature.Model.Radio;
import com.google.gson.Gson;

/**
 * The app's saved state: the last station played, the station lists kept for offline use (all
 * stations, per country and per genre, as Gson JSON), station counts, video resume points, the
 * first-run tip and the language choice.
 */
public class PreferenUtil {
    private static final String PREFERENCES = "smashaudio";
    private static final String LAST_RADIO_PLAYED = "last_radio_played";
    private static final String LAST_OPTION_PLAYED = "last_option_played";
    private static final String ALL_RADIO_LIST = "all_radio_list";
    private static final String RADIO_LIST_OF_COUNTRY = "radio_list_country_";
    private static final String RADIO_LIST_OF_GENRES = "radio_list_genres_";
    private static final String RADIO_COUNT = "radio_count_";
    private static final String VIDEO_RESUME = "video_resume_";
    private static final String TIPS_SHOW_MAIN = "tips_show_main";
    private static final String SKIP_LANGUAGE = "skip_language";
    private static final String LANGUAGE_SELECTION = "language_selection";
    private static final String LANGUAGE_CHANGED = "language_changed";

    private final SharedPreferences mPreferences;

    private PreferenUtil(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static PreferenUtil getInstant(Context context) {
        return new PreferenUtil(context);
    }

    public void saveLastRadioPlayed(Radio radio) {
        mPreferences.edit().putString(LAST_RADIO_PLAYED, new Gson().toJson(radio)).apply();
    }

    /** Null until a station has been played. */
    public Radio getLastRadioPlayed() {
        return new Gson().fromJson(mPreferences.getString(LAST_RADIO_PLAYED, null), Radio.class);
    }

    /** "radio" once a station was the last thing played. */
    public void saveLastOptionOfPlayed(String option) {
        mPreferences.edit().putString(LAST_OPTION_PLAYED, option).apply();
    }

    public void saveAllRadioList(String radioListJson) {
        mPreferences.edit().putString(ALL_RADIO_LIST, radioListJson).apply();
    }

    public String getAllRadioList() {
        return mPreferences.getString(ALL_RADIO_LIST, null);
    }

    public void saveAllRadioListBasedOnCountry(String countryName, String radioListJson) {
        mPreferences.edit().putString(RADIO_LIST_OF_COUNTRY + countryName, radioListJson).apply();
    }

    public String getAllRadioListRadioBasedOnCountry(String countryName) {
        return mPreferences.getString(RADIO_LIST_OF_COUNTRY + countryName, null);
    }

    public void saveAllGenres(String genresKey, String radioListJson) {
        mPreferences.edit().putString(RADIO_LIST_OF_GENRES + genresKey, radioListJson).apply();
    }

    public String getAllRadioListRadioBasedOnGenres(String genresKey) {
        return mPreferences.getString(RADIO_LIST_OF_GENRES + genresKey, null);
    }

    public void saveCountOfRadioFromFireBase(String key, long count) {
        mPreferences.edit().putLong(RADIO_COUNT + key, count).apply();
    }

    /** The count saved under a country code or genre name, 0 when none was saved. */
    public Long getAllCountFromRadio(String key) {
        return mPreferences.getLong(RADIO_COUNT + key, 0);
    }

    public void saveLastPlayedVideoResume(String videoPath, int position) {
        mPreferences.edit().putInt(VIDEO_RESUME + videoPath, position).apply();
    }

    /** The position in ms where the video was left, 0 when it was never left part way. */
    public int getLastPlayedVideoResume(String videoPath) {
        return mPreferences.getInt(VIDEO_RESUME + videoPath, 0);
    }

    public void saveTipsMainShow(String shown) {
        mPreferences.edit().putString(TIPS_SHOW_MAIN, shown).apply();
    }

    /** "yes" once the home tip was shown, else empty. */
    public String getTipsShowMain() {
        return mPreferences.getString(TIPS_SHOW_MAIN, "");
    }

    public void enableSkipLanguage(boolean skip) {
        mPreferences.edit().putBoolean(SKIP_LANGUAGE, skip).apply();
    }

    /** True once the language screen has been shown. */
    public boolean isSkipLanguage() {
        return mPreferences.getBoolean(SKIP_LANGUAGE, false);
    }

    public void setLanguageSelection(String isoLanguage) {
        mPreferences.edit().putString(LANGUAGE_SELECTION, isoLanguage).apply();
    }

    /** The ISO code chosen on the language screen, null until one was chosen. */
    public String getLanguageSelection() {
        return mPreferences.getString(LANGUAGE_SELECTION, null);
    }

    public void setLanguageChanged(boolean changed) {
        mPreferences.edit().putBoolean(LANGUAGE_CHANGED, changed).apply();
    }
}
