/*
 * Builds the login binding from an inflated root by finding each of the six views by id and
 * handing them to the parent constructor in field order; the root tag then maps the view back to
 * this binding.
 */
package com.dralefen.smashaudio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.dralefen.smashaudio.R;

/**
 * Binding of the layout activity_login. The layout has no variables, so there is nothing to bind.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding {
  public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // findViewById returns null for an id the layout lacks, so the @NonNull fields rely on the
    // layout holding all six ids.
    super(bindingComponent, root, 0,
        (EditText) root.findViewById(R.id.login_email),
        (EditText) root.findViewById(R.id.login_password),
        (Button) root.findViewById(R.id.login_button),
        (TextView) root.findViewById(R.id.login_signup),
        (TextView) root.findViewById(R.id.login_forgot),
        (TextView) root.findViewById(R.id.login_skip));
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
    // Returns false for every variable id, which tells the caller that this layout accepts none.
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
