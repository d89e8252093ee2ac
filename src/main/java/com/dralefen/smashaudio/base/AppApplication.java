package com.dralefen.smashaudio.base;

import android.app.Application;

import com.dralefen.smashaudio.internal.di.component.ApplicationComponent;
import com.dralefen.smashaudio.internal.di.component.DaggerApplicationComponent;
import com.dralefen.smashaudio.internal.di.module.ApplicationModule;
import com.facebook.FacebookSdk;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application object: sets up the image loader and the Facebook SDK, and holds the
 * application-wide injection component.
 */
public class AppApplication extends Application {

    private static AppApplication sInstance;

    private ApplicationComponent mApplicationComponent;

    public static AppApplication get() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // The station rows load logos and the bundled art ("drawable://...") through this loader,
        // which throws on displayImage until it is initialised.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        FacebookSdk.sdkInitialize(this);
        mApplicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        mApplicationComponent.inject(this);
    }

    public ApplicationComponent getApplicationComponent() {
        return mApplicationComponent;
    }
}
