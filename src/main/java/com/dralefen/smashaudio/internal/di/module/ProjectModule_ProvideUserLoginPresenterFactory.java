/*
 * Delegates requests for a UserLoginPresenter to the stored ProjectModule. get() asks the module
 * once per call and rejects a null result. The static proxy skips that check and works on any
 * module instance passed in.
 */
package com.dralefen.smashaudio.internal.di.module;

import com.dralefen.smashaudio.Feature.Login.signUp.presenter.view.UserLoginPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectModule_ProvideUserLoginPresenterFactory implements Factory<UserLoginPresenter> {
  private final ProjectModule module;

  public ProjectModule_ProvideUserLoginPresenterFactory(ProjectModule module) {
    this.module = module;
  }

  @Override
  public UserLoginPresenter get() {
    // Throws a NullPointerException carrying this text if provideUserLoginPresenter() returns
    // null.
    return Preconditions.checkNotNull(
        module.provideUserLoginPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserLoginPresenter> create(ProjectModule module) {
    return new ProjectModule_ProvideUserLoginPresenterFactory(module);
  }

  /** Proxies {@link ProjectModule#provideUserLoginPresenter()}. */
  public static UserLoginPresenter proxyProvideUserLoginPresenter(ProjectModule instance) {
    return instance.provideUserLoginPresenter();
  }
}
