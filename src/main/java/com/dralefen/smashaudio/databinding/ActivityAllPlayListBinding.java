/*
 * Declares the typed view references of the play-list layout; the Impl subclass finds the views
 * and passes them to the constructor.
 */
package com.dralefen.smashaudio.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of the layout activity_all_play_list: its views that the code reads, found once.
 */
public abstract class ActivityAllPlayListBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * The local field count goes straight to ViewDataBinding; the Impl passes 0, since no observable
   * fields are tracked.
   */
  protected ActivityAllPlayListBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar, RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.recyclerview = recyclerview;
  }
}
