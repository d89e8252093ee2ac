/*
 * Looks up the drawer and navigation views by id in the inflated root, passes them to the parent
 * constructor and tags the root. Every binding hook is left empty or returns false.
 */
package com.dralefen.smashaudio.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.drawerlayout.widget.DrawerLayout;
import com.dralefen.smashaudio.R;

/**
 * Binding of the layout activity_main. The layout has no variables, so there is nothing to bind.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {
  public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Each cast throws ClassCastException if the layout puts a view of another type under that id.
    super(bindingComponent, root, 0,
        (DrawerLayout) root.findViewById(R.id.drawer_layout),
        (LinearLayout) root.findViewById(R.id.nav_view));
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
    // False tells the caller that no variable id belongs to this layout.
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
