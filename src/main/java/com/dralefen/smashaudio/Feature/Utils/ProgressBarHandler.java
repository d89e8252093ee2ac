/*
 * Puts a large, indeterminate spinner over an Activity's root view and switches its visibility.
 * The constructor centres the spinner in a full-size RelativeLayout, attaches it once and starts
 * it hidden, so callers just pair show() and hide() on the same instance.
 */
package com.dralefen.smashaudio.Feature.Utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class ProgressBarHandler {
    private ProgressBar mProgressBar;
    private Context mContext;

    public ProgressBarHandler(Context context) {
        mContext = context;
        // The Context must be an Activity or this cast throws ClassCastException; the overlay goes
        // on the root view, above the content frame.
        ViewGroup mView = (ViewGroup)((Activity)mContext).findViewById(android.R.id.content).getRootView();
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);
        mProgressBar.setIndeterminate(true);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout mLayout = new RelativeLayout(context);
        mLayout.setGravity(Gravity.CENTER);
        mLayout.addView(mProgressBar);
        mView.addView(mLayout, params);
        hide();
    }

    public void show(){
        // A disabled bar is never made visible here, while hide() has no such check.
        if(mProgressBar.isEnabled()){
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    public void hide(){
        mProgressBar.setVisibility(View.INVISIBLE);
    }
}
