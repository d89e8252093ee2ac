/*
 * Stores search queries as a JSON list of strings in its own shared preferences file.
 * addSearchString trims the query, drops an earlier equal entry, puts it first and keeps at most
 * 25.
 */
package com.dralefen.smashaudio.smashmusic.provider;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The most recent search queries, newest first, each kept once.
 */
public class SearchHistory {
    private static final int MAX_ITEMS = 25;
    private static final String KEY = "search_history";

    private final SharedPreferences mPreferences;

    private SearchHistory(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences("search_history", Context.MODE_PRIVATE);
    }

    public static SearchHistory getInstance(Context context) {
        return new SearchHistory(context);
    }

    public void addSearchString(String searchString) {
        // Null and blank queries are ignored.
        if (searchString == null || searchString.trim().isEmpty()) {
            return;
        }
        // The "[]" default makes the first call parse to an empty list.
        List<String> history = new Gson().fromJson(mPreferences.getString(KEY, "[]"), new TypeToken<List<String>>() {}.getType());
        // An exact, case-sensitive match is removed, so "Rock" and "rock" are kept as separate
        // entries.
        history.remove(searchString.trim());
        history.add(0, searchString.trim());
        // A 26th distinct query pushes the oldest one out; apply() writes the list in the
        // background.
        mPreferences.edit().putString(KEY, new Gson().toJson(new ArrayList<>(history.subList(0, Math.min(MAX_ITEMS, history.size()))))).apply();
    }
}
