/*
 * Dagger MembersInjector that fills UserResetPasswordActivity's mPresenter field from a Provider;
 * create wraps the Provider in a new injector, and injectMembers or static injectMPresenter
 * performs the assignment.
 */
package com.dralefen.smashaudio.Feature.Login.signUp.view;

import com.dralefen.smashaudio.Feature.Login.signUp.presenter.view.UserResetPasswordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserResetPasswordActivity_MembersInjector implements
        MembersInjector<UserResetPasswordActivity> {
  private final Provider<UserResetPasswordPresenter> mPresenterProvider;

  public UserResetPasswordActivity_MembersInjector(Provider<UserResetPasswordPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserResetPasswordActivity> create(Provider<UserResetPasswordPresenter> mPresenterProvider) {
    return new UserResetPasswordActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserResetPasswordActivity instance) {
    // A null instance is rejected before the Provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The Provider is asked again on each call, so whether activities share one presenter depends
    // on how it is bound.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Has no null check: with a null instance, get() still runs before the field write throws
   * NullPointerException.
   */
  public static void injectMPresenter(UserResetPasswordActivity instance, Provider<UserResetPasswordPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
