/*
 * Finds the recycler view and the search box of the genres fragment by id in the inflated root,
 * passes them to the parent and tags the root. Nothing is ever rebound.
 */
package com.dralefen.smashaudio.databinding;

import android.view.View;
import android.widget.SearchView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.dralefen.smashaudio.R;

/**
 * Binding of the layout fragment_radio_by_genres. The layout has no variables, so there is nothing to bind.
 */
public class FragmentRadioByGenresBindingImpl extends FragmentRadioByGenresBinding {
  public FragmentRadioByGenresBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0,
        (RecyclerView) root.findViewById(R.id.rec_genres_radiolist),
        (SearchView) root.findViewById(R.id.search));
    setRootTag(root);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
