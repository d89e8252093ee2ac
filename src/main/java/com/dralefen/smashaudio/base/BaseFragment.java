package com.dralefen.smashaudio.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dralefen.smashaudio.base.presenter.Presenter;

/**
 * Base of the MVP fragments. Each one injects its presenter in injectInjector and hands the
 * presenter the screen's resume, pause and destroy. Clicks come to onClick when a fragment passes
 * itself as the listener.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected abstract void injectInjector();

    public abstract void initViews(View view);

    public abstract void initModels();

    public abstract Presenter getPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppApplication.get().getApplicationComponent().inject(this);
        initModels();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getPresenter() != null) {
            getPresenter().resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getPresenter() != null) {
            getPresenter().pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getPresenter() != null) {
            getPresenter().destroy();
        }
    }

    @Override
    public void onClick(View view) {
    }
}
