/*
 * Finds the recycler view, the open image and the toolbar by id in the inflated root and passes
 * them to the parent in that order. With no layout variables, every binding hook is empty or
 * returns false.
 */
package com.dralefen.smashaudio.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.dralefen.smashaudio.R;

/**
 * Binding of the layout fragment_radio_list. The layout has no variables, so there is nothing to bind.
 */
public class FragmentRadioListBindingImpl extends FragmentRadioListBinding {
  public FragmentRadioListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The three casts must match the view types in the layout, or a ClassCastException is thrown.
    super(bindingComponent, root, 0,
        (RecyclerView) root.findViewById(R.id.rec_radiolist),
        (ImageView) root.findViewById(R.id.open),
        (Toolbar) root.findViewById(R.id.toolbar));
    // Lets the binding be fetched from the root view later.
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
