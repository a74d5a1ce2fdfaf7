// Stands in for ExoPlayer's DataSource: opens a data spec as a stream, gives the response's
// headers, and close() (from any thread) stops the transfer. a makes data sources.
package g.e.b.a.d1;

import java.io.IOException;
import java.io.InputStream;

public interface g_2 {

    InputStream open(j_2 dataSpec) throws IOException;

    String header(String name);

    void close();

    interface a {
        g_2 a();
    }
}
