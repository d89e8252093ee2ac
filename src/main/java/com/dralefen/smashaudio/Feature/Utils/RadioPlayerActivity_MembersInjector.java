/*
 * Gives RadioPlayerActivity its presenter: each call takes a value from the provider and writes it
 * straight into the activity's field, either through an instance made by create or through the
 * static helper, which skips the null check.
 */
package com.dralefen.smashaudio.Feature.Utils;

import com.dralefen.smashaudio.Feature.PlayingRadio.Presenter.view.PlayingRadioPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for the player activity. It assigns mPresenter directly, so that field must stay
 * non-private.
 */
public final class RadioPlayerActivity_MembersInjector implements MembersInjector<RadioPlayerActivity> {
  private final Provider<PlayingRadioPresenter> mPresenterProvider;

  public RadioPlayerActivity_MembersInjector(Provider<PlayingRadioPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RadioPlayerActivity> create(
      Provider<PlayingRadioPresenter> mPresenterProvider) {
    return new RadioPlayerActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RadioPlayerActivity instance) {
    // A null target fails here with a clear message rather than at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(RadioPlayerActivity instance,
      Provider<PlayingRadioPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
