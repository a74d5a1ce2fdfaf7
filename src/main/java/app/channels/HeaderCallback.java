/*
 * Handles the HEAD response for a country's channel file: reads its ETag, compares it with the one
 * saved under "ETAG_" plus the locale, and on any difference requests the full file at the same
 * URL. The new ETag travels to ChannelFileCallback, which keeps this callback to reach the updater
 * and the country.
 */
package app.channels;

import com.crashlytics.android.Crashlytics;
import g.e.b.b.j.a.t42;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.peltanor.radio.model.Country;
import timber.log.Timber;

public class HeaderCallback implements Callback {

    public final ChannelsUpdater channelsUpdater;
    public final String url;
    public final Country country;

    public HeaderCallback(ChannelsUpdater channelsUpdater, String url, Country country) {
        this.channelsUpdater = channelsUpdater;
        this.url = url;
        this.country = country;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Timber.e(e, "Failed to get etag from remote url");
        t42.Y(channelsUpdater.context, "ChannelUpdate", "HeaderFail");
        Crashlytics.logException(e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        t42.Y(channelsUpdater.context, "ChannelUpdate", "HeaderSuccess");
        Timber.d("Successfully fetched headers for " + url);

        String etag = response.header("etag");
        if(etag == null) {
            etag = response.header("ETag");
        }
        // Closed as soon as the header is read, since the body is not needed.
        response.close();
        Timber.d("etag is " + etag);
        boolean newEtag = false;
        String currentEtag = channelsUpdater.preferences.getString("ETAG_" + country.locale, null);

        // Any difference counts as new, including no saved ETag or a response without one: saved
        // "a1" against "a1" skips the download, while "a1" against "b2" or against null downloads.
        if(currentEtag == null || !currentEtag.equals(etag)) {
            newEtag = true;
        }

        Timber.d("New etag found: " + newEtag);

        if(newEtag) {
            Timber.d("etag is new");
            Request request = new Request.Builder().url(url).build();
            Timber.d("attempting to fetch contents of " + url);
            Call fileCall = channelsUpdater.httpClient.newCall(request);
            // Passing etag along defers saving it until the file has been stored.
            ChannelFileCallback channelFileCallback = new ChannelFileCallback(this, etag);
            fileCall.enqueue(channelFileCallback);
        }

    }
}
