package app.artwork;

import java.io.IOException;

import o.f_2;
import o.g0;
import o.g_2;

import org.peltanor.radio.model.ItunesResponse;

/**
 * Handles one iTunes lookup response for the channel it was created with.
 */
public class ItunesCallback implements g_2 {

    public final ArtworkFetcher artworkFetcher;
    public final String channelId;

    public ItunesCallback(ArtworkFetcher artworkFetcher, String channelId) {
        this.artworkFetcher = artworkFetcher;
        this.channelId = channelId;
    }

    /**
     * Network failures are ignored, so nothing is cached or applied.
     */
    @Override
    public void b(f_2 call, IOException e) {

    }

    @Override
    public void a(f_2 call, g0 response) {

        // Responses that arrive after cancellation are neither cached nor applied.
        if (artworkFetcher.cancelled) {
            return;
        }

        if(!response.p()) {
            s.a.a.d.i("Itunes response was not successfull");
            return;
        }

        try {

            ItunesResponse itunesResponse = artworkFetcher.gson.d(response.h.charStream(), ItunesResponse.class);
            // The response is cached before it is applied, so it stays cached even if applying it
            // throws.
            artworkFetcher.responseCache.b(channelId, itunesResponse);
            artworkFetcher.applyArtwork(itunesResponse);

        } catch (Exception e) {
            s.a.a.d.c("Failed to read itunes response");
        }
    }
}
