// Stands in for ReactiveNetwork's socket internet observing strategy: connects a socket to host:port.
package g.d.a.a.a.d.a.b;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;

public class b {

    // True when a socket to the host (or the host of a URL) and port connects within the timeout.
    public boolean a(String host, int port, int timeoutInMs, g.d.a.a.a.d.a.a.a errorHandler) {
        if (host.startsWith("http://") || host.startsWith("https://")) {
            host = URI.create(host).getHost();
        }
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(host, port), timeoutInMs);
            return socket.isConnected();
        } catch (IOException e) {
            return false;
        } finally {
            try {
                socket.close();
            } catch (IOException e) {
                errorHandler.a(e, "Could not close the socket");
            }
        }
    }
}
