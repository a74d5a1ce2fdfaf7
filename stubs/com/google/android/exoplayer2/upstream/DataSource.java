// Stands in for ExoPlayer's DataSource: opens a data spec as a stream, gives the response's
// headers, and close() (from any thread) stops the transfer. Factory makes data sources.
package com.google.android.exoplayer2.upstream;

import java.io.IOException;
import java.io.InputStream;

public interface DataSource {

    InputStream open(DataSpec dataSpec) throws IOException;

    String header(String name);

    void close();

    interface Factory {
        DataSource createDataSource();
    }
}
