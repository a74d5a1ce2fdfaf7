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
 * Hands the first File1= playlist entry to the player; a failed request is reported as a player
 * error, and a playlist without such a line leaves the player unchanged.
 */
public class PlaylistCallback implements Callback {
    public final RadioPlayer listener;

    public PlaylistCallback(final RadioPlayer l) {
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
        while ((streamUrl = reader.readLine()) != null) {
            if (streamUrl.toLowerCase().contains("file1=")) {
                streamUrl = streamUrl.substring(6); // for some reason it has File1= and we have to strip that out.
                final ExtractorMediaSource mediaSource = new ExtractorMediaSource(
                        Uri.parse(streamUrl),
                        listener.dataSourceFactory,
                        listener.extractorsFactory,
                        null,
                        null
                );
                listener.player.n(mediaSource);
              // Only the first matching entry is used.
              break;
            }

        }
    }
}
