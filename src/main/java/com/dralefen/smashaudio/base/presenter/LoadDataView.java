package com.dralefen.smashaudio.base.presenter;

import android.content.Context;

/**
 * What every presenter can ask of its view: show or hide loading, show an error, and give a
 * context.
 */
public interface LoadDataView {
    void showLineLoading();

    void hideLineLoading();

    void showError(String message);

    Context getContext();
}
