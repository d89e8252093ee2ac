/*
 * Finds the six quick-control views by id in the inflated root and hands them to the parent in the
 * order its constructor declares, then tags the root with this binding. All binding hooks are
 * empty or return false.
 */
package com.dralefen.smashaudio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.dralefen.smashaudio.R;

/**
 * Binding of the layout fragment_radio_quick_control. The layout has no variables, so there is nothing to bind.
 */
public class FragmentRadioQuickControlBindingImpl extends FragmentRadioQuickControlBinding {
  public FragmentRadioQuickControlBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Text views and image views come in pairs of one type. Swapping quick_control_radio with
    // quick_control_genres, or the image with the play/pause icon, compiles but fills the wrong
    // fields.
    super(bindingComponent, root, 0,
        (LinearLayout) root.findViewById(R.id.quick_radio_layout),
        (TextView) root.findViewById(R.id.quick_control_radio),
        (TextView) root.findViewById(R.id.quick_control_genres),
        (ImageView) root.findViewById(R.id.quick_control_image),
        (ImageView) root.findViewById(R.id.quick_control_playpause),
        (ProgressBar) root.findViewById(R.id.quick_control_radio_progressbar_play));
    setRootTag(root);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    // Because this is false, executePendingBindings finds no work.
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
