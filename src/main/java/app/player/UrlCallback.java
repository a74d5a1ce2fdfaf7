package app.player;

import android.net.Uri;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.ExtractorMediaSource;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Hands the first response line that contains an http or https URL to the player.
 */
public class UrlCallback implements Callback {
    public final RadioPlayer listener;

    public UrlCallback(final RadioPlayer l) {
        listener = l;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // a failed request is reported as a player error
        listener.onPlayerError(ExoPlaybackException.createForSource(e));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String responseString = response.body().string();
        BufferedReader reader = new BufferedReader(new StringReader(responseString));
        String streamUrl;
        // An empty response, or one with no URL line, leaves the player unchanged.
        while ((streamUrl = reader.readLine()) != null) {
            // Text before the scheme, such as a File1= key, is dropped from the URI.
            if (streamUrl.toLowerCase().contains("http://") || streamUrl.toLowerCase().contains("https://")) {
                final ExtractorMediaSource mediaSource = new ExtractorMediaSource(
                        Uri.parse(streamUrl.replaceFirst("(?i)^.*?(?=https?://)", "")),
                        listener.dataSourceFactory,
                        listener.extractorsFactory,
                        null,
                        null
                );
                listener.player.n(mediaSource);
                break;
            }

        }
    }
}
