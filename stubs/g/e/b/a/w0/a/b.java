// Stands in for ExoPlayer's OkHttp data source factory: its data sources GET the URI through the
// client with the user agent and Icy-MetaData: 1, and count the bytes read to the listener's P.
package g.e.b.a.w0.a;

import g.e.b.a.d1.g_2;
import g.e.b.a.d1.j_2;
import g.e.b.a.d1.p_2;
import g.e.b.a.d1.v;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public final class b implements g_2.a {
    private final Call.Factory client;
    private final String userAgent;
    private final v listener;

    public b(Call.Factory client, String userAgent, v listener) {
        this.client = client;
        this.userAgent = userAgent;
        this.listener = listener;
    }

    @Override
    public g_2 a() {
        return new Source();
    }

    private final class Source implements g_2 {
        private volatile Call call;
        private Response response;

        @Override
        public InputStream open(final j_2 dataSpec) throws IOException {
            HttpUrl url = HttpUrl.parse(dataSpec.uri.toString());
            if (url == null) {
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
                throw new p_2(response.code());
            }
            return new FilterInputStream(response.body().byteStream()) {
                @Override
                public int read() throws IOException {
                    int value = super.read();
                    if (value >= 0) {
                        listener.P(Source.this, dataSpec, true, 1);
                    }
                    return value;
                }

                @Override
                public int read(byte[] buffer, int offset, int length) throws IOException {
                    int read = super.read(buffer, offset, length);
                    if (read > 0) {
                        listener.P(Source.this, dataSpec, true, read);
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
            if (call != null) {
                call.cancel();
            }
        }
    }
}
