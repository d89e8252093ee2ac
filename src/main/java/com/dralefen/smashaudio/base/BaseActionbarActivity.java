package com.dralefen.smashaudio.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dralefen.smashaudio.Feature.Utils.PreferenUtil.PreferenUtil;
import com.dralefen.smashaudio.base.presenter.Presenter;

/**
 * Base of the MVP activities with their own action bar. It injects itself through the
 * application component and offers the preferences; each screen sets up its views in initView,
 * injects its presenter in injectInjector, and the presenter follows the screen's lifecycle.
 */
public abstract class BaseActionbarActivity extends AppCompatActivity {

    protected PreferenUtil mPreferenUtil;

    protected abstract void injectInjector();

    public abstract void initView();

    public abstract void initModel();

    public abstract Presenter getPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppApplication.get().getApplicationComponent().inject(this);
        mPreferenUtil = PreferenUtil.getInstant(this);
        initModel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getPresenter() != null) {
            getPresenter().resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (getPresenter() != null) {
            getPresenter().pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getPresenter() != null) {
            getPresenter().destroy();
        }
    }
}
