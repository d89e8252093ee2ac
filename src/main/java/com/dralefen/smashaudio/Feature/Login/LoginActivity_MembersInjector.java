/*
 * Fills the sign-in activity's injected presenter field from a provider. injectMembers rejects a
 * null activity with NullPointerException, while the static helper assigns without that check.
 * Each call asks the provider again, so whether activities share a presenter depends on the
 * provider's scope.
 */
package com.dralefen.smashaudio.Feature.Login;

import com.dralefen.smashaudio.Feature.Login.signUp.presenter.view.UserLoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for the sign-in screen. It assigns mPresenter directly, so that field must stay
 * non-private.
 */
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<UserLoginPresenter> mPresenterProvider;

  public LoginActivity_MembersInjector(Provider<UserLoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * This static factory is the same as calling the constructor.
   */
  public static MembersInjector<LoginActivity> create(Provider<UserLoginPresenter> mPresenterProvider) {
    return new LoginActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(LoginActivity instance, Provider<UserLoginPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
