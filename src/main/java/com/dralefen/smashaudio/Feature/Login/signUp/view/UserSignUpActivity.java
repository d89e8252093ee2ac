/*
 * The sign-up screen. It collects seven fields and passes them trimmed, in the order the
 * presenter's SignUp expects: user name, first name, last name, password, confirmation, mobile and
 * e-mail. Like the other account screens, it sets its layout and then lets the base class call
 * initView before injectInjector, so the presenter is bound to this view before any tap.
 */
package com.dralefen.smashaudio.Feature.Login.signUp.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dralefen.smashaudio.Feature.Login.AccountActivity;
import com.dralefen.smashaudio.Feature.Login.signUp.presenter.view.UserSignUpPresenter;
import com.dralefen.smashaudio.Feature.Login.signUp.presenter.view.UserSignUpView;
import com.dralefen.smashaudio.R;
import com.dralefen.smashaudio.base.presenter.Presenter;
import com.dralefen.smashaudio.internal.di.component.DaggerProjectComponent;
import com.dralefen.smashaudio.internal.di.module.ProjectModule;
import com.google.firebase.auth.FirebaseAuth;

import javax.inject.Inject;

/**
 * Creates an account from the user's details.
 */
public class UserSignUpActivity extends AccountActivity implements UserSignUpView {

    @Inject
    UserSignUpPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_sign_up);
        setUpScreen(R.string.create_account);
    }

    @Override
    protected void injectInjector() {
        DaggerProjectComponent.builder()
                .projectModule(new ProjectModule(this))
                .build().inject(this);
        mPresenter.setView(this);
        mPresenter.start();
    }

    @Override
    public void initView() {
        findViewById(R.id.signup_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every argument is a String, so swapping two ids still compiles but sends values
                // into the wrong parameters; keep this order in line with SignUp.
                mPresenter.SignUp(text(R.id.signup_username), text(R.id.signup_first_name), text(R.id.signup_last_name),
                        text(R.id.signup_password), text(R.id.signup_confirm_password), text(R.id.signup_mobile),
                        text(R.id.signup_email), FirebaseAuth.getInstance());
            }
        });
    }

    /**
     * Every field is trimmed, passwords included, so the password's leading and trailing spaces
     * are dropped before both the match check and account creation.
     */
    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    @Override
    public Presenter getPresenter() {
        return mPresenter;
    }
}
