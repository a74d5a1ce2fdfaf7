// Stands in for ExoPlayer's internal player: one reading thread (i) per prepared source reads the
// stream and its ICY metadata and hands what happens to the player on the application looper.
// Message 7 (h.b(7)) releases it: the reading stops and x is set.
package g.e.b.a;

import android.net.Uri;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.metadata.icy.IcyInfo;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;

/**
 * Unlike ExoPlayer's internal player, which loads and renders media on its playback thread, this
 * stub decodes nothing: one thread reads the stream, counts and drops the audio bytes, and posts
 * format, ICY titles, ready, ended and errors to the application looper.
 */
public final class z {
    private static final Pattern TITLE = Pattern.compile("StreamTitle='(.*?)';", Pattern.DOTALL);
    private static final Pattern NUMBER = Pattern.compile("\\s*(\\d+)");

    public boolean x;
    public volatile Thread i = new Thread();
    public final z h = this;

    private final SimpleExoPlayer player;
    private DataSource source;

    z(SimpleExoPlayer player) {
        this.player = player;
    }

    /**
     * ExoPlayer handles each message on its playback thread; here the call acts at once on the
     * caller's thread and ignores every code but 7.
     */
    public synchronized void b(int what) {
        if (what == 7) {
            stop();
            x = true;
            notifyAll();
        }
    }

    public void start(final MediaSource media) {
        stop();
        final DataSource opened = media.factory.createDataSource();
        source = opened;
        i = new Thread(() -> read(media.uri, opened), "stream reader");
        i.start();
    }

    public void stop() {
        if (source != null) {
            source.close();
            source = null;
        }
        i = new Thread();
    }

    private void read(Uri uri, DataSource source) {
        final Thread self = Thread.currentThread();
        try (DataInputStream in = new DataInputStream(source.open(new DataSpec(uri)))) {
            String contentType = source.header("Content-Type");
            MediaType type = contentType == null ? null : MediaType.parse(contentType);
            if (type != null) {
                final Format format = new Format(type.type() + "/" + type.subtype(),
                        number(source.header("icy-sr"), -1));
                post(self, () -> {
                    for (AnalyticsListener listener : player.m.b) {
                        listener.onDecoderInputFormatChanged(new AnalyticsListener.EventTime(), 1, format);
                    }
                });
            }

            // icy-metaint audio bytes are followed by one length byte and length * 16 bytes of
            // metadata; icy-br (kb/s) tells how long the audio read so far plays.
            int metaInterval = number(source.header("icy-metaint"), 0);
            int kbps = number(source.header("icy-br"), 0);
            byte[] buffer = new byte[8192];
            long audioBytes = 0;
            int untilMetadata = metaInterval;
            while (i == self) {
                if (metaInterval > 0 && untilMetadata == 0) {
                    byte[] block = new byte[in.readUnsignedByte() * 16];
                    in.readFully(block);
                    Matcher title = TITLE.matcher(new String(block, StandardCharsets.UTF_8));
                    if (title.find()) {
                        final Metadata metadata = new Metadata(new IcyInfo(title.group(1)));
                        post(self, () -> {
                            for (MetadataOutput output : player.i) {
                                output.onMetadata(metadata);
                            }
                        });
                    }
                    untilMetadata = metaInterval;
                    continue;
                }

                int read = in.read(buffer, 0, metaInterval > 0 ? Math.min(untilMetadata, buffer.length) : buffer.length);
                if (read < 0) {
                    post(self, () -> player.c.set(player.c.playWhenReady, 4));
                    return;
                }
                if (audioBytes == 0) {
                    post(self, () -> player.c.set(player.c.playWhenReady, 3));
                }
                untilMetadata -= read;
                audioBytes += read;
                if (kbps > 0) {
                    // Estimated from icy-br rather than from loaded media as in ExoPlayer: 16000
                    // bytes at 128 kb/s give 16000 * 8000 / 128 = 1000000 µs.
                    player.c.s.k = audioBytes * 8000 / kbps;
                }
            }
        } catch (IOException | RuntimeException e) {
            post(self, () -> {
                ExoPlaybackException error = e instanceof IOException
                        ? ExoPlaybackException.createForSource((IOException) e)
                        : ExoPlaybackException.createForUnexpected((RuntimeException) e);
                for (BasePlayer.ListenerHolder holder : player.c.g_3) {
                    holder.listener.onPlayerError(error);
                }
                player.c.set(player.c.playWhenReady, 1);
            });
        }
    }

    // Reports of a reading thread that has been stopped since are dropped.
    private void post(final Thread self, final Runnable report) {
        player.c.d_4.post(() -> {
            if (i == self) {
                report.run();
            }
        });
    }

    private static int number(String header, int absent) {
        Matcher number = header == null ? null : NUMBER.matcher(header);
        return number != null && number.lookingAt() ? Integer.parseInt(number.group(1)) : absent;
    }
}
