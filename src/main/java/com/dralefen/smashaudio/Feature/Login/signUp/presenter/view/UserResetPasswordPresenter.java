/*
 * Presenter contract bound to UserResetPasswordView; its one declared operation receives the mail
 * address and the FirebaseAuth instance.
 */
package com.dralefen.smashaudio.Feature.Login.signUp.presenter.view;

import com.dralefen.smashaudio.base.presenter.Presenter;
import com.google.firebase.auth.FirebaseAuth;

public interface UserResetPasswordPresenter extends Presenter<UserResetPasswordView>
{
        void ResetPassword(String UserMail, FirebaseAuth mAuth);

}
