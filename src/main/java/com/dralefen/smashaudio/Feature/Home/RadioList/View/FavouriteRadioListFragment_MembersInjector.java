/*
 * Fills the package-visible mPresenter field of FavouriteRadioListFragment with a presenter from
 * the provider. injectMembers throws a NullPointerException for a null fragment before asking the
 * provider, while the static injectMPresenter sets the field without that check.
 */
package com.dralefen.smashaudio.Feature.Home.RadioList.View;

import com.dralefen.smashaudio.Feature.Home.RadioList.presenter.PresenterView.RadioFavoriteListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavouriteRadioListFragment_MembersInjector implements MembersInjector<FavouriteRadioListFragment> {
  private final Provider<RadioFavoriteListPresenter> mPresenterProvider;

  public FavouriteRadioListFragment_MembersInjector(
      Provider<RadioFavoriteListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FavouriteRadioListFragment> create(
      Provider<RadioFavoriteListPresenter> mPresenterProvider) {
    return new FavouriteRadioListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FavouriteRadioListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is requested again on each call, so whether fragments share one depends on the
    // provider's binding.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(FavouriteRadioListFragment instance,
      Provider<RadioFavoriteListPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
