package com.dralefen.smashaudio.Feature.Home.RadioList.presenter.PresenterView;

import com.dralefen.smashaudio.Feature.Home.RadioList.adapter.RadiosFavoriteAdapter;
import com.dralefen.smashaudio.base.presenter.LoadDataView;

/**
 * The favourites screen: the list, or the empty state when the user has no favourites.
 */
public interface RadioFavoriteListView extends LoadDataView {
    RadiosFavoriteAdapter getAdapter();

    void setUpAdapter();

    void HideSwipeRefresh();

    void hideView();

    void showView();
}
