// Stand-in for the company backend (the face-jn / face-app / ... services the app reaches through
// Retrofit): a small local HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver + Gson) that keeps
// its data in memory, seeded on each start from data.json beside this class. Not the vendor's code.
//
// Replies use the app's envelope {"respCode","resMessage","data"}; "000" is success, "401"
// ("请重新登录") sends the app back to login. "${base}" in any reply is replaced by this server's
// own address (http://127.0.0.1:<port>, no trailing slash). A handler that returns a Request.Part
// sends a file: the part's bytes with its content type.
// A reply that is a byte[] is sent as it is (a stored file).
//
// Route modules (one line each in modules() below, one file each):
//   StartRoutes - configs, app-start report, employee settings query, region sync
//   ContactsRoutes - organisation tree, employee lists and search, a colleague's card, stars
//   ScanStatRoutes - outlet search, 7-day scan counts, per-day scan gaps, parse-failure sums
//   SignInRoutes - logins and their gates, SMS codes, password reset/change, push re-send
//   CainiaoRoutes - Cainiao e-waybills: outlet and customer stock, charges, issues, applications
//   JdRoutes - JD e-waybills: customers and their stock, recharges, outlet stock and sends, applications
//   ShellRoutes - usable apps, all apps, home board apps, settings update, to-do counts, version
//                 check and update package, application state
//   SettingsRoutes - share info, version history, news, feedback, picture upload and its files
//   AccountRoutes - WeChat binding, trusted devices, SMS code check, mobile change, profile, e-mail
//   WebRoutes - pages the H5 container loads, files its bridge downloads and opens
//   DispatchRoutes - pick-up order dispatch (face-order schedule / sxz order)
//   ThermalRoutes - thermal e-waybills: outlet stock, customer balances, recharges, grants, applications
//   FaceRoutes - face enrolment and removal, the password check before removal, the face match
//   WordsRoutes - waybill messages: types, themes, threads, replies, assignment, contract areas, traces
//   GroupRoutes - group chats: a team made in the IM stand-in
package com.jaldavo.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

public class Backend {

    /** Route modules, one line each; add yours here and put its routes in its own file. */
    private static Routes[] modules() {
        return new Routes[] {
                new StartRoutes(),
                new ContactsRoutes(),
                new ScanStatRoutes(),
                new SignInRoutes(),
                new CainiaoRoutes(),
                new JdRoutes(),
                new ShellRoutes(),
                new GrantBillRoutes(),
                new SettingsRoutes(),
                new AccountRoutes(),
                new WebRoutes(),
                new DispatchRoutes(),
                new ThermalRoutes(),
                new FaceRoutes(),
                new WordsRoutes(),
                new GroupRoutes(),
        };
    }

    /** Handles one request; returns the reply, normally ok(...) or fail(...). */
    public interface Handler {
        Object handle(Request req) throws Exception;
    }

    private static class Route {
        final String method;
        final String[] segments;
        final boolean login;
        final Handler handler;

        Route(String method, String pattern, boolean login, Handler handler) {
            this.method = method;
            this.segments = normalise(pattern).split("/");
            this.login = login;
            this.handler = handler;
        }

        /** Path parameters when the path matches, else null. */
        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != segments.length) return null;
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < path.length; i++) {
                String s = segments[i];
                if (s.startsWith("{") && s.endsWith("}")) params.put(s.substring(1, s.length() - 1), path[i]);
                else if (!s.equals(path[i])) return null;
            }
            return params;
        }
    }

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Random RANDOM = new Random();
    private static volatile Backend current;

    private final HttpServer server;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final List<Route> routes = new ArrayList<>();
    private final JsonObject data;
    private final Session session = new Session();
    private final Map<String, String> codes = new ConcurrentHashMap<>();

    private Backend(int port) throws IOException {
        try (Reader in = new InputStreamReader(Backend.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(in).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(executor);
    }

    /** Starts a fresh server (data reloaded from data.json, no sessions); port 0 = any free port. */
    public static Backend start(int port) {
        try {
            Backend b = new Backend(port);
            current = b;
            for (Routes m : modules()) m.register(b);
            b.server.start();
            return b;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public static void main(String[] args) {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[backend] listening on " + b.baseUrl() + " (port " + b.port() + ")");
    }

    // ---- registration

    public void route(String method, String pattern, boolean login, Handler handler) {
        routes.add(new Route(method, pattern, login, handler));
    }

    public void get(String pattern, boolean login, Handler handler) {
        route("GET", pattern, login, handler);
    }

    public void post(String pattern, boolean login, Handler handler) {
        route("POST", pattern, login, handler);
    }

    /** "face-jn/x", "/face-jn/x", "//face-jn/x/" all become "/face-jn/x". */
    static String normalise(String path) {
        String p = ("/" + path).replaceAll("/+", "/");
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object reply;
        try {
            // The scheme-specific part keeps a leading "//" that getPath() would read as a host.
            String path = normalise(ex.getRequestURI().getSchemeSpecificPart().split("\\?")[0]);
            String method = ex.getRequestMethod();
            Route route = null;
            Map<String, String> params = null;
            for (Route r : routes) {
                if ((params = r.match(method, path.split("/"))) != null) {
                    route = r;
                    break;
                }
            }
            if (route == null) {
                System.out.println("[backend] no route for " + method + " " + path);
                status = 404;
                reply = fail("404", "no route " + method + " " + path);
            } else if (route.login && session.employee(ex) == null) {
                reply = toLogin();
            } else {
                reply = route.handler.handle(new Request(ex, path, params));
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            reply = fail("500", String.valueOf(e));
        }
        // a file (Request.Part) or raw bytes go out as they are, anything else as JSON
        Request.Part file = reply instanceof Request.Part ? (Request.Part) reply : null;
        byte[] out = file != null ? file.bytes : reply instanceof byte[] ? (byte[]) reply
                : GSON.toJson(reply).replace("${base}", baseUrl().substring(0, baseUrl().length() - 1)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", file != null ? file.contentType
                : reply instanceof byte[] ? "application/octet-stream" : "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    // ---- envelope

    public static JsonObject ok(Object data) {
        JsonObject o = fail("000", "成功");
        o.add("data", data == null ? JsonNull.INSTANCE : GSON.toJsonTree(data));
        return o;
    }

    public static JsonObject fail(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("respCode", code);
        o.addProperty("resMessage", message);
        return o;
    }

    /** Reply to a request that needs login but has no valid session. */
    public static JsonObject toLogin() {
        return fail("401", "请重新登录");
    }

    // ---- sessions and sent messages

    public static Session session() {
        return current.session;
    }

    /** "Sends" a 6-digit code by SMS/email: prints it and keeps it as the last code for target. */
    public static String sendCode(String channel, String target) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        current.codes.put(target, code);
        System.out.println("[backend] " + channel + " to " + target + ": " + code);
        return code;
    }

    /** The last code sent to target (mobile number or email), or null. */
    public static String lastCode(String target) {
        return current.codes.get(target);
    }

    // ---- data

    /** The whole in-memory data tree of the running server. */
    public static JsonObject data() {
        return current.data;
    }

    /** The named top-level array (created empty if absent). */
    public static JsonArray table(String name) {
        JsonArray a = data().getAsJsonArray(name);
        if (a == null) data().add(name, a = new JsonArray());
        return a;
    }

    public static List<JsonObject> filter(String table, Predicate<JsonObject> test) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (test.test(e.getAsJsonObject())) list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** Rows whose field equals value (compared as strings). */
    public static List<JsonObject> where(String table, String field, String value) {
        return filter(table, o -> value != null && value.equals(str(o, field)));
    }

    /** First row whose field equals value, or null. */
    public static JsonObject find(String table, String field, String value) {
        List<JsonObject> list = where(table, field, value);
        return list.isEmpty() ? null : list.get(0);
    }

    /** A field as a string (primitives as text, objects/arrays as JSON), null when absent. */
    /**
     * Seeded times written "today-N HH:mm:ss" (or "today HH:mm:ss") in the given tables become the
     * date N days before this start, so screens' default date ranges find them.
     */
    public static void seedDates(String... tables) {
        for (String table : tables) {
            for (JsonElement e : table(table)) {
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                    String v = f.getValue().isJsonPrimitive() ? f.getValue().getAsString() : "";
                    if (v.startsWith("today")) {
                        String[] dayAndTime = v.split(" ");
                        int daysAgo = dayAndTime[0].length() > 5 ? -Integer.parseInt(dayAndTime[0].substring(5)) : 0;
                        f.setValue(new JsonPrimitive(LocalDate.now().minusDays(daysAgo) + " " + dayAndTime[1]));
                    }
                }
            }
        }
    }

    public static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    // ---- small helpers the route modules share

    public static String text(String s) {
        return s == null ? "" : s;
    }

    public static boolean matches(String wanted, String value) {
        return text(wanted).isEmpty() || wanted.equals(value);
    }

    public static Integer count(String text) {
        try {
            return Integer.valueOf(text(text).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static double number(String text) {
        try {
            return Double.parseDouble(text(text).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Whether a "yyyy-MM-dd HH:mm:ss" time falls on the days from start to end (each may be empty). */
    public static boolean onDays(String time, String start, String end) {
        String day = time.substring(0, 10);
        return (text(start).isEmpty() || day.compareTo(start) >= 0) && (text(end).isEmpty() || day.compareTo(end) <= 0);
    }

    public static JsonObject idName(String id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        return o;
    }

    public static JsonObject wrap(JsonArray list) {
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    /** The rows on page pageNum (from 1) of size rows each; none past the end or before page 1. */
    public static <T> List<T> page(List<T> rows, int pageNum, int size) {
        int from = Math.min(rows.size(), (pageNum - 1) * size);
        return from < 0 ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + size));
    }

    /**
     * Whether the site scope covers site in a table of sites {code, parentCode}: the same site, one
     * below it, or any site for a head office (organisation category 部门/总公司).
     */
    public static boolean covers(String sitesTable, String scope, String site) {
        if (scope == null || site == null) return false;
        JsonObject org = find("organizations", "code", scope);
        if (org != null && ("部门".equals(str(org, "categoryCode")) || "总公司".equals(str(org, "categoryCode")))) {
            return true;
        }
        for (String code = site; code != null; ) {
            if (code.equals(scope)) return true;
            JsonObject s = find(sitesTable, "code", code);
            code = s == null ? null : str(s, "parentCode");
        }
        return false;
    }
}
