/*
 * Looks up the progress bar and the four playback and recording buttons by id in the inflated root
 * and passes them to the parent in that order, then tags the root. No data is ever bound, so every
 * hook is empty or returns false.
 */
package com.dralefen.smashaudio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.dralefen.smashaudio.R;

/**
 * Binding of the layout fragment_playing_radio. The layout has no variables, so there is nothing to bind.
 */
public class FragmentPlayingRadioBindingImpl extends FragmentPlayingRadioBinding {
  public FragmentPlayingRadioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The argument order must match the parent constructor. Swapping two Button lookups still
    // compiles but wires each button to the wrong field.
    super(bindingComponent, root, 0,
        (ProgressBar) root.findViewById(R.id.progressBar1),
        (Button) root.findViewById(R.id.buttonPlay),
        (Button) root.findViewById(R.id.buttonStopPlay),
        (Button) root.findViewById(R.id.buttonRecord),
        (Button) root.findViewById(R.id.buttonStopRecord));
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
