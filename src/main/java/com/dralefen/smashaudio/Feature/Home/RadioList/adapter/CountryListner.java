/*
 * Callback a country row calls when tapped, with that country and its position.
 */
package com.dralefen.smashaudio.Feature.Home.RadioList.adapter;

import com.dralefen.smashaudio.Feature.Utils.CountryUtils.Country;

public  interface CountryListner {
     void ItemClick(Country model, int pos);
}
