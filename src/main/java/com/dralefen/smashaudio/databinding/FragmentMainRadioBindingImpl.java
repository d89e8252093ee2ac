/*
 * Finds the toolbar and the view pager by id in the inflated fragment root and gives them to the
 * parent. Because the layout binds no data, invalidation, the pending check and execution all do
 * nothing.
 */
package com.dralefen.smashaudio.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;
import com.dralefen.smashaudio.R;

/**
 * Binding of the layout fragment_main_radio. The layout has no variables, so there is nothing to bind.
 */
public class FragmentMainRadioBindingImpl extends FragmentMainRadioBinding {
  public FragmentMainRadioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Passing zero local fields means no observable is tracked, which matches onFieldChange
    // returning false.
    super(bindingComponent, root, 0,
        (Toolbar) root.findViewById(R.id.toolbar),
        (ViewPager) root.findViewById(R.id.viewpager));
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
    // Rejects every variable id.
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
