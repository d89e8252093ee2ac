/*
 * Checks the sign-up form, creates the account with e-mail and password, and on success writes a
 * profile record under the new user's id. Checks run in order: any of the seven fields empty, then
 * mismatched passwords, and each stops with a message before any network call. The profile write
 * is not awaited, because the screen finishes right after setValue is called. The country code
 * stored in the profile comes from the SIM, or from the device locale when there is none.
 */
package com.dralefen.smashaudio.Feature.Login.signUp.presenter.presenterImpl;

import androidx.annotation.NonNull;

import com.dralefen.smashaudio.Feature.Login.signUp.presenter.view.UserSignUpPresenter;
import com.dralefen.smashaudio.Feature.Login.signUp.presenter.view.UserSignUpView;
import com.dralefen.smashaudio.Feature.Model.User;
import com.dralefen.smashaudio.Feature.Utils.CountryUtils.CountryPicker;
import com.dralefen.smashaudio.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Creates the account, saves the profile under the new user's id in "Users" and returns to the
 * screen that asked for it.
 */
public class UserSignUpPresenterImpl implements UserSignUpPresenter {

    private UserSignUpView mView;

    @Override
    public void setView(@NonNull UserSignUpView view) {
        mView = view;
    }

    @Override
    public void SignUp(final String UserName, String FirstName, String LastName, String Password, String ConfirmPassword,
                       final String Mobile, String UserMail, FirebaseAuth mAuth) {
        // Every field gets the same message, so a blank mobile number and a blank e-mail both show
        // the "fill all fields" text. The activity trims the values first, so a field of only
        // spaces counts as empty.
        for (String field : new String[]{UserName, FirstName, LastName, Password, ConfirmPassword, Mobile, UserMail}) {
            if (field.isEmpty()) {
                mView.showError(mView.getContext().getString(R.string.fill_all_fields));
                return;
            }
        }
        // An exact, case-sensitive comparison: "Secret" and "secret" are rejected as different.
        if (!Password.equals(ConfirmPassword)) {
            mView.showError(mView.getContext().getString(R.string.passwords_differ));
            return;
        }
        mView.showLineLoading();
        mAuth.createUserWithEmailAndPassword(UserMail, Password)
                .addOnCompleteListener(mView.getActivity(), new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        mView.hideLineLoading();
                        if (!task.isSuccessful()) {
                            mView.showError(task.getException().getMessage());
                            return;
                        }
                        // A SIM country of "fr" becomes the code "FR"; only the code is kept in
                        // the profile.
                        String isoName = new CountryPicker().getCountryFromSIM(mView.getActivity()).getCode();
                        FirebaseDatabase.getInstance().getReference().child("Users")
                                .child(task.getResult().getUser().getUid())
                                .setValue(new User(UserName, Mobile, false, 0, isoName));
                        // Sign-in finished itself when it opened this screen, so finishing here
                        // returns to the screen that started the sign-in flow.
                        mView.getActivity().finish();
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
