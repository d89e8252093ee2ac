/*
 * Lets an injector obtain a RadioFavoriteListPresenter from a ProjectModule held in a final field.
 * Each get() call goes back to module.provideRadioFavoriteListPresenter(), so whether instances
 * are shared depends on that module method.
 */
package com.dralefen.smashaudio.internal.di.module;

import com.dralefen.smashaudio.Feature.Home.RadioList.presenter.PresenterView.RadioFavoriteListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectModule_ProvideRadioFavoriteListPresenterFactory implements Factory<RadioFavoriteListPresenter> {
  private final ProjectModule module;

  public ProjectModule_ProvideRadioFavoriteListPresenterFactory(ProjectModule module) {
    this.module = module;
  }

  @Override
  public RadioFavoriteListPresenter get() {
    // A null return is turned into a NullPointerException carrying this message, so the presenter
    // is never injected as null.
    return Preconditions.checkNotNull(
        module.provideRadioFavoriteListPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RadioFavoriteListPresenter> create(ProjectModule module) {
    return new ProjectModule_ProvideRadioFavoriteListPresenterFactory(module);
  }

  /**
   * Proxies {@link ProjectModule#provideRadioFavoriteListPresenter()}.
   */
  public static RadioFavoriteListPresenter proxyProvideRadioFavoriteListPresenter(ProjectModule instance) {
    // Unlike get(), this path returns the module's value unchecked, so it can be null.
    return instance.provideRadioFavoriteListPresenter();
  }
}
