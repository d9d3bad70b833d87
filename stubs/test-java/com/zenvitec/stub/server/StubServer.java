package com.zenvitec.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the servers the SDK calls (tracking, offerwall, ads, ...), on 127.0.0.1.
 * A request for /a/b/ is answered with the data file a/b.json (or a/b.html, a/b/index.html, a/b as it is) under the folder
 * named by the system property stub.data (stubs/data by default), 404 when there is none.
 * The ads of api/v3/ads are paged as the ad server does: {@code size} ads from the offset in the {@code cursor} of the
 * request (0 without one), with the offset after them as the answer's cursor, of the ads whose revenue_type the
 * request's revenue_types lets through (all without it).
 * Each request is printed and kept, so that a run or a test can read what the SDK sent.
 * Runs of several checkouts on one machine take turns at the port through a lock file.
 */
public final class StubServer {
    public static final int PORT = 18080;

    public static final class Received {
        public final String method;
        public final String path;
        public final String query;
        public final Map<String, List<String>> headers;
        public final String body;

        Received(String method, String path, String query, Map<String, List<String>> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body);
        }
    }

    private final FileLock turn;
    private final HttpServer server;
    private final File data;
    private final List<Received> received = new ArrayList<>();
    private final Map<String, Integer> failing = new ConcurrentHashMap<>();

    private StubServer(File data) throws IOException {
        this.data = data;
        turn = FileChannel.open(Paths.get(System.getProperty("java.io.tmpdir"), "zenvitec-stub-server.lock"),
                StandardOpenOption.CREATE, StandardOpenOption.WRITE).lock();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the stand-in on PORT, serving the data folder of stub.data. */
    public static StubServer start() {
        try {
            return new StubServer(new File(System.getProperty("stub.data", "../stubs/data")));
        } catch (IOException e) {
            throw new IllegalStateException("stub server: can't listen on 127.0.0.1:" + PORT, e);
        }
    }

    public void stop() {
        server.stop(0);
        try {
            turn.release();
            turn.channel().close();
        } catch (IOException ignored) {
            // the lock goes with the process anyway
        }
    }

    /** Answers each later request for path with this HTTP status and no body, as a broken server would. */
    public void fail(String path, int status) {
        failing.put(path, status);
    }

    public void heal(String path) {
        failing.remove(path);
    }

    public synchronized List<Received> received() {
        return new ArrayList<>(received);
    }

    public synchronized List<Received> received(String path) {
        List<Received> found = new ArrayList<>();
        for (Received r : received) {
            if (r.path.equals(path)) found.add(r);
        }
        return found;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Received r = new Received(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(),
                exchange.getRequestHeaders(), body);
        synchronized (this) {
            received.add(r);
        }
        System.out.println("stub server: " + r);

        Integer status = failing.get(path);
        File file = find(path);
        if (status == null && file == null) status = 404;
        if (status != null) {
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
            return;
        }
        byte[] reply = Files.readAllBytes(file.toPath());
        if (path.endsWith("/v3/ads")) reply = page(reply, r.query);
        String name = file.getName();
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".json") ? "application/json"
                : name.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream");
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private static byte[] page(byte[] reply, String query) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length < 2 ? "" : URLDecoder.decode(kv[1], "UTF-8"));
        }
        JsonObject json = JsonParser.parseString(new String(reply, StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject result = json.getAsJsonObject("result");
        JsonArray ads = new JsonArray();
        for (JsonElement ad : result.getAsJsonArray("ads")) {
            if (!params.containsKey("revenue_types") || listed(params.get("revenue_types"), ad.getAsJsonObject().get("revenue_type").getAsString())) ads.add(ad);
        }
        int from = Math.min(ads.size(), Integer.parseInt(params.getOrDefault("cursor", "0")));
        int to = params.containsKey("size") ? Math.min(ads.size(), from + Integer.parseInt(params.get("size"))) : ads.size();
        JsonArray page = new JsonArray();
        for (int i = from; i < to; i++) page.add(ads.get(i));
        result.add("ads", page);
        result.addProperty("cursor", String.valueOf(to));
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Whether revenue_types (["cpc","-cps"]) lets an ad of this type through: listed, or not dropped by "-type" in a list of drops only. */
    private static boolean listed(String revenueTypes, String type) {
        boolean dropsOnly = true;
        for (JsonElement t : JsonParser.parseString(revenueTypes).getAsJsonArray()) {
            if (t.getAsString().equals(type)) return true;
            if (t.getAsString().equals("-" + type)) return false;
            dropsOnly &= t.getAsString().startsWith("-");
        }
        return dropsOnly;
    }

    private File find(String path) {
        String name = path.replaceAll("^/+|/+$", "");
        for (File f : new File[] {new File(data, name + ".json"), new File(data, name + ".html"), new File(data, name + "/index.html"), new File(data, name)}) {
            if (f.isFile()) return f;
        }
        return null;
    }
}
