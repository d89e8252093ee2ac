/*
 * Receives taps on a radio row and requests to unfavorite its station.
 */
package com.dralefen.smashaudio.Feature.Home.RadioList.adapter;

import com.dralefen.smashaudio.Feature.Model.Radio;

public  interface RadioListner {
     void ItemClick(Radio model, int pos);
     void unFavorite(Radio model, int pos);
}
