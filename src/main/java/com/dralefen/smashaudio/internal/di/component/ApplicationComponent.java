/*
 * Defines the singleton-scoped Dagger component built from ApplicationModule. It offers
 * member-injection entry points for the application, the base action-bar activity and the base
 * fragment.
 */
package com.dralefen.smashaudio.internal.di.component;

import com.dralefen.smashaudio.base.AppApplication;
import com.dralefen.smashaudio.base.BaseActionbarActivity;
import com.dralefen.smashaudio.base.BaseFragment;
import com.dralefen.smashaudio.internal.di.module.ApplicationModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {ApplicationModule.class})
public interface ApplicationComponent {
    void inject(AppApplication application);
    void inject(BaseActionbarActivity baseActionbarActivity);
    void inject(BaseFragment baseFragment);
}
