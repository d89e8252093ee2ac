/*
 * Callback through which the adapter reports a tapped video and its row.
 */
package com.dralefen.smashaudio.smashvideo.adapter;

import com.dralefen.smashaudio.smashvideo.data.Model_Video;

public interface VideoListner {
     void openToPlayVideo(Model_Video videos, int position);
}
