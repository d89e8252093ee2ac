package com.dralefen.smashaudio.Feature.Utils.CountryUtils;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The countries the platform knows, and the one the user is in.
 */
public class CountryPicker {

    /** Every ISO country, by English name. */
    public List<Country> getAllCountries() {
        List<Country> countries = new ArrayList<>();
        for (String code : Locale.getISOCountries()) {
            countries.add(country(code));
        }
        Collections.sort(countries, new Comparator<Country>() {
            @Override
            public int compare(Country a, Country b) {
                return a.getName().compareTo(b.getName());
            }
        });
        return countries;
    }

    /** The SIM's country, or the device locale's country when there is no SIM. */
    public Country getCountryFromSIM(Activity activity) {
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        String code = telephony == null ? null : telephony.getSimCountryIso();
        if (code == null || code.isEmpty()) {
            code = Locale.getDefault().getCountry();
        }
        return country(code.toUpperCase(Locale.ENGLISH));
    }

    private static Country country(String code) {
        return new Country(code, new Locale("", code).getDisplayCountry(Locale.ENGLISH));
    }
}
