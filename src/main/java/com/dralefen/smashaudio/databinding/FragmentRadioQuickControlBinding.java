/*
 * Keeps six views of fragment_radio_quick_control as final public fields: the container layout,
 * two text views, two image views and a progress bar. The constructor first hands the binding
 * component, the root and the local field count to the parent. It then stores each view exactly as
 * the subclass passes it.
 */
package com.dralefen.smashaudio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout fragment_radio_quick_control: its views that the code reads, found once.
 */
public abstract class FragmentRadioQuickControlBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout quickRadioLayout;

  @NonNull
  public final TextView quickControlRadio;

  @NonNull
  public final TextView quickControlGenres;

  @NonNull
  public final ImageView quickControlImage;

  @NonNull
  public final ImageView quickControlPlaypause;

  @NonNull
  public final ProgressBar quickControlRadioProgressbarPlay;

  /**
   * The argument order is layout, radio text, genres text, image, play/pause image, then progress
   * bar. Two TextViews and two ImageViews share types, so a swap still compiles.
   */
  protected FragmentRadioQuickControlBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout quickRadioLayout, TextView quickControlRadio, TextView quickControlGenres, ImageView quickControlImage, ImageView quickControlPlaypause, ProgressBar quickControlRadioProgressbarPlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.quickRadioLayout = quickRadioLayout;
    this.quickControlRadio = quickControlRadio;
    this.quickControlGenres = quickControlGenres;
    this.quickControlImage = quickControlImage;
    this.quickControlPlaypause = quickControlPlaypause;
    this.quickControlRadioProgressbarPlay = quickControlRadioProgressbarPlay;
  }
}
