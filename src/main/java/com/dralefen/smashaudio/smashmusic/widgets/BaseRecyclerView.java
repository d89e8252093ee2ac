/*
 * Shows or hides one empty view as the adapter's item count changes. setAdapter moves a single
 * data observer from the old adapter to the new one, and each observer callback, setEmptyView and
 * setAdapter all recompute the view's visibility.
 */
package com.dralefen.smashaudio.smashmusic.widgets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that shows an empty view, with a text, while its adapter has no rows.
 */
public class BaseRecyclerView extends RecyclerView {
    private View mEmptyView;

    /**
     * Only change, insert and remove notifications are handled; moves and item updates keep the
     * count, so visibility cannot change on them.
     */
    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The text is set only when the empty view is a TextView; any other view keeps its own
     * content.
     */
    public void setEmptyView(Activity activity, View emptyView, String emptyText) {
        mEmptyView = emptyView;
        if (emptyView instanceof TextView) {
            ((TextView) emptyView).setText(emptyText);
        }
        updateEmptyView();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Unregistering from the old adapter first stops its later changes from toggling this
        // view.
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(mObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (mEmptyView != null) {
            // Visible with no adapter or zero items, gone otherwise; does nothing until
            // setEmptyView has been called.
            mEmptyView.setVisibility(getAdapter() == null || getAdapter().getItemCount() == 0 ? VISIBLE : GONE);
        }
    }
}
