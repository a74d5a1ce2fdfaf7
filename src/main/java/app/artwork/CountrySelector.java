/*
 * Maps between a stored country choice and positions in the countries list. The choice is kept in
 * the default shared preferences under "SELECTED_COUNTRY" as the country's locale string, and
 * every lookup scans the list comparing locale values. selectCountry writes that value and posts a
 * sticky event, while getSelectedCountryIndex and getSelectedCountry read it back.
 */
package app.artwork;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import java.util.List;

import org.peltanor.radio.events.UserMustSelectCountryEvent;
import org.peltanor.radio.model.Country;

import org.greenrobot.eventbus.EventBus;

public class CountrySelector {

    public Context context;
    public Gson gson;
    /**
     * Not set by the constructor, so it must be assigned before any method below is called, since
     * each of them reads it.
     */
    public List<Country> countries;

    public CountrySelector(Context context, Gson gson) {
        this.gson = gson;
        this.context = context;
    }

    public Country getSelectedCountry() {
        // Returns null both when nothing is stored and when the stored locale matches no country
        // in the list.
        if(getSelectedCountryIndex() != -1) {
            return countries.get(getSelectedCountryIndex());
        }

        return null;
    }

    public int getSelectedCountryIndex() {
        String selectedCountryName = PreferenceManager.getDefaultSharedPreferences(context).getString("SELECTED_COUNTRY", null);
        if(selectedCountryName != null) {
            for(int i = 0 ; i < countries.size() ; i ++) {
                Country countryAtIndex = countries.get(i);
                if(selectedCountryName.equals(countryAtIndex.locale)) {
                    return i;
                }
            }
        }

        return -1;
    }

    public int getDeviceCountryIndex() {
        int countryIndex = 0;
        String deviceCountryCode;
        // The configuration exposes a list of locales from API 24 (N) on, and the first one is
        // used; older versions only have the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            deviceCountryCode = context.getResources().getConfiguration().getLocales().get(0).getCountry();
        } else {
            deviceCountryCode = context.getResources().getConfiguration().locale.getCountry();
        }

        for(int i = 0 ; i < countries.size() ; i ++) {
            Country countryAtIndex = countries.get(i);
            if(deviceCountryCode.equals(countryAtIndex.locale)) {
                return i;
            }
        }

        // Falls back to index 0, so when the device country matches no entry the first country is
        // offered.
        return countryIndex;
    }

    public void selectCountry(int position) {
        Country selectedCountry = countries.get(position);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString("SELECTED_COUNTRY", selectedCountry.locale);
        // apply writes to disk in the background, but the in-memory preferences already hold the
        // new value, so an immediate getSelectedCountryIndex sees it.
        editor.apply();
        // Sticky, so a subscriber that registers later still receives it.
        EventBus.getDefault().postSticky(new UserMustSelectCountryEvent(false));
    }
}
