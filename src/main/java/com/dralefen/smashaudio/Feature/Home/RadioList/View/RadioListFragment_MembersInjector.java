/*
 * Supplies RadioListFragment's presenter from a Provider. injectMembers rejects a null fragment
 * with a NullPointerException, then assigns mPresenter from a new Provider.get call on each
 * injection.
 */
package com.dralefen.smashaudio.Feature.Home.RadioList.View;

import com.dralefen.smashaudio.Feature.Home.RadioList.presenter.PresenterView.RadioListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RadioListFragment_MembersInjector implements MembersInjector<RadioListFragment> {
  private final Provider<RadioListPresenter> mPresenterProvider;

  public RadioListFragment_MembersInjector(Provider<RadioListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RadioListFragment> create(
      Provider<RadioListPresenter> mPresenterProvider) {
    return new RadioListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RadioListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static variant that sets mPresenter the same way but skips the null check.
   */
  public static void injectMPresenter(
      RadioListFragment instance, Provider<RadioListPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
