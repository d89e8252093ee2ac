/*
 * The password reset screen. It sets its plain layout and lets the shared account base build the
 * toolbar and call initView, then injectInjector. It sends the trimmed address to the presenter on
 * tap. Injection builds a component for this activity and binds the presenter to this view before
 * any tap can reach it.
 */
package com.dralefen.smashaudio.Feature.Login.signUp.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.dralefen.smashaudio.Feature.Login.AccountActivity;
import com.dralefen.smashaudio.Feature.Login.signUp.presenter.view.UserResetPasswordPresenter;
import com.dralefen.smashaudio.Feature.Login.signUp.presenter.view.UserResetPasswordView;
import com.dralefen.smashaudio.R;
import com.dralefen.smashaudio.base.presenter.Presenter;
import com.dralefen.smashaudio.internal.di.component.DaggerProjectComponent;
import com.dralefen.smashaudio.internal.di.module.ProjectModule;
import com.google.firebase.auth.FirebaseAuth;

import javax.inject.Inject;

/**
 * Asks for a password reset mail for an account's address.
 */
public class UserResetPasswordActivity extends AccountActivity implements UserResetPasswordView {

    @Inject
    UserResetPasswordPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before setUpScreen, which looks up the toolbar and, through
        // initView, the reset button.
        setContentView(R.layout.activity_user_reset_password);
        setUpScreen(R.string.reset_password);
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
        findViewById(R.id.reset_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at tap time and trimmed, so surrounding spaces neither get
                // past the empty check nor reach the mail service.
                mPresenter.ResetPassword(((EditText) findViewById(R.id.reset_email)).getText().toString().trim(),
                        FirebaseAuth.getInstance());
            }
        });
    }

    @Override
    public Presenter getPresenter() {
        return mPresenter;
    }
}
