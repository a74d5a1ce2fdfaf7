// Stands in for ExoPlayer's OkHttp data source factory: its data sources GET the URI through the
// client with the user agent and Icy-MetaData: 1, and count the bytes read to the listener's
// onBytesTransferred.
package com.google.android.exoplayer2.ext.okhttp;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Its data sources report only onBytesTransferred to the listener; the library's OkHttpDataSource
 * also reports transfer initializing, start and end.
 */
public final class OkHttpDataSourceFactory implements DataSource.Factory {
    private final Call.Factory client;
    private final String userAgent;
    private final TransferListener listener;

    public OkHttpDataSourceFactory(Call.Factory client, String userAgent, TransferListener listener) {
        this.client = client;
        this.userAgent = userAgent;
        this.listener = listener;
    }

    @Override
    public DataSource createDataSource() {
        return new Source();
    }

    private final class Source implements DataSource {
        private volatile Call call;
        private Response response;

        @Override
        public InputStream open(final DataSpec dataSpec) throws IOException {
            HttpUrl url = HttpUrl.parse(dataSpec.uri.toString());
            if (url == null) {
                // A plain IOException here; the library throws an HttpDataSourceException for a
                // malformed URL.
                throw new IOException("Malformed URL " + dataSpec.uri);
            }
            call = client.newCall(new Request.Builder()
                    .url(url)
                    .header("User-Agent", userAgent)
                    .header("Icy-MetaData", "1")
                    .build());
            response = call.execute();
            if (!response.isSuccessful()) {
                response.close();
                throw new HttpDataSource.InvalidResponseCodeException(response.code());
            }
            return new FilterInputStream(response.body().byteStream()) {
                @Override
                public int read() throws IOException {
                    int value = super.read();
                    if (value >= 0) {
                        listener.onBytesTransferred(Source.this, dataSpec, true, 1);
                    }
                    return value;
                }

                @Override
                public int read(byte[] buffer, int offset, int length) throws IOException {
                    int read = super.read(buffer, offset, length);
                    if (read > 0) {
                        listener.onBytesTransferred(Source.this, dataSpec, true, read);
                    }
                    return read;
                }
            };
        }

        @Override
        public String header(String name) {
            return response.header(name);
        }

        @Override
        public void close() {
            // Cancels the call; the library's close closes the response body instead.
            if (call != null) {
                call.cancel();
            }
        }
    }
}
