/*
 * Looks up the account text view in the header_main root, passes it to the parent and tags the
 * root. No data is bound, so every binding hook is empty or returns false.
 */
package com.dralefen.smashaudio.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.dralefen.smashaudio.R;

/**
 * Binding of the layout header_main. The layout has no variables, so there is nothing to bind.
 */
public class HeaderMainBindingImpl extends HeaderMainBinding {
  public HeaderMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0,
        (TextView) root.findViewById(R.id.header_account));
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
    // Every variable id is refused.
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
