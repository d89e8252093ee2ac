/*
 * Keeps the country list's recycler view and its search box from fragment_radio_country_list as
 * final public fields. The constructor assigns them once from views a subclass provides.
 */
package com.dralefen.smashaudio.databinding;

import android.view.View;
import android.widget.SearchView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of the layout fragment_radio_country_list: its views that the code reads, found once.
 */
public abstract class FragmentRadioCountryListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recCountryRadiolist;

  /**
   * This is the framework android.widget.SearchView, so its listeners come from that class.
   */
  @NonNull
  public final SearchView search;

  protected FragmentRadioCountryListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recCountryRadiolist, SearchView search) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recCountryRadiolist = recCountryRadiolist;
    this.search = search;
  }
}
