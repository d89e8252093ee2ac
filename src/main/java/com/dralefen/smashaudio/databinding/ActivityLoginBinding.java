/*
 * Holds typed references to the login layout's two edit fields, one button and three text views,
 * assigned once by the constructor and final afterwards, so screens read them without repeated
 * lookups.
 */
package com.dralefen.smashaudio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout activity_login: its views that the code reads, found once.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final EditText loginEmail;

  @NonNull
  public final EditText loginPassword;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView loginSignup;

  @NonNull
  public final TextView loginForgot;

  @NonNull
  public final TextView loginSkip;

  /**
   * The views must arrive in the same order they are assigned to the fields; swapping two of the
   * same type would still compile.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText loginEmail, EditText loginPassword, Button loginButton, TextView loginSignup, TextView loginForgot, TextView loginSkip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginEmail = loginEmail;
    this.loginPassword = loginPassword;
    this.loginButton = loginButton;
    this.loginSignup = loginSignup;
    this.loginForgot = loginForgot;
    this.loginSkip = loginSkip;
  }
}
