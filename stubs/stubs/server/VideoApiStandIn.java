// Stand-in for the tikwm API (/api/?url=) and twitsave (/info?url=): a local HTTP server that reads the video id from the link and serves the video.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoApiStandIn {
    private static final Pattern TIKTOK_VIDEO = Pattern.compile("tiktok\\.com/.*/video/(\\d+)");
    private static final Pattern TIKTOK_SHORT = Pattern.compile("(?:vm|vt)\\.tiktok\\.com/([A-Za-z0-9]+)");
    private static final Pattern X_STATUS = Pattern.compile("(?:x|twitter)\\.com/.*/status/(\\d+)");

    private final HttpServer server;

    public VideoApiStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/", this::tikwm);
        server.createContext("/info", this::twitsave);
        server.createContext("/video/", this::video);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    // GET /api/?url=<tiktok link>: the tikwm JSON answer with a play url on this server.
    private void tikwm(HttpExchange ex) throws IOException {
        String id = find(link(ex), TIKTOK_VIDEO);
        if (id == null) id = find(link(ex), TIKTOK_SHORT);
        // The data object holds only an id and a play url, far fewer fields than the real service
        // returns.
        String json = id == null
                ? "{\"code\":-1,\"msg\":\"Url parsing is failed! Please check url.\"}"
                : "{\"code\":0,\"msg\":\"success\",\"data\":{\"id\":\"" + id + "\",\"play\":\"" + baseUrl() + "/video/" + id + ".mp4\"}}";
        send(ex, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    // GET /info?url=<x link>: the twitsave page, with a video and a download link only for a status link.
    private void twitsave(HttpExchange ex) throws IOException {
        String id = find(link(ex), X_STATUS);
        String body = id == null
                ? "<p>No video found</p>"
                : "<video src=\"" + baseUrl() + "/video/" + id + ".mp4\"></video><a href=\"" + baseUrl() + "/video/" + id + ".mp4\">Download</a>";
        send(ex, "text/html", ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    // GET /video/<id>.mp4: a few bytes standing for the video file.
    private void video(HttpExchange ex) throws IOException {
        // Sends the text "video " plus the request path, not playable MP4 data, whatever the
        // Content-Type says.
        send(ex, "video/mp4", ("video " + ex.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8));
    }

    // The url parameter is everything after "url=", so an unencoded link keeps its own '&' parts.
    private static String link(HttpExchange ex) {
        String q = ex.getRequestURI().getRawQuery();
        if (q == null || !q.startsWith("url=")) return "";
        return URLDecoder.decode(q.substring(4), StandardCharsets.UTF_8);
    }

    private static String find(String link, Pattern p) {
        Matcher m = p.matcher(link);
        return m.find() ? m.group(1) : null;
    }

    private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
