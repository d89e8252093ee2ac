package com.dralefen.smashaudio.base.presenter;

import androidx.annotation.NonNull;

/**
 * A presenter of the MVP screens: it gets its view first, is started, and follows the screen's
 * resume, pause and destroy.
 */
public interface Presenter<V> {
    void setView(@NonNull V view);

    void start();

    void resume();

    void pause();

    void destroy();
}
