/*
 * Declares the favourites screen's presenter: a first load and a pull-to-refresh load from the
 * database, removal of one station, and access to the list it holds.
 */
package com.dralefen.smashaudio.Feature.Home.RadioList.presenter.PresenterView;

import com.dralefen.smashaudio.Feature.Model.Radio;
import com.dralefen.smashaudio.base.presenter.Presenter;

import java.util.List;

/**
 * Loads the signed-in user's favourite stations and removes one.
 */
public interface RadioFavoriteListPresenter extends Presenter<RadioFavoriteListView> {
    void subscribeToRadioFavoriteListFromFirebase();

    void subscribeToRadioRefreshFavoriteListFromFirebase();

    void unFavorite(Radio radio);

    List<Radio> getmRadioList();
}
