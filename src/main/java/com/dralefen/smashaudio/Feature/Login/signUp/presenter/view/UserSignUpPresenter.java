/*
 * Presenter contract bound to UserSignUpView; declares start() and a SignUp call taking seven
 * String values plus the FirebaseAuth instance.
 */
package com.dralefen.smashaudio.Feature.Login.signUp.presenter.view;

import com.dralefen.smashaudio.base.presenter.Presenter;
import com.google.firebase.auth.FirebaseAuth;

public interface UserSignUpPresenter extends Presenter<UserSignUpView>
{
    void start();

    void SignUp(String UserName, String FirstName, String LastName, String Password, String ConfirmPassword, String Mobile, String UserMail, FirebaseAuth mAuth);

}
