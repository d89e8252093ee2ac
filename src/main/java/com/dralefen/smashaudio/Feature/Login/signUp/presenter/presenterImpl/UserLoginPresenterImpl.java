/*
 * Drives the sign-in screen through its view interface. setView must be called before any other
 * method, since each one reaches the activity, context or error display through mView. The extras
 * stored by getExtra are copied into the intents for the sign-up and reset screens, so whatever
 * the sign-in screen was given travels on to them. Sign-in checks its input locally, shows a
 * spinner and finishes the activity on success; on failure it shows the service's message. The
 * lifecycle hooks do nothing.
 */
package com.dralefen.smashaudio.Feature.Login.signUp.presenter.presenterImpl;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dralefen.smashaudio.Feature.Login.signUp.presenter.view.UserLoginPresenter;
import com.dralefen.smashaudio.Feature.Login.signUp.presenter.view.UserLoginView;
import com.dralefen.smashaudio.Feature.Login.signUp.view.UserResetPasswordActivity;
import com.dralefen.smashaudio.Feature.Login.signUp.view.UserSignUpActivity;
import com.dralefen.smashaudio.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Signs in with e-mail and password and then returns to the screen that asked for it. Creating an
 * account takes the place of this screen; resetting the password comes back to it.
 */
public class UserLoginPresenterImpl implements UserLoginPresenter {

    private UserLoginView mView;
    private Bundle mExtras;

    @Override
    public void setView(@NonNull UserLoginView view) {
        mView = view;
    }

    /** The extras the screen was opened with, passed on to the account screens. */
    @Override
    public void getExtra(Bundle extras) {
        mExtras = extras;
    }

    @Override
    public void OpenResetUserScreen() {
        // The reset screen opens on top of this one, so when it finishes the user is back at
        // sign-in.
        mView.getActivity().startActivity(intent(UserResetPasswordActivity.class));
    }

    @Override
    public void OpenUserSignUpScreen() {
        mView.getActivity().startActivity(intent(UserSignUpActivity.class));
        // Finishing after starting sign-up replaces this screen, so when sign-up finishes the user
        // returns to whatever opened sign-in.
        mView.getActivity().finish();
    }

    private Intent intent(Class<?> screen) {
        Intent intent = new Intent(mView.getActivity(), screen);
        // mExtras is null when the screen had no extras; putExtras copies the bundle's entries
        // into the intent.
        if (mExtras != null) {
            intent.putExtras(mExtras);
        }
        return intent;
    }

    @Override
    public void Login(String UserMail, String Password, FirebaseAuth mAuth) {
        // The caller trims the e-mail but not the password, so a password made only of spaces
        // passes this check.
        if (UserMail.isEmpty() || Password.isEmpty()) {
            mView.showError(mView.getContext().getString(R.string.enter_email_and_password));
            return;
        }
        mView.showLineLoading();
        mAuth.signInWithEmailAndPassword(UserMail, Password)
                .addOnCompleteListener(mView.getActivity(), new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        // The spinner is hidden before either branch, so it never stays up after
                        // an answer.
                        mView.hideLineLoading();
                        if (task.isSuccessful()) {
                            mView.getActivity().finish();
                        } else {
                            mView.showError(task.getException().getMessage());
                        }
                    }
                });
    }

    /** Goes back without signing in. */
    @Override
    public void SkipRegistration() {
        mView.getActivity().finish();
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
