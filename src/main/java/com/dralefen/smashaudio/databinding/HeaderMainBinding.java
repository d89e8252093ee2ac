package com.dralefen.smashaudio.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout header_main: its views that the code reads, found once.
 */
public abstract class HeaderMainBinding extends ViewDataBinding {
  @NonNull
  public final TextView headerAccount;

  protected HeaderMainBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView headerAccount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerAccount = headerAccount;
  }
}
