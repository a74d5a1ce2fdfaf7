/*
 * Downloads a country's channel file after HeaderCallback saw a changed ETag, checks that it
 * parses as a non-empty array of channels, and stores it. The re-serialized JSON goes to the
 * app-private file named by the country, then the ETag handed over by HeaderCallback is saved and
 * ChannelsUpdatedRemotelyEvent is posted. It reaches the updater's Gson, context and preferences
 * through the HeaderCallback that created it.
 */
package app.channels;

import android.content.Context;
import com.crashlytics.android.Crashlytics;

import g.e.b.b.j.a.t42;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.peltanor.radio.events.ChannelsUpdatedRemotelyEvent;
import org.peltanor.radio.model.Channel;
import org.peltanor.radio.model.Country;

import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;

public class ChannelFileCallback implements Callback {

    public final HeaderCallback headerCallback;
    /**
     * ETag taken from the HEAD response; it is saved only once the file has been written.
     */
    public final String etag;

    public ChannelFileCallback(HeaderCallback headerCallback, String etag) {
        this.headerCallback = headerCallback;
        this.etag = etag;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Timber.e(e, "Failed to download updated file");
        t42.Y(headerCallback.channelsUpdater.context, "ChannelUpdate", "UpdateFail");
        Crashlytics.logException(e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        t42.Y(headerCallback.channelsUpdater.context, "ChannelUpdate", "UpdateSuccess");
        ChannelsUpdater channelsUpdater = headerCallback.channelsUpdater;
        Country country = headerCallback.country;
        try {
            InputStream inputStream = response.body().byteStream();

            InputStreamReader inputStreamReader = new InputStreamReader(
                    inputStream);

            BufferedReader reader = new BufferedReader(inputStreamReader);

            // Parsing into Channel[] doubles as validation: malformed JSON throws into the catch
            // below, leaving the stored file and ETag as they were.
            Channel[] channels = channelsUpdater.gson.fromJson(reader, Channel[].class);
            // An empty array stores nothing and keeps the old ETag, so the next check downloads
            // the file again.
            if(channels.length > 0) {
                Timber.d("Successfully validated remote file");
                // The file holds Gson's own serialization of the parsed channels, not the raw
                // bytes received.
                String jsonString  = channelsUpdater.gson.toJson(channels);
                // MODE_PRIVATE replaces any existing file of that name rather than appending.
                try (FileOutputStream fos = channelsUpdater.context.openFileOutput(country.file, Context.MODE_PRIVATE)) {
                    fos.write(jsonString.getBytes());
                }
                // Saving after the write means a failed write keeps the old ETag, so the next
                // check retries the download.
                channelsUpdater.saveEtag(etag, country);
                Timber.d("Successfully validated and stored remote file");
                EventBus.getDefault().post(new ChannelsUpdatedRemotelyEvent());
            }
        } catch (Exception e) {
            Timber.e("Failed to validate remote channels file");
            Crashlytics.logException(e);
        }
        response.close();
    }
}
