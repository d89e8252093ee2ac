/*
 * Supplies six presenter interfaces to a Dagger graph, binding each to a concrete implementation
 * built with its no-argument constructor. None of the provider methods carries a scope annotation,
 * so Dagger calls the method again on every request. Each injection point therefore gets its own
 * presenter instance.
 */
package com.dralefen.smashaudio.internal.di.module;

import android.app.Activity;

import com.dralefen.smashaudio.Feature.Home.RadioList.presenter.PresenterImpl.RadioFavoriteListPresenterImpl;
import com.dralefen.smashaudio.Feature.Home.RadioList.presenter.PresenterImpl.RadioListPresenterImpl;
import com.dralefen.smashaudio.Feature.Home.RadioList.presenter.PresenterView.RadioFavoriteListPresenter;
import com.dralefen.smashaudio.Feature.Home.RadioList.presenter.PresenterView.RadioListPresenter;
import com.dralefen.smashaudio.Feature.Login.signUp.presenter.presenterImpl.UserLoginPresenterImpl;
import com.dralefen.smashaudio.Feature.Login.signUp.presenter.presenterImpl.UserResetPasswordPresenterImpl;
import com.dralefen.smashaudio.Feature.Login.signUp.presenter.presenterImpl.UserSignUpPresenterImpl;
import com.dralefen.smashaudio.Feature.Login.signUp.presenter.view.UserLoginPresenter;
import com.dralefen.smashaudio.Feature.Login.signUp.presenter.view.UserResetPasswordPresenter;
import com.dralefen.smashaudio.Feature.Login.signUp.presenter.view.UserSignUpPresenter;
import com.dralefen.smashaudio.Feature.PlayingRadio.Presenter.presenterImpl.PlayingRadioPresenterImpl;
import com.dralefen.smashaudio.Feature.PlayingRadio.Presenter.view.PlayingRadioPresenter;

import dagger.Module;
import dagger.Provides;

/**
 * Provides a new presenter for each screen that ProjectComponent injects. It is built for the
 * activity of that screen.
 */
@Module
public class ProjectModule {
    private final Activity mActivity;

    /**
     * Dagger cannot build this module by itself because its only constructor takes an argument.
     * Whoever builds the component must pass in an instance made with the activity.
     */
    public ProjectModule(Activity activity) {
        mActivity = activity;
    }

    /**
     * Unscoped, so two injection sites asking for RadioListPresenter receive two separate objects,
     * and neither shares state with the other.
     */
    @Provides
    RadioListPresenter provideRadioListPresenter() {
        return new RadioListPresenterImpl();
    }

    @Provides
    RadioFavoriteListPresenter provideRadioFavoriteListPresenter() {
        return new RadioFavoriteListPresenterImpl();
    }

    @Provides
    PlayingRadioPresenter providePlayingRadioPresenter() {
        return new PlayingRadioPresenterImpl();
    }

    /**
     * Each binding is keyed only by its interface type. A second provider returning
     * UserLoginPresenter, or any other type listed here, would be a duplicate-binding error when
     * the graph is built.
     */
    @Provides
    UserLoginPresenter provideUserLoginPresenter() {
        return new UserLoginPresenterImpl();
    }

    @Provides
    UserSignUpPresenter provideUserSignUpPresenter() {
        return new UserSignUpPresenterImpl();
    }

    @Provides
    UserResetPasswordPresenter provideUserResetPasswordPresenter() {
        return new UserResetPasswordPresenterImpl();
    }
}
