// Replaces the app's server (not served): a small in-memory HTTP server for runs and tests.
package appserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers {code, msg, data} (code 0 success, 1001 invalid session) from state seeded from seed.json.
 * Each area registers its endpoints from its own class, listed once in registerAll.
 */
public final class AppServer {
    public static final int INVALID_SESSION = 1001;

    /** One endpoint: the request's params (query, form or JSON body) and the server, to the answer. */
    public interface Handler {
        Object answer(Map<String, String> params, AppServer server);
    }

    private static void registerAll(AppServer server) {
        SpineEndpoints.register(server);
        VideoRoomEndpoints.register(server);
        MineEndpoints.register(server);
        ShopEndpoints.register(server);
        PeopleEndpoints.register(server);
        GroupEndpoints.register(server);
        VoiceRoomEndpoints.register(server);
        CircleEndpoints.register(server);
    }

    /** The in-memory state, seeded from seed.json ("users", "wmAgreement", ...). */
    public final JsonObject db;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final HttpServer http;

    private AppServer(int port) throws IOException {
        db = new JsonObject();
        seed("seed.json");
        registerAll(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Adds the top-level keys of a seed file beside this class (an area's own data) to the state. */
    public void seed(String resource) {
        try (InputStreamReader in = new InputStreamReader(
                AppServer.class.getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            JsonParser.parseReader(in).getAsJsonObject().entrySet().forEach(e -> db.add(e.getKey(), e.getValue()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Starts a server with fresh seeded state; port 0 takes a free port. */
    public static AppServer start(int port) throws IOException {
        return new AppServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Path as in BaseNetWorkAllApi, e.g. "api/getMessage"; returns the handler it replaces. */
    public synchronized Handler register(String path, Handler handler) {
        return handlers.put(path, handler);
    }

    /** The seeded user whose token is the param "token", or null (answer invalidSession()). */
    public JsonObject user(Map<String, String> params) {
        String token = params.get("token");
        for (JsonElement u : db.getAsJsonArray("users")) {
            if (token != null && token.equals(u.getAsJsonObject().get("token").getAsString())) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    /** One endpoint for the signed-in user (see user). */
    public interface UserHandler {
        Object answer(Map<String, String> params, AppServer server, JsonObject user);
    }

    /** Answers invalidSession() without a signed-in user, else as the handler does. */
    public static Handler signedIn(UserHandler handler) {
        return (params, s) -> {
            JsonObject user = s.user(params);
            return user == null ? invalidSession() : handler.answer(params, s, user);
        };
    }

    public static JsonObject invalidSession() {
        return fail(INVALID_SESSION, "登录已失效，请重新登录");
    }

    /** The user with this id (a number, or its text as a param gives it), or null. */
    public JsonObject userById(Object id) {
        return byId(db.getAsJsonArray("users"), id);
    }

    /** The row whose "id" is this id (a number, or its text as a param gives it), or null. */
    public static JsonObject byId(JsonArray rows, Object id) {
        for (JsonElement row : rows) {
            if (row.getAsJsonObject().get("id").getAsString().equals(String.valueOf(id))) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user as others see them: the seeded row less its token. */
    public static JsonObject profile(JsonObject user) {
        JsonObject profile = user.deepCopy();
        profile.remove("token");
        return profile;
    }

    /** A new object holding the given keys' values of the row. */
    public static JsonObject pick(JsonObject row, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            out.add(key, row.get(key));
        }
        return out;
    }

    /** The array kept under the user's id in the state's object named key (empty at first; changes stay). */
    public JsonArray perUser(String key, JsonObject user) {
        JsonObject all = db.getAsJsonObject(key);
        String id = user.get("id").getAsString();
        if (!all.has(id)) {
            all.add(id, new JsonArray());
        }
        return all.getAsJsonArray(id);
    }

    /** The param as a number, or the fallback when it is missing or not one. */
    public static int num(Map<String, String> params, String key, int fallback) {
        try {
            return Integer.parseInt(params.get(key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Page number page (from 1) of size rows. */
    public static JsonArray page(List<? extends JsonElement> rows, int page, int size) {
        int from = (page - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, rows.size()); i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    /** The url of a path on this server. */
    public String url(String path) {
        return "http://127.0.0.1:" + port() + "/" + path;
    }

    /** An answer sent as it is (a file or a page), not as JSON. */
    public static final class Raw {
        final String contentType;
        final byte[] body;

        public Raw(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }
    }

    public static JsonObject ok(Object data) {
        JsonObject answer = fail(0, "success");
        answer.add("data", new Gson().toJsonTree(data));
        return answer;
    }

    public static JsonObject fail(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        String text;
        Raw raw = null;
        try {
            Handler handler;
            synchronized (this) {
                handler = handlers.get(exchange.getRequestURI().getPath().substring(1));
            }
            if (handler == null) {
                status = 404;
                text = "no endpoint " + exchange.getRequestURI().getPath();
            } else {
                Map<String, String> params = params(exchange);
                synchronized (this) {
                    Object answer = handler.answer(params, this);
                    raw = answer instanceof Raw ? (Raw) answer : null;
                    text = raw != null ? "" : new Gson().toJson(answer);
                }
            }
        } catch (RuntimeException e) {
            status = 500;
            text = String.valueOf(e);
        }
        byte[] bytes = raw != null ? raw.body : text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", raw != null ? raw.contentType
                : (status == 200 ? "application/json" : "text/plain") + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        decodeForm(exchange.getRequestURI().getRawQuery(), params);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } else {
            decodeForm(body, params);
        }
        return params;
    }

    private static void decodeForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Start command: java appserver.AppServer [port] (default 8080). */
    public static void main(String[] args) throws IOException {
        AppServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("AppServer listening on " + server.url(""));
    }
}
