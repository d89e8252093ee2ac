/*
 * Declares what the playing-radio presenter must offer, bound to a PlayingRadioView; both
 * favourite methods take a Radio together with the ImageButton they concern.
 */
package com.dralefen.smashaudio.Feature.PlayingRadio.Presenter.view;

import android.widget.ImageButton;

import com.dralefen.smashaudio.Feature.Model.Radio;
import com.dralefen.smashaudio.base.presenter.Presenter;

public interface PlayingRadioPresenter extends Presenter<PlayingRadioView> {
    void subscribeToPlayRadioData();
    void checkIfUserExitAndAddFavourite(Radio radio, ImageButton buttonFavourite);
    void checkUserFavorite(Radio radio, ImageButton buttonFavourite);
     void start();
}
