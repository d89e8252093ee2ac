/*
 * Holds the toolbar and the view pager of fragment_main_radio as final public fields. The
 * constructor sets them once from views passed in by a subclass.
 */
package com.dralefen.smashaudio.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * Binding of the layout fragment_main_radio: its views that the code reads, found once.
 */
public abstract class FragmentMainRadioBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Only stores the views; any lookup or casting happens in the caller.
   */
  protected FragmentMainRadioBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }
}
