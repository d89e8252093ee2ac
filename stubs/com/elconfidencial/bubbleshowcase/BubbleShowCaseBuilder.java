package com.elconfidencial.bubbleshowcase;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for BubbleShowCase (not served): once the target view is on screen, shows a coloured
 * bubble with the image, title and description just below it; a tap on the bubble closes it.
 */
public class BubbleShowCaseBuilder {
    private final Activity mActivity;
    private String mTitle;
    private String mDescription;
    private int mBackgroundColor;
    private int mTextColor;
    private Drawable mImage;
    private View mTarget;

    public BubbleShowCaseBuilder(Activity activity) {
        mActivity = activity;
    }

    public BubbleShowCaseBuilder title(String title) {
        mTitle = title;
        return this;
    }

    public BubbleShowCaseBuilder description(String description) {
        mDescription = description;
        return this;
    }

    public BubbleShowCaseBuilder backgroundColor(int color) {
        mBackgroundColor = color;
        return this;
    }

    public BubbleShowCaseBuilder textColor(int color) {
        mTextColor = color;
        return this;
    }

    public BubbleShowCaseBuilder image(Drawable image) {
        mImage = image;
        return this;
    }

    public BubbleShowCaseBuilder targetView(View target) {
        mTarget = target;
        return this;
    }

    /**
     * The library dims the screen around the highlighted target, draws an arrow to it and returns
     * the BubbleShowCase it shows; this stub only adds a plain bubble at the target's lower left
     * corner, with no dimming or arrow, and returns nothing.
     */
    public void show() {
        mTarget.post(new Runnable() {
            @Override
            public void run() {
                final ViewGroup root = (ViewGroup) mActivity.getWindow().getDecorView();
                final LinearLayout bubble = new LinearLayout(mActivity);
                bubble.setOrientation(LinearLayout.VERTICAL);
                bubble.setBackgroundColor(mBackgroundColor);
                int padding = (int) (12 * mActivity.getResources().getDisplayMetrics().density);
                bubble.setPadding(padding, padding, padding, padding);
                ImageView image = new ImageView(mActivity);
                image.setImageDrawable(mImage);
                bubble.addView(image);
                bubble.addView(text(mTitle, true));
                bubble.addView(text(mDescription, false));
                int[] location = new int[2];
                mTarget.getLocationInWindow(location);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
                params.leftMargin = location[0];
                params.topMargin = location[1] + mTarget.getHeight();
                bubble.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        root.removeView(bubble);
                    }
                });
                root.addView(bubble, params);
            }
        });
    }

    private TextView text(String text, boolean bold) {
        TextView view = new TextView(mActivity);
        view.setText(text);
        view.setTextColor(mTextColor);
        view.getPaint().setFakeBoldText(bold);
        return view;
    }
}
