/*
 * Finds the nine navigation text views by id in the inflated root, from nav_home to nav_sign_in.
 * It hands them to the parent in declaration order and tags the root. No data is bound, so every
 * binding hook is empty or returns false.
 */
package com.dralefen.smashaudio.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.dralefen.smashaudio.R;

/**
 * Binding of the layout view_navigation_home. The layout has no variables, so there is nothing to bind.
 */
public class ViewNavigationHomeBindingImpl extends ViewNavigationHomeBinding {
  public ViewNavigationHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The lookup order must match the parent constructor's parameter order exactly. Since every
    // argument is a TextView, a misordered id still compiles but fills the wrong field.
    super(bindingComponent, root, 0,
        (TextView) root.findViewById(R.id.nav_home),
        (TextView) root.findViewById(R.id.nav_radio),
        (TextView) root.findViewById(R.id.nav_music),
        (TextView) root.findViewById(R.id.nav_playlists),
        (TextView) root.findViewById(R.id.nav_lyrics),
        (TextView) root.findViewById(R.id.nav_videos),
        (TextView) root.findViewById(R.id.nav_recognition),
        (TextView) root.findViewById(R.id.nav_language),
        (TextView) root.findViewById(R.id.nav_sign_in));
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
    // Refuses every variable id.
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
