package app.artwork;

import android.content.Context;
import android.os.Handler;

import app.radio.core.SettingsStore;
import app.radio.di.DaggerAppComponent;

import d.f.h_2;

import g.e.d.j_2;

import o.a0;

import org.peltanor.radio.RadioApplication;
import org.peltanor.radio.events.MediaInfoImageEvent;
import org.peltanor.radio.model.Channel;
import org.peltanor.radio.model.ItunesResponse;

import q.b.a.c_2;

/**
 * Holds the most recent artwork lookup result and publishes it after a delay, but only for the
 * channel it was fetched for.
 */
public class ArtworkFetcher {

    public a0 httpClient;
    public CountrySelector countries;
    public j_2 gson;
    public SettingsStore channelStore;
    public h_2<String, ItunesResponse> responseCache;
    public Handler handler;

    public String artworkChannelId;
    public String artworkUrl;
    public String trackUrl;
    public Channel nowPlayingChannel;
    public boolean cancelled;

    public ArtworkFetcher() {
        DaggerAppComponent component = (DaggerAppComponent) RadioApplication.instance.getAppComponent();
        this.countries = component.countrySelectorProvider.get();
        this.httpClient = component.httpClientProvider.get();
        Context context = component.contextProvider.get();
        this.gson = component.gsonProvider.get();
        this.handler = component.handlerProvider.get();
        this.channelStore = component.settingsStoreProvider.get();
        // Keyed by channel id; ItunesCallback stores each parsed response here under the channel
        // it was requested for.
        responseCache = new h_2<>(100);
    }

    /**
     * nowPlayingChannel must be set before this runs. A fetched URL equal to the current one,
     * ignoring case, is dropped, but only when both are non-null.
     */
    public final void applyArtwork(ItunesResponse response) {

        String artworkUrlFetched = response.getArtworkUrl();
        String currentArtwork = nowPlayingChannel.nowPlayingImageUrl;
        if (currentArtwork != null && artworkUrlFetched != null && artworkUrlFetched.equalsIgnoreCase(currentArtwork)) {
            s.a.a.d.i("Fetched artwork same as current artwork");
            return;
        }

        s.a.a.d.i("Itunes artwork found: %s", artworkUrlFetched);

        // Records the channel the artwork belongs to, so the delayed task can drop it if the
        // channel changes within the delay.
        artworkChannelId = nowPlayingChannel.channelId;
        artworkUrl = artworkUrlFetched;
        trackUrl = response.getTrackViewUrl();
        // Cancelling the pending task first means that, of several results arriving within 5000
        // ms, only the last is published.
        handler.removeCallbacks(publishArtworkTask);
        handler.postDelayed(publishArtworkTask, 5000);

    }

    // Publishes the fetched artwork only if the same channel is still playing.
    public Runnable publishArtworkTask = new Runnable() {
        @Override
        public void run() {
            if (nowPlayingChannel != null && artworkChannelId.equals(nowPlayingChannel.channelId)) {
                c_2.c().g(new MediaInfoImageEvent(artworkUrl, trackUrl, nowPlayingChannel.channelId));
            }
        }
    };
}
