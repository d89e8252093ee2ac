/*
 * Holds the drawer and its navigation column from activity_main as final public fields. A subclass
 * constructor sets them once from views it has already looked up.
 */
package com.dralefen.smashaudio.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Binding of the layout activity_main: its views that the code reads, found once.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final LinearLayout navView;

  /**
   * This constructor only stores the views it is given and hands the other three arguments to the
   * parent.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, DrawerLayout drawerLayout, LinearLayout navView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.navView = navView;
  }
}
