/*
 * Holds the genre list's recycler view and its search box from fragment_radio_by_genres as final
 * public fields. The constructor sets them once from views that a subclass looks up.
 */
package com.dralefen.smashaudio.databinding;

import android.view.View;
import android.widget.SearchView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of the layout fragment_radio_by_genres: its views that the code reads, found once.
 */
public abstract class FragmentRadioByGenresBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recGenresRadiolist;

  /**
   * This is a framework SearchView, not the AppCompat one.
   */
  @NonNull
  public final SearchView search;

  protected FragmentRadioByGenresBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recGenresRadiolist, SearchView search) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recGenresRadiolist = recGenresRadiolist;
    this.search = search;
  }
}
