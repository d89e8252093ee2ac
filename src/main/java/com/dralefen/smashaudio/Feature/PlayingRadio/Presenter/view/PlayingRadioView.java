/*
 * Declares what the playing-radio screen gives its presenter beyond LoadDataView: the Radio shown
 * and an Activity.
 */
package com.dralefen.smashaudio.Feature.PlayingRadio.Presenter.view;

import android.app.Activity;

import com.dralefen.smashaudio.Feature.Model.Radio;
import com.dralefen.smashaudio.base.presenter.LoadDataView;

public interface PlayingRadioView extends LoadDataView {

    Radio getRadio();
    Activity activity();
}
