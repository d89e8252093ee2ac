/*
 * Holds nine text views of view_navigation_home as final public fields, one for each entry from
 * navHome to navSignIn. The constructor takes the views in that order after the binding component,
 * the root and the local field count. It passes those first three to the parent and stores the
 * views unchanged.
 */
package com.dralefen.smashaudio.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout view_navigation_home: its views that the code reads, found once.
 */
public abstract class ViewNavigationHomeBinding extends ViewDataBinding {
  @NonNull
  public final TextView navHome;

  @NonNull
  public final TextView navRadio;

  @NonNull
  public final TextView navMusic;

  @NonNull
  public final TextView navPlaylists;

  @NonNull
  public final TextView navLyrics;

  @NonNull
  public final TextView navVideos;

  @NonNull
  public final TextView navRecognition;

  @NonNull
  public final TextView navLanguage;

  @NonNull
  public final TextView navSignIn;

  /**
   * All nine view parameters are TextViews, so passing two in swapped order compiles and silently
   * assigns the wrong view to each field.
   */
  protected ViewNavigationHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView navHome, TextView navRadio, TextView navMusic, TextView navPlaylists, TextView navLyrics, TextView navVideos, TextView navRecognition, TextView navLanguage, TextView navSignIn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navHome = navHome;
    this.navRadio = navRadio;
    this.navMusic = navMusic;
    this.navPlaylists = navPlaylists;
    this.navLyrics = navLyrics;
    this.navVideos = navVideos;
    this.navRecognition = navRecognition;
    this.navLanguage = navLanguage;
    this.navSignIn = navSignIn;
  }
}
