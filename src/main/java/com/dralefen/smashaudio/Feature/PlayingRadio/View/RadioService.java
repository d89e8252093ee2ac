/*
 * A bound service whose binder returns the service instance itself, so a client in the same
 * process can call setList on it directly. setList replaces the held list with the caller's own
 * list object rather than copying it.
 */
package com.dralefen.smashaudio.Feature.PlayingRadio.View;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.dralefen.smashaudio.Feature.Model.Radio;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the station list of PlayingRadioFragment for a bound client.
 */
public class RadioService extends Service {
    private final IBinder mBinder = new MusicBinder();
    private List<Radio> mRadioList = new ArrayList<>();

    public class MusicBinder extends Binder {
        public RadioService getService() {
            return RadioService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void setList(List<Radio> radioList) {
        mRadioList = radioList;
    }
}
