package com.dralefen.smashaudio.Feature.Home.RadioList.presenter.PresenterView;

import com.dralefen.smashaudio.Feature.Model.Radio;
import com.dralefen.smashaudio.base.presenter.Presenter;

import java.util.List;

/**
 * Loads all stations into the list that the view's adapter shows.
 */
public interface RadioListPresenter extends Presenter<RadioListView> {
    void subscribeToRadioListFromFirebase();

    void subscribeToRefreshRadioListFromFirebase();

    List<Radio> getmRadioList();

    void searchView(String searchQuery);
}
