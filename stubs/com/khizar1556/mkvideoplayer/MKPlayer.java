/*
 * Builds its own screen inside the activity's content view: a title, a VideoView, and Previous and
 * Next buttons that call the player callbacks. Pausing stores the playback position in memory, and
 * resuming seeks back to that position.
 */
package com.khizar1556.mkvideoplayer;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * Stand-in for MKVideoPlayer (not served): puts a video view into the activity's content, with the
 * title above it and previous / next buttons below it that call the player callbacks.
 */
public class MKPlayer {
    public interface OnInfoListener {
        void onInfo(int what, int extra);
    }

    public interface OnErrorListener {
        void onError(int what, int extra);
    }

    public interface playerCallbacks {
        void onNextClick();

        void onPreviousClick();
    }

    private final VideoView mVideoView;
    private final TextView mTitle;
    private playerCallbacks mCallbacks;
    private int mPausedPosition = -1;

    public MKPlayer(Activity activity) {
        mVideoView = new VideoView(activity);
        mTitle = new TextView(activity);
        mTitle.setTextColor(Color.WHITE);
        Button previous = new Button(activity);
        previous.setText("Previous");
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallbacks != null) {
                    mCallbacks.onPreviousClick();
                }
            }
        });
        Button next = new Button(activity);
        next.setText("Next");
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallbacks != null) {
                    mCallbacks.onNextClick();
                }
            }
        });
        LinearLayout controls = new LinearLayout(activity);
        controls.setGravity(Gravity.CENTER);
        controls.addView(previous);
        controls.addView(next);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.BLACK);
        box.addView(mTitle);
        box.addView(mVideoView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        box.addView(controls);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(box,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public MKPlayer onComplete(final Runnable callback) {
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                callback.run();
            }
        });
        return this;
    }

    public MKPlayer onInfo(final OnInfoListener listener) {
        mVideoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                listener.onInfo(what, extra);
                return true;
            }
        });
        return this;
    }

    public MKPlayer onError(final OnErrorListener listener) {
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                listener.onError(what, extra);
                return true;
            }
        });
        return this;
    }

    public void setPlayerCallbacks(playerCallbacks callbacks) {
        mCallbacks = callbacks;
    }

    public void play(String path) {
        mVideoView.setVideoPath(path);
        mVideoView.start();
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /** The position is in milliseconds; the flag asks to keep playing after the seek. */
    public void seekTo(int position, boolean play) {
        mVideoView.seekTo(position);
        if (play) {
            mVideoView.start();
        }
    }

    public int getCurrentPosition() {
        return mVideoView.getCurrentPosition();
    }

    public int getDuration() {
        return mVideoView.getDuration();
    }

    public void onPause() {
        mPausedPosition = mVideoView.getCurrentPosition();
        mVideoView.pause();
    }

    public void onResume() {
        if (mPausedPosition >= 0) {
            mVideoView.seekTo(mPausedPosition);
            mVideoView.start();
        }
    }

    public void onDestroy() {
        mVideoView.stopPlayback();
    }

    /** The views fill the screen in either orientation, so there is nothing to rearrange. */
    public void onConfigurationChanged(Configuration newConfig) {
    }
}
