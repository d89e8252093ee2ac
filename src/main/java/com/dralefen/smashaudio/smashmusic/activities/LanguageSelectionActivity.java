/*
 * Shows a fixed list of languages and applies the one marked as selected when the user presses
 * continue. onCreate fills the list before inflating the layout, then records in preferences that
 * the language step can be skipped, then wires up the RecyclerView and the button. The click
 * handler saves the chosen ISO code and a language-changed flag. changeLanguage then updates the
 * resource configuration, reopens MainActivity and finishes this screen.
 */
package com.dralefen.smashaudio.smashmusic.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralefen.smashaudio.Feature.Model.Language;
import com.dralefen.smashaudio.Feature.Utils.PreferenUtil.PreferenUtil;
import com.dralefen.smashaudio.R;
import com.dralefen.smashaudio.smashmusic.adapters.LanguageAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LanguageSelectionActivity extends AppCompatActivity {
    private LanguageAdapter languageAdapter;
    private List<Language> languagesList = new ArrayList<>();
    private RecyclerView list;
    private PreferenUtil preferenUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run before initView, because initView builds the adapter from
        // languagesList.
        initData();
        setContentView(R.layout.activity_language_selection);
        this.preferenUtil = PreferenUtil.getInstant(getApplicationContext());
        // This flag is stored as soon as the screen opens, before any language is chosen.
        this.preferenUtil.enableSkipLanguage(true);
        initView();
    }

    private void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.language);
        this.list = (RecyclerView) findViewById(R.id.recyclerview_language);
        Button button = (Button) findViewById(R.id.lang_continue);
        this.languageAdapter = new LanguageAdapter(this, this.languagesList);
        this.list.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        this.list.setAdapter(this.languageAdapter);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every entry whose isSelected is true triggers the save and the relaunch. If none
                // is selected, the click does nothing.
                for (Language language : LanguageSelectionActivity.this.languagesList) {
                    if (language.isSelected()) {
                        Configuration config = new Configuration();
                        // Each code is passed unchanged to Locale, so two-letter and three-letter
                        // forms both reach the configuration exactly as written.
                        LanguageSelectionActivity.this.preferenUtil.setLanguageSelection(language.getIsoLang());
                        Locale locale = new Locale(language.getIsoLang());
                        config.locale = locale;
                        LanguageSelectionActivity.this.preferenUtil.setLanguageChanged(true);
                        LanguageSelectionActivity.this.changeLanguage(config, language.getIsoLang());
                    }
                }
            }
        });
    }

    // Applies the chosen locale and restarts MainActivity on top of a cleared stack.
    private void changeLanguage(Configuration config, String lan) {
        // On API 24 and above, the default Locale is also replaced. On older versions, only the
        // resources are updated, using the locale the caller already set on config.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Locale locale = new Locale(lan);
            Locale.setDefault(locale);
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        } else {
            getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }
        Intent intent = new Intent(this, MainActivity.class);
        // If MainActivity is already in the task, the activities above it are cleared.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void initData() {
        // English starts selected, so pressing continue without making a change applies "en".
        this.languagesList.add(new Language("English", true, "en"));
        this.languagesList.add(new Language("Swahili", false, "swa"));
        this.languagesList.add(new Language("Portugese", false, "por"));
        this.languagesList.add(new Language("French", false, "fr"));
        this.languagesList.add(new Language("Arabic", false, "ara"));
    }
}
