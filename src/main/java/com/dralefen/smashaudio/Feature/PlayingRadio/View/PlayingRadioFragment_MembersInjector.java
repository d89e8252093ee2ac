/*
 * Fills the @Inject field mPresenter of a PlayingRadioFragment from a Provider of
 * PlayingRadioPresenter. injectMembers rejects a null fragment with a NullPointerException, while
 * the static injectMPresenter sets the field without that check. Both ask the provider on each
 * call, so whether fragments share one presenter depends on the provider.
 */
package com.dralefen.smashaudio.Feature.PlayingRadio.View;

import com.dralefen.smashaudio.Feature.PlayingRadio.Presenter.view.PlayingRadioPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayingRadioFragment_MembersInjector implements MembersInjector<PlayingRadioFragment> {
  private final Provider<PlayingRadioPresenter> mPresenterProvider;

  public PlayingRadioFragment_MembersInjector(Provider<PlayingRadioPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PlayingRadioFragment> create(
      Provider<PlayingRadioPresenter> mPresenterProvider) {
    return new PlayingRadioFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PlayingRadioFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(PlayingRadioFragment instance,
      Provider<PlayingRadioPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
