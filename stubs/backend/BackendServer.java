// Backend replacement (stubs/backend): the app's REST server can't be had here, so this in-memory HTTP
// server (JDK com.sun.net.httpserver + Gson) answers every auth/... endpoint of ApiInterface on the
// loopback address, serves uploaded images and the terms/policy/about pages, and sends its pushes
// through the FCM stand-in, keeping a log of them. State logic is in Store, the catalogue in seed.json.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * In-process: {@code BackendServer s = BackendServer.start(port); ... s.pushes(); s.reset(); s.stop();}
 * (port 0 picks a free one, see {@link #port()}).
 */
public final class BackendServer {
    /** Answer for any uploads/ path that holds no uploaded file (seed icons, covers, slider): a 1x1 PNG. */
    private static final byte[] PLACEHOLDER_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    private static final Map<String, String> PAGES = Map.of(
            "terms", "Terms of use|Orders are placed with independent, verified providers. Prices are agreed in each offer.",
            "policy", "Usage policy|Your data is used only to deliver the services you order.",
            "about", "About us|Medi2Home brings nurses, physiotherapists and doctors to your home.");

    private static final String JSON = "application/json; charset=utf-8";
    private final HttpServer http;
    private final ExecutorService pool;
    final Store store;

    private BackendServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        // A thread for each request in flight: the app sends several at once.
        this.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    /** Binds 127.0.0.1:port, starts serving and returns the server (seed loaded, no users, no orders). */
    public static BackendServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            BackendServer s = new BackendServer(http, new Store(loadSeed()));
            s.store.baseUrl = "http://127.0.0.1:" + s.port() + "/";
            http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException("backend: cannot bind 127.0.0.1:" + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The API base URL, as the app's base_url setting names it. */
    public String baseUrl() {
        return store.baseUrl;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Back to the seed: no users, tokens, orders, notifications, uploads or pushes. */
    public void reset() {
        store.reset();
    }

    /** The outbound push log (a copy), oldest first. */
    public List<Push> pushes() {
        return store.pushes();
    }

    /**
     * Test hook for state no endpoint sets: field isActive, isAvailable or frozen = "0"/"1".
     * False when no user has that phone or the field is unknown.
     */
    public boolean setUserField(String phone, String field, String value) {
        return store.setUserField(phone, field, value);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            List<String> seg = new ArrayList<>();
            // "//uploads/x" would parse as an authority, so the path is taken from the raw request target.
            URI uri = ex.getRequestURI();
            String path = uri.getScheme() != null ? uri.getRawPath() : uri.toString().split("[?#]", 2)[0];
            for (String s : path.split("/+")) if (!s.isEmpty()) seg.add(percentDecode(s));
            Map<String, String> q = new LinkedHashMap<>();
            parseForm(uri.getRawQuery(), q);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, Store.Part> parts = new LinkedHashMap<>();
            if (type.toLowerCase(Locale.ROOT).startsWith("multipart/")) multipart(body, type, parts, q);
            else if (type.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded"))
                parseForm(new String(body, StandardCharsets.UTF_8), q);
            switch (seg.isEmpty() ? "" : seg.get(0)) {
                case "auth":
                    Store.Reply r = store.handle(ex.getRequestMethod().toUpperCase(Locale.ROOT), seg, q, parts,
                            ex.getRequestHeaders().getFirst("Authorization"));
                    send(ex, r.code, JSON, Store.GSON.toJson(r.body).getBytes(StandardCharsets.UTF_8));
                    break;
                case "uploads":
                    String name = String.join("/", seg);
                    Store.Part p = store.file(name);
                    String known = URLConnection.guessContentTypeFromName(name);
                    if (p == null) send(ex, 200, "image/png", PLACEHOLDER_PNG);
                    else send(ex, 200, known != null ? known : "application/octet-stream", p.bytes);
                    break;
                case "pages":
                    String[] page = seg.size() > 1 && PAGES.containsKey(seg.get(1)) ? PAGES.get(seg.get(1)).split("\\|") : null;
                    if (page == null) send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                    else send(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                            + page[0] + "</title></head><body><h1>" + page[0] + "</h1><p>" + page[1] + "</p></body></html>")
                            .getBytes(StandardCharsets.UTF_8));
                    break;
                default:
                    send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, JSON, Store.GSON.toJson(Store.map("success", "error", "message", "Server error: " + e, "data", null))
                    .getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            into.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    /** %XX decoding of a path segment; unlike form decoding, '+' stays '+' (phones in restore_account). */
    static String percentDecode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    /** multipart/form-data: file parts (with a filename) into parts, plain fields into q. */
    static void multipart(byte[] body, String contentType, Map<String, Store.Part> parts, Map<String, String> q) {
        String boundary = attribute(contentType, "boundary");
        if (boundary == null) return;
        String all = new String(body, StandardCharsets.ISO_8859_1), delim = "--" + boundary; // one char per byte
        for (int pos = all.indexOf(delim), next; pos >= 0 && !all.startsWith("--", pos + delim.length()); pos = next + 2) {
            next = all.indexOf("\r\n" + delim, pos + delim.length());
            int head = all.indexOf("\r\n\r\n", pos);
            if (next < 0 || head < 0 || head > next) return;
            Store.Part part = new Store.Part();
            for (String line : all.substring(pos + delim.length() + 2, head).split("\r\n")) {
                String l = line.toLowerCase(Locale.ROOT);
                if (l.startsWith("content-type:")) part.contentType = line.substring(13).trim();
                else if (l.startsWith("content-disposition:")) {
                    part.name = attribute(line, "name");
                    part.filename = attribute(line, "filename");
                }
            }
            part.bytes = Arrays.copyOfRange(body, head + 4, next);
            if (part.name != null && part.filename != null) parts.put(part.name, part);
            else if (part.name != null) q.put(part.name, new String(part.bytes, StandardCharsets.UTF_8));
        }
    }

    private static String attribute(String header, String key) {
        for (String p : header.split(";"))
            if (p.trim().startsWith(key + "=")) return p.trim().substring(key.length() + 1).replace("\"", "");
        return null;
    }

    /** stubs/backend/seed.json in the working directory or one above it, else the class path resource backend/seed.json. */
    static JsonObject loadSeed() {
        try {
            for (Path d = Paths.get("").toAbsolutePath(); d != null; d = d.getParent()) {
                Path p = d.resolve("stubs/backend/seed.json");
                if (Files.isRegularFile(p)) return JsonParser.parseString(Files.readString(p)).getAsJsonObject();
            }
            try (InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json")) {
                if (in == null) throw new IllegalStateException("backend: no stubs/backend/seed.json from " + Paths.get("").toAbsolutePath());
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
