package com.dralefen.smashaudio.Feature.Login;

import android.app.Activity;
import android.content.Context;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.dralefen.smashaudio.Feature.Utils.ProgressBarHandler;
import com.dralefen.smashaudio.R;
import com.dralefen.smashaudio.base.BaseActionbarActivity;
import com.dralefen.smashaudio.base.presenter.LoadDataView;

/**
 * Base of the sign-in, sign-up and password reset screens: a toolbar whose up arrow closes the
 * screen, a spinner while the account service answers, and errors shown as toasts.
 */
public abstract class AccountActivity extends BaseActionbarActivity implements LoadDataView {

    private ProgressBarHandler mProgressBar;

    /** Call once the content view is set. */
    protected void setUpScreen(int title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mProgressBar = new ProgressBarHandler(this);
        initView();
        injectInjector();
    }

    @Override
    public void initModel() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLineLoading() {
        mProgressBar.show();
    }

    @Override
    public void hideLineLoading() {
        mProgressBar.hide();
    }

    @Override
    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
