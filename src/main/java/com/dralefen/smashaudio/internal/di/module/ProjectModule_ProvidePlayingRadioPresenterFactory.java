/*
 * Hands out a PlayingRadioPresenter by asking the wrapped ProjectModule for it through
 * providePlayingRadioPresenter(). get() runs that module method on every call and refuses a null
 * result. The static proxy calls the same method with no null check.
 */
package com.dralefen.smashaudio.internal.di.module;

import com.dralefen.smashaudio.Feature.PlayingRadio.Presenter.view.PlayingRadioPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProjectModule_ProvidePlayingRadioPresenterFactory implements Factory<PlayingRadioPresenter> {
  private final ProjectModule module;

  public ProjectModule_ProvidePlayingRadioPresenterFactory(ProjectModule module) {
    this.module = module;
  }

  @Override
  public PlayingRadioPresenter get() {
    // checkNotNull throws a NullPointerException with this message when the module returns null,
    // so a missing presenter fails here and not later at first use.
    return Preconditions.checkNotNull(
        module.providePlayingRadioPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlayingRadioPresenter> create(ProjectModule module) {
    return new ProjectModule_ProvidePlayingRadioPresenterFactory(module);
  }

  /** Proxies {@link ProjectModule#providePlayingRadioPresenter()}. */
  public static PlayingRadioPresenter proxyProvidePlayingRadioPresenter(ProjectModule instance) {
    return instance.providePlayingRadioPresenter();
  }
}
