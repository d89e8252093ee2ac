/*
 * Sends a password reset mail for the address the reset screen supplies, reporting through the
 * view given to setView. An empty address is rejected before any network call; otherwise a spinner
 * shows until the service answers. On success, a toast naming the address appears and the screen
 * finishes, which leaves the sign-in screen that opened it. On failure, the service's message is
 * shown and the screen stays open for another try.
 */
package com.dralefen.smashaudio.Feature.Login.signUp.presenter.presenterImpl;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.dralefen.smashaudio.Feature.Login.signUp.presenter.view.UserResetPasswordPresenter;
import com.dralefen.smashaudio.Feature.Login.signUp.presenter.view.UserResetPasswordView;
import com.dralefen.smashaudio.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Asks the account service to mail a password reset link, then returns to the sign-in screen.
 */
public class UserResetPasswordPresenterImpl implements UserResetPasswordPresenter {

    private UserResetPasswordView mView;

    @Override
    public void setView(@NonNull UserResetPasswordView view) {
        mView = view;
    }

    @Override
    public void ResetPassword(final String UserMail, FirebaseAuth mAuth) {
        if (UserMail.isEmpty()) {
            mView.showError(mView.getContext().getString(R.string.enter_email));
            return;
        }
        mView.showLineLoading();
        mAuth.sendPasswordResetEmail(UserMail)
                .addOnCompleteListener(mView.getActivity(), new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        mView.hideLineLoading();
                        if (task.isSuccessful()) {
                            // UserMail is final so this callback can put it into the message. The
                            // toast is shown before finish, so it still appears after the screen
                            // closes.
                            Toast.makeText(mView.getContext(), mView.getContext().getString(R.string.reset_mail_sent, UserMail),
                                    Toast.LENGTH_LONG).show();
                            mView.getActivity().finish();
                        } else {
                            mView.showError(task.getException().getMessage());
                        }
                    }
                });
    }

    @Override
    public void start() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
    }
}
