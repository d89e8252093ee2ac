/*
 * Callback a genre row calls when tapped, with that genre and its position.
 */
package com.dralefen.smashaudio.Feature.Home.RadioList.adapter;

import com.dralefen.smashaudio.Feature.Model.Genres;

public  interface GenresListner {
     void ItemClick(Genres model, int pos);
}
