/*
 * Plain stand-in for the phone-hosting backend at BuildConfig.BASE_URL (the real one commands the remote phones and
 * is not rebuilt). It keeps users, tokens, phones and the rest in memory, seeded from seed.json beside it, and answers
 * the paths the app calls as {code, msg, data}, so that what a request changes shows on the next read.
 * Sign-in and SMS are a plain stand-in too: a code that is "sent" is printed here, and only that code is accepted.
 * Start: java -cp <test class path> backend.StubBackend [port]
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

public class StubBackend {

    /** An error answer: {code, msg} with no data. */
    public static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its path, parameters (query, form or JSON body) and the signed-in user, if any. */
    public static class Call {
        public final String path;
        public final JsonObject params;
        public JsonObject user;
        /** The raw body; multipart and octet-stream bodies are only here, not in params. */
        public byte[] body = new byte[0];
        public String contentType;

        Call(String path, JsonObject params) {
            this.path = path;
            this.params = params;
        }

        public String str(String key) {
            JsonElement e = params.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        public String required(String key) {
            String value = str(key);
            if (value == null || value.isEmpty()) {
                throw new ApiError(400, "请求参数不正确: " + key);
            }
            return value;
        }

        public int integer(String key, int fallback) {
            String value = str(key);
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
        }
    }

    public interface Route {
        Object handle(Call call);
    }

    private static final Gson GSON = new Gson();
    private static StubBackend running;

    final JsonObject data;
    final Map<String, Route> routes = new HashMap<>();
    final Set<String> open = new HashSet<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();
    private final HttpServer server;
    final int port;

    private StubBackend(int port, JsonObject data) throws IOException {
        this.data = data;
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.port = server.getAddress().getPort();
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/app-api/", this::serve);
        Routes.register(this);
        server.start();
    }

    /** Starts the stand-in once per JVM on the given port, with fresh data from the seed file. */
    public static synchronized StubBackend start(int port) throws IOException {
        if (running == null) {
            running = new StubBackend(port, seed());
        }
        return running;
    }

    /** Puts the data back to the seed, and forgets tokens and codes. */
    public synchronized void reset() throws IOException {
        JsonObject fresh = seed();
        data.entrySet().clear();
        fresh.entrySet().forEach(e -> data.add(e.getKey(), e.getValue()));
        tokens.clear();
        smsCodes.clear();
    }

    /** seed.json and the seed-*.json files beside it (one for each area), merged by their top-level keys. */
    static JsonObject seed() throws IOException {
        JsonObject data = new JsonObject();
        Path dir = Path.of(System.getProperty("stub.seed.dir", "stubs/server/backend"));
        try (DirectoryStream<Path> files = Files.newDirectoryStream(dir, "seed*.json")) {
            for (Path file : files) {
                JsonParser.parseString(Files.readString(file)).getAsJsonObject().entrySet()
                        .forEach(e -> data.add(e.getKey(), e.getValue()));
            }
        }
        return data;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 18765);
        start(port);
        System.out.println("stand-in backend on http://127.0.0.1:" + port + "/app-api");
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    void openRoute(String path, Route route) {
        routes.put(path, route);
        open.add(path);
    }

    /** The last SMS code "sent" to a mobile, as the console shows it. */
    public String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    String sendCode(String mobile) {
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(mobile, code);
        System.out.println("[stand-in SMS] code for " + mobile + ": " + code);
        return code;
    }

    void checkCode(String mobile, String code) {
        if (code == null || !code.equals(smsCodes.get(mobile))) {
            throw new ApiError(1002, "验证码不正确");
        }
        smsCodes.remove(mobile);
    }

    /** Issues an access and a refresh token for a user: the LoggedInUser the app reads. */
    JsonObject session(JsonObject user) {
        String access = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        String id = user.get("id").getAsString();
        tokens.put(access, id);
        JsonObject out = new JsonObject();
        out.addProperty("userId", id);
        out.addProperty("accessToken", access);
        out.addProperty("refreshToken", refresh);
        out.addProperty("expiresTime", System.currentTimeMillis() + 7L * 24 * 3600 * 1000);
        out.addProperty("nickName", user.get("nickname").getAsString());
        out.addProperty("avatar", user.has("avatar") ? user.get("avatar").getAsString() : "");
        out.addProperty("phone", user.get("mobile").getAsString());
        out.addProperty("hasPayChannel", payChannels(user).size() > 0);
        return out;
    }

    /** The pay channels a user pays with; none: phones are added and renewed with redemption codes instead. */
    static JsonArray payChannels(JsonObject user) {
        return user.has("payChannels") ? user.getAsJsonArray("payChannels") : new JsonArray();
    }

    /** Forgets every token, as when the server ends all sessions. */
    public synchronized void expireTokens() {
        tokens.clear();
    }

    /** One page of rows, {list, total}: pageNo from 1, pageSize as asked or the path's default. */
    static JsonObject page(Call call, List<JsonObject> rows, int defaultSize) {
        int size = Math.max(1, call.integer("pageSize", defaultSize));
        int from = Math.max(0, (call.integer("pageNo", 1) - 1) * size);
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + size); i++) {
            list.add(rows.get(i).deepCopy());
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.addProperty("total", rows.size());
        return out;
    }

    JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    JsonObject find(String list, String key, String value) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    long nextId(String list) {
        long max = 0;
        for (JsonElement e : list(list)) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsLong());
        }
        return max + 1;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/app-api".length());
        JsonObject answer = new JsonObject();
        byte[] file = null;
        try {
            Call call = call(exchange, path);
            synchronized (this) {
                if (!open.contains(path)) {
                    String auth = exchange.getRequestHeaders().getFirst("Authorization");
                    String token = auth == null ? null : auth.replace("Bearer ", "").trim();
                    String userId = token == null ? null : tokens.get(token);
                    if (userId == null) {
                        throw new ApiError(401, "账号未登录");
                    }
                    call.user = find("users", "id", userId);
                }
                Route route = routes.get(path);
                if (route == null) {
                    throw new ApiError(404, "请求地址不存在: " + path);
                }
                Object result = route.handle(call);
                if (result instanceof byte[]) {
                    file = (byte[]) result;
                } else {
                    answer.add("data", GSON.toJsonTree(result));
                }
            }
            answer.addProperty("code", 0);
            answer.addProperty("msg", "");
        } catch (ApiError e) {
            answer.addProperty("code", e.code);
            answer.addProperty("msg", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer.addProperty("code", 500);
            answer.addProperty("msg", "系统异常");
        }
        // a route's byte[] answer is a stored file: sent as it is
        byte[] body = file != null ? file : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", file != null ? "application/octet-stream" : "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Query string, then a JSON or form body, all in one object of strings and JSON values; a multipart or
     * octet-stream body (a file) is left raw on the call.
     */
    private static Call call(HttpExchange exchange, String path) throws IOException {
        JsonObject params = new JsonObject();
        String query = exchange.getRequestURI().getRawQuery();
        addForm(params, query);
        byte[] raw;
        try (InputStream in = exchange.getRequestBody()) {
            raw = in.readAllBytes();
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        boolean file = type != null && (type.startsWith("multipart/") || type.startsWith("application/octet-stream"));
        String body = file ? "" : new String(raw, StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            JsonParser.parseString(body).getAsJsonObject().entrySet().forEach(e -> params.add(e.getKey(), e.getValue()));
        } else if (!body.isEmpty()) {
            addForm(params, body);
        }
        Call call = new Call(path, params);
        call.body = raw;
        call.contentType = type;
        return call;
    }

    private static void addForm(JsonObject params, String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.addProperty(key, value);
        }
    }
}
