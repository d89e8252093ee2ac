/*
 * Declares the operations a login screen's presenter offers, bound to UserLoginView through
 * Presenter; the FirebaseAuth instance is passed in by the caller.
 */
package com.dralefen.smashaudio.Feature.Login.signUp.presenter.view;

import android.os.Bundle;

import com.dralefen.smashaudio.base.presenter.Presenter;
import com.google.firebase.auth.FirebaseAuth;

public interface UserLoginPresenter extends Presenter<UserLoginView>
{
    void getExtra(Bundle extras);
    void OpenResetUserScreen();
    void OpenUserSignUpScreen();
    void Login(String UserMail, String Password,FirebaseAuth mAuth);
    void SkipRegistration();

}
