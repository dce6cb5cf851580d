/*
 * Backend replacement: stands in for the app's REST backend, which does not exist here. Plain JDK
 * HttpServer on 127.0.0.1:80 with Gson and an in-memory store; stubs/hosts points the app's host names
 * (api.example, upload.example, web.example) at it. Every answer is the envelope
 * {"code","message","data"} that the app's LzyResponse reads; business errors go out as HTTP 200 with
 * another code. What only another party creates (dictionaries, job positions, the first account) comes
 * from seed.json beside this file and from the Java API that the tests call. Test/start side only.
 */
package com.quadenia.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public class Backend {

    /** Code the app's login screens read as "account without basic info". */
    public static final int CODE_NO_BASIC_INFO = 410003;
    public static final int CODE_UNAUTHORIZED = 401;
    public static final int CODE_BAD_REQUEST = 400;

    private static Backend sInstance;

    private final Gson mGson = new Gson();
    private final List<Route> mRoutes = new ArrayList<>();
    private HttpServer mServer;

    // ---- store ----
    private JsonObject mSeed;
    private final Map<String, Account> mAccounts = new LinkedHashMap<>();
    private final Map<String, String> mTokens = new HashMap<>();
    private int mNextId;
    private int mRequests;

    /** One user of the app's backend. */
    public static class Account {
        public int id;
        public String phone;
        public String password;
        public String name;
        public int sex;
    }

    /** What a handler sees of one request. */
    public static class Call {
        public String method;
        public String path;
        /** The number at the end of the path for routes written ".../{id}". */
        public String pathId;
        public Map<String, String> query = new HashMap<>();
        public JsonObject body = new JsonObject();
        /** The signed-in account, or null when the request sent no valid token. */
        public Account account;

        public String str(String key) {
            if (body.has(key) && !body.get(key).isJsonNull()) return body.get(key).getAsString();
            return query.get(key);
        }
    }

    /** A handler's answer: the envelope's three fields. */
    public static class Reply {
        public int code;
        public String message;
        public Object data;

        public Reply(int code, String message, Object data) {
            this.code = code;
            this.message = message;
            this.data = data;
        }
    }

    interface Handler {
        Reply handle(Call call);
    }

    private static class Route {
        String method;
        String path;
        boolean withId;
        boolean needsAuth;
        Handler handler;
    }

    /** Starts the replacement once per JVM and returns it with a freshly seeded store. */
    public static synchronized Backend start() throws IOException {
        if (sInstance == null) {
            Backend backend = new Backend();
            backend.reset();
            backend.mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            backend.mServer.createContext("/", backend::serve);
            backend.mServer.setExecutor(Executors.newCachedThreadPool());
            backend.mServer.start();
            sInstance = backend;
        }
        return sInstance;
    }

    Backend() {
        route("POST", "/api/v1/auth/login/pwd", false, this::pwdLogin);
        route("PUT", "/api/v1/auth/token/refresh", true, this::refreshToken);
        route("GET", "/api/v1/system/dict/collection", false, c -> ok(mSeed.get("dict")));
        route("GET", "/api/v1/system/position/list", false, c -> new Reply(200, null, mSeed.get("positions")));
    }

    private void route(String method, String path, boolean needsAuth, Handler handler) {
        Route r = new Route();
        r.method = method;
        r.withId = path.endsWith("/{id}");
        r.path = r.withId ? path.substring(0, path.length() - 5) : path;
        r.needsAuth = needsAuth;
        r.handler = handler;
        mRoutes.add(r);
    }

    // ---- Java API for tests and the start command ----

    /** Empties the store and loads seed.json again. */
    public synchronized void reset() {
        try (InputStream in = Backend.class.getResourceAsStream("/seed.json")) {
            mSeed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        mAccounts.clear();
        mTokens.clear();
        mNextId = 1;
        mRequests = 0;
        for (JsonElement e : mSeed.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            addAccount(a.get("phone").getAsString(), a.get("password").getAsString(),
                    a.get("name").getAsString(), a.get("sex").getAsInt());
        }
    }

    /** Adds an account as registration would; a null name means basic info is still missing. */
    public synchronized Account addAccount(String phone, String password, String name, int sex) {
        Account a = new Account();
        a.id = mNextId++;
        a.phone = phone;
        a.password = password;
        a.name = name;
        a.sex = sex;
        mAccounts.put(phone, a);
        return a;
    }

    public synchronized Account account(String phone) {
        return mAccounts.get(phone);
    }

    /** The seed's first account, the one to try the app with. */
    public synchronized Account seedAccount() {
        return mAccounts.values().iterator().next();
    }

    /** Issues a token for the account as a successful login does and returns the token model. */
    public synchronized Map<String, Object> issueToken(Account account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        mTokens.put(token, account.phone);
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("access_token", token);
        model.put("token_type", "bearer");
        model.put("expires_in", 7200);
        return model;
    }

    /** How many requests reached the replacement since the last reset. */
    public synchronized int requests() {
        return mRequests;
    }

    /** Makes every token issued so far invalid, as an expiry on the server would. */
    public synchronized void revokeTokens() {
        mTokens.clear();
    }

    // ---- handlers ----

    private Reply pwdLogin(Call c) {
        String phone = c.str("phone");
        String password = c.str("password");
        if (phone == null || password == null || phone.isEmpty() || password.isEmpty())
            return new Reply(CODE_BAD_REQUEST, "手机号和密码不能为空", null);
        Account a = mAccounts.get(phone);
        if (a == null) return new Reply(CODE_BAD_REQUEST, "该手机号未注册", null);
        if (!a.password.equals(password)) return new Reply(CODE_BAD_REQUEST, "手机号或密码错误", null);
        if (a.name == null) return new Reply(CODE_NO_BASIC_INFO, "请完善基本信息", issueToken(a));
        return new Reply(200, "登录成功", issueToken(a));
    }

    private Reply refreshToken(Call c) {
        mTokens.values().remove(c.account.phone);
        return new Reply(200, null, issueToken(c.account));
    }

    private Reply ok(Object data) {
        return new Reply(200, "success", data);
    }

    // ---- HTTP plumbing ----

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        int status = 200;
        synchronized (this) {
            mRequests++;
        }
        try {
            Call call = parse(ex);
            Route route = find(call);
            if (route == null) {
                status = 404;
                reply = new Reply(404, "Not Found", null);
            } else {
                synchronized (this) {
                    String auth = ex.getRequestHeaders().getFirst("Authorization");
                    if (auth != null && auth.startsWith("Bearer ")) {
                        String phone = mTokens.get(auth.substring(7).trim());
                        call.account = phone == null ? null : mAccounts.get(phone);
                    }
                    boolean sentToken = auth != null && auth.length() > 7;
                    if ((route.needsAuth || sentToken) && call.account == null)
                        reply = new Reply(CODE_UNAUTHORIZED, "登录已失效，请重新登录", null);
                    else
                        reply = route.handler.handle(call);
                }
            }
        } catch (RuntimeException e) {
            status = 500;
            reply = new Reply(500, String.valueOf(e), null);
        }
        byte[] out = mGson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Route find(Call call) {
        for (Route r : mRoutes) {
            if (!r.method.equals(call.method)) continue;
            if (!r.withId && r.path.equals(call.path)) return r;
            if (r.withId && call.path.startsWith(r.path + "/")) {
                String rest = call.path.substring(r.path.length() + 1);
                if (!rest.isEmpty() && !rest.contains("/")) {
                    call.pathId = rest;
                    return r;
                }
            }
        }
        return null;
    }

    private Call parse(HttpExchange ex) throws IOException {
        Call call = new Call();
        call.method = ex.getRequestMethod();
        call.path = ex.getRequestURI().getPath();
        readForm(ex.getRequestURI().getRawQuery(), call.query);
        byte[] raw = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            call.body = JsonParser.parseString(text).getAsJsonObject();
        } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            Map<String, String> form = new HashMap<>();
            readForm(text, form);
            for (Map.Entry<String, String> e : form.entrySet()) call.body.addProperty(e.getKey(), e.getValue());
        }
        return call;
    }

    private static void readForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
