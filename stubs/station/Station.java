/*
 * Stand-in for the internet radio stations and web services the app talks to, served on this
 * machine (loopback, a free port): endless audio streams with ICY metadata and a changing
 * StreamTitle, .pls/.m3u/.m3u8 playlists naming them, the artwork search, artwork and logo images,
 * and a channel update site (HEAD with an ETag, GET the country's channel file).
 */
package station;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class Station implements Runnable {

    /** Bytes of audio between two metadata blocks. */
    public static final int META_INT = 8000;

    public final ServerSocket server;
    public final int port;
    /** Each request as "METHOD path", in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /** Station names; changing them changes the channel file and its ETag. */
    public volatile String[] names = {"Loopback FM", "Localhost Jazz", "Port Eighty Rock", "Socket Classics"};
    /** How long one title plays before the next one starts. */
    public volatile long titleMillis = 4000;
    /** How long the artwork search takes to answer. */
    public volatile long searchMillis = 0;
    public final long started = System.currentTimeMillis();
    final Set<Socket> clients = ConcurrentHashMap.newKeySet();

    public Station() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        port = server.getLocalPort();
        Thread thread = new Thread(this, "station");
        thread.setDaemon(true);
        thread.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + port + path;
    }

    /** The title a stream plays now: the station's name and a song number that moves on with time. */
    public String title(String id) {
        long song = (System.currentTimeMillis() - started) / titleMillis + 1;
        return names[Integer.parseInt(id)] + " - Song " + song;
    }

    /** The channel file: one channel per name, each kind of stream link in turn, worst stream first. */
    public String channelFile() {
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < names.length; i++) {
            String[] kinds = {"/stream/%d/" + i, "/pls/%d/" + i + ".pls", "/m3u/%d/" + i + ".m3u", "/hls/%d/" + i + ".m3u8"};
            String kind = kinds[i % kinds.length];
            json.append(i == 0 ? "" : ",")
                    .append("{\"channelId\":\"station").append(i)
                    .append("\",\"channelName\":\"").append(names[i])
                    .append("\",\"logoUrl\":\"").append(url("/logo/" + i + ".png"))
                    .append("\",\"streams\":[{\"url\":\"").append(url(String.format(kind, 64)))
                    .append("\",\"quality\":\"low\",\"bitrate\":64},{\"url\":\"").append(url(String.format(kind, 128)))
                    .append("\",\"quality\":\"high\",\"bitrate\":128}]}");
        }
        return json.append("]").toString();
    }

    public String etag() {
        CRC32 crc = new CRC32();
        crc.update(channelFile().getBytes(StandardCharsets.UTF_8));
        return "\"" + Long.toHexString(crc.getValue()) + "\"";
    }

    /** Stops answering and ends the streams that are still open. */
    public void stop() throws IOException {
        server.close();
        for (Socket client : clients) client.close();
    }

    @Override
    public void run() {
        while (!server.isClosed()) {
            try {
                final Socket socket = server.accept();
                clients.add(socket);
                Thread thread = new Thread(() -> serve(socket), "station-client");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    void serve(Socket socket) {
        try (Socket s = socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            String[] request = in.readLine().split(" ");
            boolean icy = false;
            for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                icy |= line.toLowerCase(Locale.ROOT).replace(" ", "").equals("icy-metadata:1");
            }
            String method = request[0];
            String path = request[1];
            requests.add(method + " " + path);
            String query = path.contains("?") ? path.substring(path.indexOf('?') + 1) : "";
            path = path.contains("?") ? path.substring(0, path.indexOf('?')) : path;
            String[] parts = path.split("/");
            OutputStream out = s.getOutputStream();
            if (path.startsWith("/stream/") || path.startsWith("/hls/")) {
                // Both stream and HLS paths send the endless audio itself, unlike HLS, where a
                // .m3u8 is a text playlist of media segments; the method is also ignored here, so
                // a HEAD request still gets the audio body, which HTTP servers do not send for
                // HEAD.
                stream(out, parts[3].replace(".m3u8", ""), parts[2], icy);
            } else if (path.startsWith("/pls/")) {
                String id = parts[3].replace(".pls", "");
                // The PLS body has only File1 and Title1, without the NumberOfEntries and Version
                // lines that PLS playlists normally carry.
                send(out, method, "audio/x-scpls", ("[playlist]\nFile1=" + url("/stream/" + parts[2] + "/" + id)
                        + "\nTitle1=" + names[Integer.parseInt(id)] + "\n").getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/m3u/")) {
                String id = parts[3].replace(".m3u", "");
                send(out, method, "audio/x-mpegurl", ("#EXTM3U\n#EXTINF:-1," + names[Integer.parseInt(id)] + "\n"
                        + url("/stream/" + parts[2] + "/" + id) + "\n").getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/search")) {
                Thread.sleep(searchMillis);
                String term = param(query, "term", "");
                String key = Integer.toHexString(term.hashCode());
                // Every term, including an empty one, gets exactly one result built from the
                // term's hash code, whereas a real search can find nothing and report a
                // resultCount of 0.
                send(out, method, "application/json", ("{\"resultCount\":1,\"results\":[{\"artworkUrl100\":\""
                        + url("/art/" + key + "/100x100bb.png") + "\",\"trackViewUrl\":\""
                        + url("/track/" + key) + "\"}]}").getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/art/") || path.startsWith("/logo/")) {
                send(out, method, "image/png", png(parts[2].hashCode()));
            } else if (path.startsWith("/channels/")) {
                // Request headers are read here only to spot Icy-MetaData, so an If-None-Match
                // that matches this ETag still gets 200 with the full file, never the 304 Not
                // Modified an HTTP server may send.
                String header = "HTTP/1.0 200 OK\r\nETag: " + etag() + "\r\n";
                byte[] body = channelFile().getBytes(StandardCharsets.UTF_8);
                head(out, header, "application/json", body.length);
                if (!method.equals("HEAD")) out.write(body);
            } else {
                head(out, "HTTP/1.0 404 Not Found\r\n", "text/plain", 0);
            }
            out.flush();
        } catch (Exception e) {
            // the client went away
        } finally {
            clients.remove(socket);
        }
    }

    static String param(String query, String name, String fallback) throws IOException {
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
        }
        return fallback;
    }

    static void head(OutputStream out, String status, String type, int length) throws IOException {
        out.write((status + "Content-Type: " + type + "\r\nContent-Length: " + length + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
    }

    static void send(OutputStream out, String method, String type, byte[] body) throws IOException {
        head(out, "HTTP/1.0 200 OK\r\n", type, body.length);
        if (!method.equals("HEAD")) out.write(body);
    }

    /** An endless stream at the asked bit rate: MPEG-like frames, with a StreamTitle block every META_INT bytes when asked for. */
    void stream(OutputStream out, String id, String kbps, boolean icy) throws IOException, InterruptedException {
        out.write(("HTTP/1.0 200 OK\r\nContent-Type: audio/mpeg\r\nicy-name: " + names[Integer.parseInt(id)]
                + "\r\nicy-br: " + kbps + "\r\n" + (icy ? "icy-metaint: " + META_INT + "\r\n" : "") + "\r\n")
                .getBytes(StandardCharsets.ISO_8859_1));
        int perTenth = Integer.parseInt(kbps) * 1000 / 8 / 10;
        byte[] audio = new byte[META_INT];
        for (int i = 0; i < audio.length; i += 418) {
            audio[i] = (byte) 0xFF;
            audio[i + 1] = (byte) 0xFB;
        }
        int sinceMeta = 0;
        String lastTitle = null;
        while (true) {
            for (int left = perTenth; left > 0; ) {
                int n = Math.min(left, META_INT - sinceMeta);
                out.write(audio, sinceMeta, n);
                left -= n;
                sinceMeta += n;
                if (icy && sinceMeta == META_INT) {
                    String title = title(id);
                    byte[] text = title.equals(lastTitle) ? new byte[0]
                            : ("StreamTitle='" + title + "';").getBytes(StandardCharsets.UTF_8);
                    lastTitle = title;
                    int blocks = (text.length + 15) / 16;
                    byte[] meta = new byte[1 + blocks * 16];
                    meta[0] = (byte) blocks;
                    System.arraycopy(text, 0, meta, 1, text.length);
                    out.write(meta);
                    sinceMeta = 0;
                }
            }
            out.flush();
            Thread.sleep(100);
        }
    }

    /** A small PNG of one solid colour taken from the seed. */
    static byte[] png(int seed) throws IOException {
        int size = 16;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int at = y * (1 + size * 3) + 1 + x * 3;
                raw[at] = (byte) (seed >> 16);
                raw[at + 1] = (byte) (seed >> 8);
                raw[at + 2] = (byte) seed;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] packed = new byte[raw.length + 64];
        int packedLength = deflater.deflate(packed);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        chunk(png, "IDAT", java.util.Arrays.copyOf(packed, packedLength));
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    static void chunk(java.io.ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.ISO_8859_1));
        crc.update(data);
        png.write(new byte[]{(byte) (data.length >> 24), (byte) (data.length >> 16), (byte) (data.length >> 8), (byte) data.length});
        png.write(type.getBytes(StandardCharsets.ISO_8859_1));
        png.write(data);
        long c = crc.getValue();
        png.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }
}
