// Stands in for the SDK's HTTP API: communities, categories, avatars and uploads, held in memory.
package com.lanmedor.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Answers {"data": ...}, errors non-2xx {"message": ...}. The Authorization header is the user id. */
public class StubApiServer {
    public static final String SEED = "stubs/server/seed.json";
    private static final int LEADER = 1, MODERATOR = 2, MEMBER = 3;

    private final HttpServer server;
    private final JsonArray communities, categories, avatars;
    /** Uploaded files by name. */
    public final Map<String, byte[]> uploads = new LinkedHashMap<>();

    public StubApiServer(int port, String seedPath) throws IOException {
        JsonObject seed = JsonParser.parseString(Files.readString(Paths.get(seedPath))).getAsJsonObject();
        communities = seed.getAsJsonArray("communities");
        categories = seed.getAsJsonArray("categories");
        avatars = seed.getAsJsonArray("avatars");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static StubApiServer start() throws IOException {
        return start(0);
    }

    public static StubApiServer start(int port) throws IOException {
        return new StubApiServer(port, SEED);
    }

    public static void main(String[] args) throws IOException {
        StubApiServer s = new StubApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : SEED);
        System.out.println("API stand-in at http://127.0.0.1:" + s.getPort() + "/");
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The stored community (with its "roles" by user id), or null. */
    public synchronized JsonObject community(String id) {
        for (JsonElement c : communities) if (id.equals(str(c.getAsJsonObject(), "community_id"))) return c.getAsJsonObject();
        return null;
    }

    public synchronized JsonArray avatars() {
        return avatars;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        String route = ex.getRequestMethod() + " " + path;
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String user = ex.getRequestHeaders().getFirst("Authorization");
        byte[] body = ex.getRequestBody().readAllBytes();
        try {
            if (route.startsWith("GET uploads/")) {
                byte[] file = uploads.get(path.substring(8));
                if (file == null) throw new Fail(404, "No such file");
                send(ex, 200, "image/jpeg", file);
                return;
            }
            JsonElement data;
            switch (route) {
                case "GET community": data = view(find(q.get("community_id")), user); break;
                case "PATCH community": data = patchCommunity(json(body), user); break;
                case "DELETE community": data = deleteCommunity(q.get("community_id"), user); break;
                case "DELETE community/moderator": data = leaveModerators(q.get("community_id"), user); break;
                case "POST upload": data = upload(ex.getRequestHeaders().getFirst("Content-Type"), body); break;
                case "GET community/categories": data = categories; break;
                case "GET avatars": data = avatars; break;
                case "PATCH avatar": data = patchAvatar(json(body)); break;
                default: throw new Fail(404, "No route " + route);
            }
            JsonObject out = new JsonObject();
            out.add("data", data);
            send(ex, 200, "application/json", out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            JsonObject out = new JsonObject();
            out.addProperty("message", String.valueOf(e.getMessage()));
            send(ex, e instanceof Fail ? ((Fail) e).code : 400, "application/json", out.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject find(String id) {
        JsonObject c = id == null ? null : community(id);
        if (c == null) throw new Fail(404, "Community not found");
        return c;
    }

    private static int role(JsonObject c, String user) {
        JsonElement r = c.getAsJsonObject("roles").get(user == null ? "" : user);
        return r == null ? 0 : r.getAsInt();
    }

    /** The community as the user sees it: their role in place of the roles table. */
    private static JsonObject view(JsonObject c, String user) {
        JsonObject v = c.deepCopy();
        v.remove("roles");
        v.addProperty("logged_in_user_role", role(c, user));
        v.addProperty("role", role(c, user));
        return v;
    }

    /** Leader and moderators change the sent fields; "actions" is stored as action_list, category ids as categories. */
    private JsonObject patchCommunity(JsonObject body, String user) {
        JsonObject c = find(str(body, "community_id"));
        int role = role(c, user);
        if (role != LEADER && role != MODERATOR) throw new Fail(403, "Only leader and moderators can edit");
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            String key = e.getKey();
            JsonElement value = e.getValue();
            if (key.equals("community_id") || key.equals("roles")) continue;
            if (key.equals("actions")) key = "action_list";
            if (key.equals("categories") && value.isJsonArray()) value = categoriesOf(value.getAsJsonArray());
            if ((key.equals("dp") || key.equals("banner")) && uploads.containsKey(value.getAsString())) value = new JsonPrimitive(url(value.getAsString()));
            c.add(key, value);
        }
        return view(c, user);
    }

    private JsonArray categoriesOf(JsonArray sent) {
        JsonArray out = new JsonArray();
        for (JsonElement e : sent) {
            if (!e.isJsonPrimitive()) { out.add(e); continue; }
            for (JsonElement cat : categories) if (e.getAsString().equals(str(cat.getAsJsonObject(), "category_id"))) out.add(cat);
        }
        return out;
    }

    private JsonObject deleteCommunity(String id, String user) {
        JsonObject c = find(id);
        if (role(c, user) != LEADER) throw new Fail(403, "Only the leader can delete the community");
        communities.remove(c);
        JsonObject out = new JsonObject();
        out.addProperty("community_id", id);
        return out;
    }

    /** Removes the user from the moderators (they stay a member) and answers the moderators left. */
    private JsonArray leaveModerators(String id, String user) {
        JsonObject c = find(id);
        JsonArray mods = c.getAsJsonArray("moderators");
        boolean removed = false;
        for (int i = mods.size() - 1; i >= 0; i--) {
            if (str(mods.get(i).getAsJsonObject(), "user_id").equals(user)) {
                mods.remove(i);
                removed = true;
            }
        }
        if (!removed) throw new Fail(403, "Not a moderator");
        c.getAsJsonObject("roles").addProperty(user, MEMBER);
        return mods.deepCopy();
    }

    /** Keeps the multipart part "file" under its file name. */
    private JsonObject upload(String contentType, byte[] body) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0 || !part.substring(0, h).contains("name=\"file\"")) continue;
            Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, h));
            String name = m.find() ? m.group(1) : "upload" + uploads.size();
            uploads.put(name, part.substring(h + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            JsonObject out = new JsonObject();
            out.addProperty("file_name", name);
            return out;
        }
        throw new Fail(400, "No file");
    }

    /** Gives the avatar the uploaded face asset; old_asset_id must be the face it has now. */
    private JsonObject patchAvatar(JsonObject body) {
        for (JsonElement e : avatars) {
            JsonObject avatar = e.getAsJsonObject();
            if (!str(avatar, "avatar_id").equals(str(body, "avatar_id"))) continue;
            String current = avatar.has("face") ? str(avatar.getAsJsonObject("face"), "asset_id") : "";
            if (!current.equals(str(body, "old_asset_id"))) throw new Fail(409, "The avatar's face has changed");
            JsonObject face = new JsonObject();
            face.addProperty("asset_id", str(body, "asset_id"));
            if (uploads.containsKey(str(body, "asset_id"))) face.addProperty("url", url(str(body, "asset_id")));
            avatar.add("face", face);
            return avatar;
        }
        throw new Fail(404, "Avatar not found");
    }

    private String url(String fileName) {
        return "http://127.0.0.1:" + getPort() + "/uploads/" + fileName;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject json(byte[] body) {
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
