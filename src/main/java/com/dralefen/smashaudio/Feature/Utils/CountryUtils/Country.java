package com.dralefen.smashaudio.Feature.Utils.CountryUtils;

import android.content.Context;

import com.dralefen.smashaudio.R;

import java.util.Locale;

/**
 * A country by its ISO code and English name, as the stations' "country" field names it, with its
 * flag.
 */
public class Country {
    private final String code;
    private final String name;
    private int flag;

    public Country(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getFlag() {
        return flag;
    }

    /** The drawable "flag_<code>" when the app has one, else the plain flag placeholder. */
    public void loadFlagByCode(Context context) {
        flag = context.getResources().getIdentifier("flag_" + code.toLowerCase(Locale.ENGLISH),
                "drawable", context.getPackageName());
        if (flag == 0) {
            flag = R.drawable.flag_placeholder;
        }
    }
}
