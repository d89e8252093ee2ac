/*
 * Builds the play-list binding from an inflated root: it finds the toolbar and the list by id
 * once, tags the root with this binding, and leaves every binding hook empty.
 */
package com.dralefen.smashaudio.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.dralefen.smashaudio.R;

/**
 * Binding of the layout activity_all_play_list. The layout has no variables, so there is nothing to bind.
 */
public class ActivityAllPlayListBindingImpl extends ActivityAllPlayListBinding {
  public ActivityAllPlayListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0,
        (Toolbar) root.findViewById(R.id.toolbar),
        (RecyclerView) root.findViewById(R.id.recyclerview));
    // Tagging the root lets DataBindingUtil return this same binding for the view later instead of
    // making another.
    setRootTag(root);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    // Nothing is ever pending, so the framework never needs to run executeBindings here.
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
