package app.channels;

import android.content.Context;

import g.e.b.b.j.a.t42;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import o.f_2;
import o.g0;
import o.g_2;

import org.peltanor.radio.events.ChannelsUpdatedRemotelyEvent;
import org.peltanor.radio.model.Channel;
import org.peltanor.radio.model.Country;

import q.b.a.c_2;

/**
 * Parses a downloaded channel file, writes it to private storage and then records its etag.
 */
public class ChannelFileCallback implements g_2 {

    public final HeaderCallback headerCallback;
    public final String etag;

    public ChannelFileCallback(HeaderCallback headerCallback, String etag) {
        this.headerCallback = headerCallback;
        this.etag = etag;
    }

    @Override
    public void b(f_2 call, IOException e) {
        s.a.a.d.b(e, "Failed to download updated file");
        t42.Y(headerCallback.channelsUpdater.context, "ChannelUpdate", "UpdateFail");
        g.c.a.a.E(e);
    }

    @Override
    public void a(f_2 call, g0 response) {
        // Recorded for any response, including error statuses, before the body is parsed.
        t42.Y(headerCallback.channelsUpdater.context, "ChannelUpdate", "UpdateSuccess");
        ChannelsUpdater channelsUpdater = headerCallback.channelsUpdater;
        Country country = headerCallback.country;
        try {
            InputStream inputStream = response.h.byteStream();

            InputStreamReader inputStreamReader = new InputStreamReader(
                    inputStream);

            BufferedReader reader = new BufferedReader(inputStreamReader);

            // Parsing into Channel[] is the validation step. A body that fails to parse throws,
            // which keeps the old file and etag.
            Channel[] channels = channelsUpdater.gson.d(reader, Channel[].class);
            // An empty array leaves the stored file and etag untouched.
            if(channels.length > 0) {
                s.a.a.d.a("Successfully validated remote file");
                // The parsed channels are written back out rather than the raw body, so the file
                // holds only what Channel[] carries.
                String jsonString  = channelsUpdater.gson.i(channels);
                FileOutputStream fos = channelsUpdater.context.openFileOutput(country.file, Context.MODE_PRIVATE);
                fos.write(jsonString.getBytes());
                fos.close();
                // The etag is saved only after the file is written; if the write fails, the next
                // check downloads again.
                channelsUpdater.saveEtag(etag, country);
                s.a.a.d.a("Successfully validated and stored remote file");
                // Sent last, so listeners read the newly written file.
                c_2.c().g(new ChannelsUpdatedRemotelyEvent());
            }
        } catch (Exception e) {
            s.a.a.d.c("Failed to validate remote channels file");
            g.c.a.a.E(e);
        }
        // Runs whether parsing succeeded or not.
        response.close();
    }
}
