/*
 * Handles the answer to one iTunes search started by ArtworkFetcher, tied to the channel id that
 * was playing when the search began. A successful body is parsed, cached under that channel id and
 * handed to applyArtwork, while cancelled or unsuccessful responses are closed and dropped.
 */
package app.artwork;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.peltanor.radio.model.ItunesResponse;
import timber.log.Timber;

public class ItunesCallback implements Callback {

    public final ArtworkFetcher artworkFetcher;
    public final String channelId;

    public ItunesCallback(ArtworkFetcher artworkFetcher, String channelId) {
        this.artworkFetcher = artworkFetcher;
        this.channelId = channelId;
    }

    @Override
    public void onFailure(Call call, IOException e) {

    }

    @Override
    public void onResponse(Call call, Response response) {

        // Checked first so that answers arriving after ArtworkFetcher.cancel are neither parsed
        // nor applied.
        if (artworkFetcher.cancelled) {
            response.close();
            return;
        }

        if(!response.isSuccessful()) {
            Timber.i("Itunes response was not successfull");
            response.close();
            return;
        }

        try {

            ItunesResponse itunesResponse = artworkFetcher.gson.fromJson(response.body().charStream(), ItunesResponse.class);
            // Keyed by channel, not by title, so a later answer for the same channel replaces the
            // earlier one.
            artworkFetcher.responseCache.put(channelId, itunesResponse);
            artworkFetcher.applyArtwork(itunesResponse, channelId);

        } catch (Exception e) {
            // Parse failures and anything thrown by applyArtwork end here and are only logged;
            // finally still closes the response.
            Timber.e("Failed to read itunes response");
        } finally {
            response.close();
        }
    }
}
