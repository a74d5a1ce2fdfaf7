/*
 * Starts a check for whether a country's remote channel file has changed, and stores the ETag that
 * marks the version held locally. checkEtag sends a HEAD request and hands the answer to
 * HeaderCallback, which compares ETags and may fetch the file; ChannelFileCallback later calls
 * saveEtag.
 */
package app.channels;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.peltanor.radio.model.Country;
import timber.log.Timber;

public class ChannelsUpdater {
    public OkHttpClient httpClient;
    public SharedPreferences preferences;
    public Gson gson;
    public Context context;

    public ChannelsUpdater(OkHttpClient httpClient, SharedPreferences preferences, Gson gson, Context context) {
        this.httpClient = httpClient;
        this.preferences = preferences;
        this.gson = gson;
        this.context = context;
    }

    public final void saveEtag(String etag, Country country) {
        SharedPreferences.Editor editor = preferences.edit();
        // Key is "ETAG_" plus the locale, e.g. locale "de" gives "ETAG_de"; HeaderCallback reads
        // the same key.
        editor.putString("ETAG_" + country.locale, etag);
        editor.apply();
        Timber.d("Updated shared prefs with new etag " + etag + " for country " + country.locale);
    }

    public void checkEtag(String prefix, Country countryToCheck) {

        // Prefix and file name are joined directly, so the prefix must already end with the path
        // separator.
        final String url = prefix + countryToCheck.file;
        Timber.d("Attempting to fetch header for " + url);
        // HEAD returns headers only, so the file body is downloaded only when HeaderCallback finds
        // a new ETag.
        Request request = new Request.Builder().url(url).method("HEAD", null).build();
        Call call = httpClient.newCall(request);
        HeaderCallback headerCallback = new HeaderCallback(this, url, countryToCheck);
        call.enqueue(headerCallback);
    }
}
