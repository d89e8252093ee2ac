/*
 * Provides a UserResetPasswordPresenter by calling provideUserResetPasswordPresenter() on the
 * ProjectModule given at construction. get() repeats the module call each time and checks the
 * result for null. create() is a static route to the same constructor.
 */
package com.dralefen.smashaudio.internal.di.module;

import com.dralefen.smashaudio.Feature.Login.signUp.presenter.view.UserResetPasswordPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectModule_ProvideUserResetPasswordPresenterFactory implements Factory<UserResetPasswordPresenter> {
  private final ProjectModule module;

  public ProjectModule_ProvideUserResetPasswordPresenterFactory(ProjectModule module) {
    this.module = module;
  }

  @Override
  public UserResetPasswordPresenter get() {
    // Rejects a null presenter right away with a NullPointerException and this message, so callers
    // never receive null from get().
    return Preconditions.checkNotNull(
        module.provideUserResetPasswordPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserResetPasswordPresenter> create(ProjectModule module) {
    return new ProjectModule_ProvideUserResetPasswordPresenterFactory(module);
  }

  /** Proxies {@link ProjectModule#provideUserResetPasswordPresenter()}. */
  public static UserResetPasswordPresenter proxyProvideUserResetPasswordPresenter(ProjectModule instance) {
    return instance.provideUserResetPasswordPresenter();
  }
}
