/*
 * Fills the package-visible mPresenter field of CountryRadioListFragment with a presenter taken
 * from the provider. injectMembers throws a NullPointerException for a null fragment before
 * touching the provider, while the static injectMPresenter assigns the field without that check.
 */
package com.dralefen.smashaudio.Feature.Home.RadioList.View;

import com.dralefen.smashaudio.Feature.Home.RadioList.presenter.PresenterView.RadioListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CountryRadioListFragment_MembersInjector implements MembersInjector<CountryRadioListFragment> {
  private final Provider<RadioListPresenter> mPresenterProvider;

  public CountryRadioListFragment_MembersInjector(Provider<RadioListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CountryRadioListFragment> create(
      Provider<RadioListPresenter> mPresenterProvider) {
    return new CountryRadioListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CountryRadioListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new get() call is made on the provider for each injection, so what is shared between
    // fragments depends on how the provider is bound.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(CountryRadioListFragment instance,
      Provider<RadioListPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
