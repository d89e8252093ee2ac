/*
 * Dagger MembersInjector that sets UserSignUpActivity's mPresenter field from a Provider; create
 * builds the injector, and injectMembers or static injectMPresenter does the assignment.
 */
package com.dralefen.smashaudio.Feature.Login.signUp.view;

import com.dralefen.smashaudio.Feature.Login.signUp.presenter.view.UserSignUpPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserSignUpActivity_MembersInjector implements
        MembersInjector<UserSignUpActivity> {
  private final Provider<UserSignUpPresenter> mPresenterProvider;

  public UserSignUpActivity_MembersInjector(Provider<UserSignUpPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserSignUpActivity> create(Provider<UserSignUpPresenter> mPresenterProvider) {
    return new UserSignUpActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserSignUpActivity instance) {
    // A null instance is rejected before the Provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The Provider is asked again on each call, so sharing depends on its binding.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Has no null check: with a null instance, get() runs before the write throws
   * NullPointerException.
   */
  public static void injectMPresenter(UserSignUpActivity instance, Provider<UserSignUpPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
