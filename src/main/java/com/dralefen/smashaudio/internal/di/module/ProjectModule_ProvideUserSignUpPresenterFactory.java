/*
 * Wraps ProjectModule so that a UserSignUpPresenter can be requested through get(). Every get()
 * call delegates to provideUserSignUpPresenter() and throws if it yields null. The proxy method
 * returns the module's value with no check.
 */
package com.dralefen.smashaudio.internal.di.module;

import com.dralefen.smashaudio.Feature.Login.signUp.presenter.view.UserSignUpPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectModule_ProvideUserSignUpPresenterFactory implements Factory<UserSignUpPresenter> {
  private final ProjectModule module;

  public ProjectModule_ProvideUserSignUpPresenterFactory(ProjectModule module) {
    this.module = module;
  }

  @Override
  public UserSignUpPresenter get() {
    // A null from the module becomes a NullPointerException with this message here.
    return Preconditions.checkNotNull(
        module.provideUserSignUpPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserSignUpPresenter> create(ProjectModule module) {
    return new ProjectModule_ProvideUserSignUpPresenterFactory(module);
  }

  /** Proxies {@link ProjectModule#provideUserSignUpPresenter()}. */
  public static UserSignUpPresenter proxyProvideUserSignUpPresenter(ProjectModule instance) {
    return instance.provideUserSignUpPresenter();
  }
}
