package com.ixviren.ticketspice.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the ticket API server: keeps events, tickets, scans, devices, photos and My Pass
 * Tracker check-ins in memory, seeded from a JSON data file (see stubs/server-data.json), and
 * answers the app's routes under /v1/scanning/ (JSON shapes as in the app's TicketClient callers).
 */
public class StubServer {
    private static final String BASE = "/v1/scanning/";
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private record Reply(int code, String type, byte[] body) {}

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, JsonObject> events = new LinkedHashMap<>();   // app key -> event
    private final Map<String, JsonObject> tickets = new LinkedHashMap<>();  // barcode -> ticket
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();  // uuid -> device
    private final Map<String, String> mptNames = new HashMap<>();
    private final Set<String> mptCheckedIn = new HashSet<>();
    private final Map<String, byte[]> uploads = new HashMap<>();            // s3Key -> bytes (null until PUT)
    private final Map<String, JsonObject> photos = new HashMap<>();         // id -> {barcode, s3Key, type}
    private int nextPhotoId;
    private int nextUpload;
    private LocalDateTime lastStamp = LocalDateTime.now(ZoneOffset.UTC).withNano(0);

    private StubServer(int port, Path dataFile) throws IOException {
        load(dataFile);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public static StubServer start(int port, Path dataFile) throws IOException {
        return new StubServer(port, dataFile);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + BASE;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Path.of(args.length > 1 ? args[1] : "stubs/server-data.json");
        System.out.println("Stub ticket API at " + start(port, data).baseUrl());
    }

    // TODAY, TODAY-n and TODAY+n anywhere in the file become that UTC day (yyyy-MM-dd).
    private void load(Path dataFile) throws IOException {
        Matcher m = Pattern.compile("TODAY([+-]\\d+)?").matcher(Files.readString(dataFile));
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        StringBuilder text = new StringBuilder();
        while (m.find()) {
            m.appendReplacement(text, today.plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1).replace("+", ""))).toString());
        }
        m.appendTail(text);
        JsonObject data = JsonParser.parseString(text.toString()).getAsJsonObject();
        Map<String, JsonObject> levels = new HashMap<>();
        for (JsonElement e : data.getAsJsonArray("events")) {
            JsonObject event = e.getAsJsonObject();
            events.put(event.get("pageKey").getAsString(), event);
            for (JsonElement l : event.getAsJsonArray("levels")) {
                JsonObject level = l.getAsJsonObject();
                fill(level, "maxScans", new JsonPrimitive(1));
                fill(level, "perDay", new JsonPrimitive(false));
                fill(level, "takePhotos", new JsonPrimitive(false));
                fill(level, "startDate", JsonNull.INSTANCE);
                fill(level, "endDate", JsonNull.INSTANCE);
                levels.put(event.get("eventId").getAsLong() + "/" + level.get("key").getAsString(), level);
            }
        }
        String now = stamp();
        for (JsonElement e : data.getAsJsonArray("tickets")) {
            JsonObject t = e.getAsJsonObject();
            String barcode = t.get("barcode").getAsString();
            fill(t, "billingName", t.get("name"));
            fill(t, "label", levels.get(t.get("eventId").getAsLong() + "/" + t.get("level").getAsString()).get("label"));
            fill(t, "date", JsonNull.INSTANCE);
            fill(t, "timeslot", JsonNull.INSTANCE);
            fill(t, "type", new JsonPrimitive("ticket"));
            fill(t, "status", new JsonPrimitive(3));
            fill(t, "raffleNumber", new JsonPrimitive(0));
            fill(t, "fields", new JsonArray());
            fill(t, "orderFields", new JsonArray());
            fill(t, "scans", new JsonArray());
            t.addProperty("lastUpdated", now);
            for (JsonElement s : t.getAsJsonArray("scans")) {
                JsonObject scan = s.getAsJsonObject();
                fill(scan, "barcode", new JsonPrimitive(barcode));
                fill(scan, "scanDay", new JsonPrimitive(scan.get("date").getAsString().substring(0, 10)));
                fill(scan, "levelId", t.get("level"));
                fill(scan, "timeslot", JsonNull.INSTANCE);
            }
            tickets.put(barcode, t);
        }
        for (JsonElement e : data.getAsJsonArray("devices")) {
            devices.put(e.getAsJsonObject().get("deviceUUID").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("photos")) {
            JsonObject p = e.getAsJsonObject();
            String key = "seed-" + p.get("id").getAsString();
            uploads.put(key, Base64.getDecoder().decode(p.remove("jpegBase64").getAsString()));
            p.addProperty("s3Key", key);
            photos.put(p.get("id").getAsString(), p);
            nextPhotoId = Math.max(nextPhotoId, p.get("id").getAsInt());
        }
        for (JsonElement e : data.getAsJsonArray("mpt")) {
            mptNames.put(e.getAsJsonObject().get("barcode").getAsString(), e.getAsJsonObject().get("name").getAsString());
        }
    }

    private static void fill(JsonObject o, String name, JsonElement value) {
        if (!o.has(name)) o.add(name, value);
    }

    // Each change gets a later stamp than the one before, so tickets?since=<last stamp> never misses one.
    private String stamp() {
        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC).withNano(0);
        lastStamp = now.isAfter(lastStamp) ? now : lastStamp.plusSeconds(1);
        return STAMP.format(lastStamp);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = new HashMap<>();
            String raw = ex.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            if (!path.startsWith(BASE)) {
                send(ex, json(404, error("Not found")));
            } else if (path.equals(BASE + "speedtest") && ex.getRequestMethod().equals("GET")) {
                speedtest(ex, Long.parseLong(query.getOrDefault("bytes", "1000000")));
            } else {
                Reply reply;
                synchronized (this) {
                    reply = route(ex.getRequestMethod(), path.substring(BASE.length()).split("/"), body, ex.getRequestHeaders(), query);
                }
                send(ex, reply);
            }
        } catch (RuntimeException e) {
            send(ex, json(400, error(String.valueOf(e))));
        } finally {
            ex.close();
        }
    }

    private Reply route(String method, String[] p, byte[] body, Headers headers, Map<String, String> query) {
        // Routes the app calls without its keys: the photo upload URL and the edit-order page.
        if (method.equals("PUT") && p.length == 2 && p[0].equals("upload")) {
            if (!uploads.containsKey(p[1])) return json(404, error("Unknown upload"));
            uploads.put(p[1], body);
            return json(200, new JsonObject());
        }
        if (method.equals("GET") && p.length == 3 && p[0].equals("manage") && p[1].equals("edit-order")) {
            JsonObject t = tickets.get(p[2]);
            return t == null ? json(404, error("Ticket not found")) : editPage(t);
        }
        List<String> keys = keys(headers);
        if (keys == null) return json(401, error("Unauthorized"));
        switch (method + " " + String.join("/", p)) {
            case "POST login":
                return json(200, new JsonObject());
            case "GET event":
                return json(200, events.get(keys.get(0)));
            case "GET events": {
                JsonArray out = new JsonArray();
                keys.forEach(k -> out.add(events.get(k)));
                return json(200, out);
            }
            case "GET tickets": {
                String since = query.get("since");
                JsonArray out = new JsonArray();
                for (JsonObject t : tickets.values()) {
                    if (visible(keys, t) && (since == null || since.isEmpty() || t.get("lastUpdated").getAsString().compareTo(since) > 0)) out.add(t);
                }
                return json(200, out);
            }
            case "POST tickets/search": {
                JsonObject t = ticket(keys, JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().get("barcode").getAsString());
                return t == null ? json(404, error("Ticket not found")) : json(200, t);
            }
            case "POST sync-scans":
                return json(200, sync(keys, JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonArray()));
            case "GET devices": {
                JsonArray out = new JsonArray();
                devices.values().forEach(out::add);
                return json(200, out);
            }
            default:
                break;
        }
        if (p.length >= 2 && p[0].equals("photos")) {
            JsonObject t = ticket(keys, p[1]);
            if (t == null) return json(404, error("Ticket not found"));
            if (method.equals("GET") && p.length == 2) {
                String key = "upload-" + (++nextUpload);
                uploads.put(key, null);
                JsonObject out = new JsonObject();
                out.addProperty("uploadURL", baseUrl() + "upload/" + key);
                out.addProperty("s3Key", key);
                return json(200, out);
            }
            if (method.equals("POST") && p.length == 2) {
                JsonObject photo = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                if (uploads.get(photo.get("s3Key").getAsString()) == null) return json(404, error("Nothing uploaded under that key"));
                String id = String.valueOf(++nextPhotoId);
                photo.addProperty("id", id);
                photo.addProperty("barcode", p[1]);
                photos.put(id, photo);
                JsonObject out = new JsonObject();
                out.addProperty("id", id);
                return json(200, out);
            }
            if (method.equals("GET") && p.length == 4 && p[2].equals("image")) {
                JsonObject photo = photos.get(p[3]);
                if (photo == null || !photo.get("barcode").getAsString().equals(p[1])) return json(404, error("Photo not found"));
                return new Reply(200, "image/jpeg", uploads.get(photo.get("s3Key").getAsString()));
            }
        }
        if (method.equals("POST") && p.length == 3 && p[0].equals("mpt") && p[1].equals("checkin")) {
            // Codes: 0 checked in, 1 not found, 6 already checked in.
            String name = mptNames.get(p[2]);
            JsonObject out = new JsonObject();
            out.addProperty("error", name == null ? "1" : mptCheckedIn.add(p[2]) ? "0" : "6");
            out.addProperty("message", name == null ? "" : name.split(" ")[0]);
            return json(200, out);
        }
        if (method.equals("POST") && p.length == 3 && p[0].equals("manage") && p[1].equals("edit-order")) {
            JsonObject t = ticket(keys, p[2]);
            if (t == null) return json(404, error("Ticket not found"));
            t.add("name", JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().get("name"));
            t.addProperty("lastUpdated", stamp());
            return json(200, new JsonObject());
        }
        return json(404, error("No route " + method + " " + String.join("/", p)));
    }

    // Keys from Authorization and X-Additional-Tokens ("k1 k2 "); null unless every one is known.
    private List<String> keys(Headers headers) {
        String primary = headers.getFirst("Authorization");
        if (primary == null || !events.containsKey(primary.trim())) return null;
        List<String> keys = new ArrayList<>(List.of(primary.trim()));
        String extra = headers.getFirst("X-Additional-Tokens");
        for (String k : extra == null ? new String[0] : extra.trim().split("\\s+")) {
            if (k.isEmpty()) continue;
            if (!events.containsKey(k)) return null;
            if (!keys.contains(k)) keys.add(k);
        }
        return keys;
    }

    private boolean visible(List<String> keys, JsonObject ticket) {
        long eventId = ticket.get("eventId").getAsLong();
        return keys.stream().anyMatch(k -> events.get(k).get("eventId").getAsLong() == eventId);
    }

    private JsonObject ticket(List<String> keys, String barcode) {
        JsonObject t = tickets.get(barcode);
        return t != null && visible(keys, t) ? t : null;
    }

    private JsonObject sync(List<String> keys, JsonArray models) {
        int synced = 0;
        for (JsonElement e : models) {
            JsonObject model = e.getAsJsonObject();
            JsonObject t = ticket(keys, model.get("barcode").getAsString());
            if (t == null) continue;
            JsonObject scan = new JsonObject();
            for (String f : Arrays.asList("barcode", "device", "deviceName", "date", "scanDay", "result", "levelId", "timeslot")) {
                scan.add(f, model.has(f) ? model.get(f) : JsonNull.INSTANCE);
            }
            JsonElement redeemed = model.get("redeemed");
            if (redeemed != null && !redeemed.isJsonNull() && !redeemed.getAsString().isEmpty()) {
                scan.add("redeemed", JsonParser.parseString(redeemed.getAsString()));
            }
            JsonElement images = model.get("images");
            if (images != null && !images.isJsonNull()) scan.add("images", images);
            t.getAsJsonArray("scans").add(scan);
            t.addProperty("lastUpdated", stamp());
            String device = model.has("device") && !model.get("device").isJsonNull() ? model.get("device").getAsString() : null;
            if (device != null) {
                JsonObject d = devices.computeIfAbsent(device, k -> {
                    JsonObject n = new JsonObject();
                    n.addProperty("deviceUUID", k);
                    n.addProperty("deviceBattery", "");
                    return n;
                });
                d.add("deviceName", scan.get("deviceName"));
            }
            synced++;
        }
        JsonObject out = new JsonObject();
        out.addProperty("synced", synced);
        return out;
    }

    private Reply editPage(JsonObject t) {
        String name = t.get("name").getAsString().replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
        String html = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\"><title>Edit order</title></head><body>"
                + "<form id=\"f\"><label>Name <input id=\"name\" value=\"" + name + "\"></label> <button type=\"submit\">Save</button></form>"
                + "<script>var token = null; window.init = function (t) { token = String(t); };"
                + "document.getElementById('f').onsubmit = function (e) { e.preventDefault(); var x = new XMLHttpRequest();"
                + "x.open('POST', " + gson.toJson(t.get("barcode").getAsString()) + "); x.setRequestHeader('Authorization', token);"
                + "x.setRequestHeader('Content-Type', 'application/json');"
                + "x.onload = function () { if (x.status == 200) window.EditRegistrantInterface.success(); };"
                + "x.send(JSON.stringify({name: document.getElementById('name').value})); };</script></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private void speedtest(HttpExchange ex, long n) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        ex.sendResponseHeaders(200, n == 0 ? -1 : n);
        byte[] chunk = new byte[8192];
        Arrays.fill(chunk, (byte) 'x');
        try (OutputStream out = ex.getResponseBody()) {
            for (long left = n; left > 0; left -= chunk.length) out.write(chunk, 0, (int) Math.min(left, chunk.length));
        }
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return o;
    }

    private Reply json(int code, JsonElement body) {
        return new Reply(code, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, Reply reply) throws IOException {
        ex.getResponseHeaders().set("Content-Type", reply.type());
        ex.sendResponseHeaders(reply.code(), reply.body().length == 0 ? -1 : reply.body().length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body());
        }
    }
}
