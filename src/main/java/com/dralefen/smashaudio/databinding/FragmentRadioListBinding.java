/*
 * Holds the radio list, an image view named open and the toolbar of fragment_radio_list as final
 * public fields. The constructor sets them once from views a subclass has looked up.
 */
package com.dralefen.smashaudio.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of the layout fragment_radio_list: its views that the code reads, found once.
 */
public abstract class FragmentRadioListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recRadiolist;

  @NonNull
  public final ImageView open;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Views arrive in declaration order: list, image, then toolbar.
   */
  protected FragmentRadioListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recRadiolist, ImageView open, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recRadiolist = recRadiolist;
    this.open = open;
    this.toolbar = toolbar;
  }
}
