/*
 * Provides a MediaController whose hide() does nothing, so once shown the controller stays on
 * screen.
 */
package com.dralefen.smashaudio.Feature.PlayingRadio.View;

import android.content.Context;
import android.widget.MediaController;

public class MusicController extends MediaController {

    public MusicController(Context c) {
        super(c);
    }

    @Override
    public void hide() {
    }
}
