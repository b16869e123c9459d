package adserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the ad SDKs' ad server, which can't be had. From an ad data file it answers
 * POST /agent/ad?type=T with the first ad listed for slot type T, and POST /agent/native with as
 * many native ads as the form's "ac" asks, up to what the file holds, each as
 * {"code":0,"ads":[...]}, or {"code":1,"msg":"no_fill"} when it holds none. It counts the requests
 * to /agent/click and /agent/display, and serves the files beside the data file under /files/.
 * "{base}" in the data file stands for this server's address.
 * Settings (system properties): adserver.port (8090, as the app's ad_server_url), adserver.data.
 */
public class AdServer {

    public static final int DEFAULT_PORT = 8090;
    public static final String DEFAULT_DATA = "stubs/adserver/ads.json";

    private final HttpServer server;
    private final JsonObject data;
    private final Path filesDir;
    private final AtomicInteger adRequests = new AtomicInteger();
    private final AtomicInteger clicks = new AtomicInteger();
    private final AtomicInteger displays = new AtomicInteger();

    public AdServer(int port, String dataFile) throws IOException {
        Path path = Paths.get(dataFile).toAbsolutePath();
        filesDir = path.getParent().resolve("files");
        String text = new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
        data = new JsonParser().parse(text.replace("{base}", "http://127.0.0.1:" + port + "/")).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/agent/ad", this::handleAd);
        server.createContext("/agent/native", this::handleNative);
        server.createContext("/agent/click", exchange -> count(exchange, clicks));
        server.createContext("/agent/display", exchange -> count(exchange, displays));
        server.createContext("/files/", this::handleFile);
    }

    /** A server on the port and data file the settings name. */
    public static AdServer fromSettings() throws IOException {
        return new AdServer(Integer.getInteger("adserver.port", DEFAULT_PORT), System.getProperty("adserver.data", DEFAULT_DATA));
    }

    public static void main(String[] args) throws IOException {
        fromSettings().start();
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** Slot and banner ad requests answered so far. */
    public int adRequests() {
        return adRequests.get();
    }

    public int clicks() {
        return clicks.get();
    }

    public int displays() {
        return displays.get();
    }

    private void handleAd(HttpExchange exchange) throws IOException {
        adRequests.incrementAndGet();
        readBody(exchange);
        String type = param(exchange.getRequestURI().getRawQuery(), "type");
        JsonObject slots = data.getAsJsonObject("slots");
        JsonArray ads = type != null && slots.has(type) ? slots.getAsJsonArray(type) : new JsonArray();
        answer(exchange, ads, 1);
    }

    private void handleNative(HttpExchange exchange) throws IOException {
        String count = param(readBody(exchange), "ac");
        answer(exchange, data.getAsJsonArray("native"), count == null ? 1 : Integer.parseInt(count));
    }

    private void answer(HttpExchange exchange, JsonArray ads, int count) throws IOException {
        JsonObject body = new JsonObject();
        if (ads.size() == 0) {
            body.addProperty("code", 1);
            body.addProperty("msg", "no_fill");
        } else {
            JsonArray chosen = new JsonArray();
            for (int i = 0; i < Math.min(count, ads.size()); i++) {
                chosen.add(ads.get(i));
            }
            body.addProperty("code", 0);
            body.add("ads", chosen);
        }
        send(exchange, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void count(HttpExchange exchange, AtomicInteger counter) throws IOException {
        counter.incrementAndGet();
        readBody(exchange);
        send(exchange, 204, null, null);
    }

    private void handleFile(HttpExchange exchange) throws IOException {
        Path file = filesDir.resolve(exchange.getRequestURI().getPath().substring("/files/".length())).normalize();
        if (!file.startsWith(filesDir) || !Files.isRegularFile(file)) {
            send(exchange, 404, null, null);
            return;
        }
        String type = file.toString().endsWith(".png") ? "image/png" : "application/octet-stream";
        send(exchange, 200, type, Files.readAllBytes(file));
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String param(String form, String name) {
        if (form != null) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals(name)) {
                    return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        if (type != null) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
