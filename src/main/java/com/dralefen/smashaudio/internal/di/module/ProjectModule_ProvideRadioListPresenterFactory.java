/*
 * Supplies a RadioListPresenter on demand by delegating to
 * ProjectModule.provideRadioListPresenter(). create() and the constructor only store the module;
 * no presenter is built until get() or the static proxy runs.
 */
package com.dralefen.smashaudio.internal.di.module;

import com.dralefen.smashaudio.Feature.Home.RadioList.presenter.PresenterView.RadioListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectModule_ProvideRadioListPresenterFactory implements Factory<RadioListPresenter> {
  private final ProjectModule module;

  public ProjectModule_ProvideRadioListPresenterFactory(ProjectModule module) {
    this.module = module;
  }

  @Override
  public RadioListPresenter get() {
    // Fails with a NullPointerException and this message when the module gives back null.
    return Preconditions.checkNotNull(
        module.provideRadioListPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RadioListPresenter> create(ProjectModule module) {
    return new ProjectModule_ProvideRadioListPresenterFactory(module);
  }

  /** Proxies {@link ProjectModule#provideRadioListPresenter()}. */
  public static RadioListPresenter proxyProvideRadioListPresenter(ProjectModule instance) {
    return instance.provideRadioListPresenter();
  }
}
