package com.dralefen.smashaudio.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout activity_radio_country_per_list: its views that the code reads, found once.
 */
public abstract class ActivityRadioCountryPerListBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  protected ActivityRadioCountryPerListBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }
}
