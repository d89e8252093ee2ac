/*
 * The sign-in screen, which wires its data-bound form to an injected presenter. onCreate sets the
 * layout, and then the base class's setUpScreen builds the toolbar and calls initView before
 * injectInjector. The listeners set in initView reach mPresenter only when tapped, and by then
 * injection has filled it. Injection also gives the presenter this view and the intent extras,
 * which it passes on to the other account screens.
 */
package com.dralefen.smashaudio.Feature.Login;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.dralefen.smashaudio.Feature.Login.signUp.presenter.view.UserLoginPresenter;
import com.dralefen.smashaudio.Feature.Login.signUp.presenter.view.UserLoginView;
import com.dralefen.smashaudio.R;
import com.dralefen.smashaudio.base.presenter.Presenter;
import com.dralefen.smashaudio.databinding.ActivityLoginBinding;
import com.dralefen.smashaudio.internal.di.component.DaggerProjectComponent;
import com.dralefen.smashaudio.internal.di.module.ProjectModule;
import com.google.firebase.auth.FirebaseAuth;

import javax.inject.Inject;

/**
 * Sign in with e-mail and password, or go on to create an account, reset the password, or skip.
 */
public class LoginActivity extends AccountActivity implements UserLoginView {

    /**
     * Annotated and non-private so the generated injector can assign it directly.
     */
    @Inject
    UserLoginPresenter mPresenter;
    private ActivityLoginBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setUpScreen, which looks up the toolbar in the content view and
        // calls initView, which reads mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        setUpScreen(R.string.sign_in);
    }

    @Override
    protected void injectInjector() {
        DaggerProjectComponent.builder()
                .projectModule(new ProjectModule(this))
                .build().inject(this);
        // setView comes first because the presenter's other calls all work through the view.
        mPresenter.setView(this);
        mPresenter.start();
        // The extras may be null when the screen was opened without any; the presenter then
        // forwards nothing.
        mPresenter.getExtra(getIntent().getExtras());
    }

    @Override
    public void initView() {
        mBinding.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The e-mail is trimmed but the password is not, so spaces in a password are kept
                // as typed.
                mPresenter.Login(mBinding.loginEmail.getText().toString().trim(),
                        mBinding.loginPassword.getText().toString(), FirebaseAuth.getInstance());
            }
        });
        mBinding.loginSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.OpenUserSignUpScreen();
            }
        });
        mBinding.loginForgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.OpenResetUserScreen();
            }
        });
        mBinding.loginSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.SkipRegistration();
            }
        });
    }

    @Override
    public Presenter getPresenter() {
        return mPresenter;
    }
}
