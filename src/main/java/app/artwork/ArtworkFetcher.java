package app.artwork;

import android.content.Context;
import android.os.Handler;
import android.util.LruCache;

import app.radio.core.SettingsStore;
import app.radio.di.DaggerAppComponent;


import com.google.gson.Gson;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.peltanor.radio.RadioApplication;
import org.peltanor.radio.events.MediaInfoImageEvent;
import org.peltanor.radio.model.Channel;
import org.peltanor.radio.model.ItunesResponse;

import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;

/**
 * Holds the most recent artwork lookup result and publishes it after a delay, but only for the
 * channel it was fetched for.
 */
public class ArtworkFetcher {

    public OkHttpClient httpClient;
    public CountrySelector countries;
    public Gson gson;
    public SettingsStore channelStore;
    public LruCache<String, ItunesResponse> responseCache;
    public Handler handler;

    public String artworkChannelId;
    public String artworkUrl;
    public String trackUrl;
    public Channel nowPlayingChannel;
    public boolean cancelled;
    // The iTunes search; a test may point it at another server.
    public String searchUrl = "https://itunes.apple.com/search";

    public ArtworkFetcher() {
        DaggerAppComponent component = (DaggerAppComponent) RadioApplication.instance.getAppComponent();
        this.countries = component.countryRepositoryProvider.get();
        this.httpClient = component.settingsDataProvider.get();
        Context context = component.contextProvider.get();
        this.gson = component.gsonProvider.get();
        this.handler = component.handlerProvider.get();
        this.channelStore = component.settingsStoreProvider.get();
        // Keyed by channel id; ItunesCallback stores each parsed response here under the channel
        // it was requested for.
        responseCache = new LruCache<>(100);
    }

    /**
     * Makes channel the one artwork is fetched and published for, and allows publishing again.
     */
    public void setChannel(Channel channel) {
        nowPlayingChannel = channel;
        cancelled = false;
    }

    /**
     * Looks the title up; ItunesCallback caches and applies the answer for the channel asked for.
     */
    public void fetchArtwork(String title) {
        HttpUrl url = HttpUrl.parse(searchUrl).newBuilder()
                .addQueryParameter("term", title)
                .addQueryParameter("entity", "song")
                .addQueryParameter("limit", "1")
                .build();
        httpClient.newCall(new Request.Builder().url(url).build())
                .enqueue(new ItunesCallback(this, nowPlayingChannel.channelId));
    }

    /**
     * Stops publishing: answers still arriving are dropped and the pending publish is removed.
     */
    public void cancel() {
        cancelled = true;
        handler.removeCallbacks(publishArtworkTask);
    }

    /**
     * nowPlayingChannel must be set before this runs. A fetched URL equal to the current one,
     * ignoring case, is dropped, but only when both are non-null.
     */
    public final void applyArtwork(ItunesResponse response, String channelId) {

        String artworkUrlFetched = response.getArtworkUrl();
        String currentArtwork = nowPlayingChannel.nowPlayingImageUrl;
        if (currentArtwork != null && artworkUrlFetched != null && artworkUrlFetched.equalsIgnoreCase(currentArtwork)) {
            Timber.i("Fetched artwork same as current artwork");
            return;
        }

        Timber.i("Itunes artwork found: %s", artworkUrlFetched);

        // Records the channel the artwork was asked for, so the delayed task can drop it if
        // another channel plays by then.
        artworkChannelId = channelId;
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
                EventBus.getDefault().post(new MediaInfoImageEvent(artworkUrl, trackUrl, nowPlayingChannel.channelId));
            }
        }
    };
}
