package com.dralefen.smashaudio.internal.di.module;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dralefen.smashaudio.base.AppApplication;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * This is a Dagger module.  We use this to pass in the AppApplication dependency.
 */

@dagger.Module
public class ApplicationModule {
    private AppApplication mApp;

    public ApplicationModule(AppApplication mApp) {
        this.mApp = mApp;
    }

    @Provides
    @Singleton
    SharedPreferences provideSharedPrefs() {
        // Scoped @Singleton, so every injection shares one instance, which reads the default
        // preferences file of the application context.
        return PreferenceManager.getDefaultSharedPreferences(mApp);
    }
}
