package com.dralefen.smashaudio.Feature.Home.RadioList.presenter.PresenterView;

import com.dralefen.smashaudio.Feature.Home.RadioList.adapter.RadiosAdapter;
import com.dralefen.smashaudio.base.presenter.LoadDataView;

/**
 * A screen listing stations: the presenter refreshes its adapter and ends its pull-to-refresh.
 */
public interface RadioListView extends LoadDataView {
    RadiosAdapter getAdapter();

    void setUpAdapter();

    void HideSwipeRefresh();
}
