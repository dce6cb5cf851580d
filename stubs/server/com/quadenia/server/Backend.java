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
import com.google.gson.JsonNull;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public class Backend {

    /** Code the app's login screens read as "account without basic info". */
    public static final int CODE_NO_BASIC_INFO = 410003;
    public static final int CODE_UNAUTHORIZED = 401;
    public static final int CODE_BAD_REQUEST = 400;

    public static final int PAGE_SIZE = 10;

    private static Backend sInstance;

    private final Gson mGson = new Gson();
    private final List<Route> mRoutes = new ArrayList<>();
    /** The parts of the API, each in its own class; part X may bring its rows in seed-X.json. */
    private final Object[] mAreas;
    private HttpServer mServer;

    // ---- store ----
    private JsonObject mSeed;
    private final Map<String, Account> mAccounts = new LinkedHashMap<>();
    /** Every other kind of record, as JSON rows by table name; ids come from one counter. */
    private final Map<String, List<JsonObject>> mTables = new LinkedHashMap<>();
    private final Map<String, byte[]> mFiles = new HashMap<>();
    private final Map<String, String> mCodes = new HashMap<>();
    private final Map<String, String> mTokens = new HashMap<>();
    /** Plain HTML pages by host + path (e.g. "h5.company.example/"), served as they are. */
    private final Map<String, String> mPages = new HashMap<>();
    private int mNextId;
    private int mRequests;

    /** One user of the app's backend. */
    public static class Account {
        public int id;
        public String phone;
        public String password;
        public String name;
        public int sex;
        public String birthday;
        public String avatarUrl;
        /** The company the account belongs to (a row of table "companies"), or null. */
        public Integer companyId;
        /** 2 = the company's admin, 1 = a member. */
        public int memberLevel;
        /** Real-name verification: 0 none, 1 under review, 2 approved. */
        public int certify;
    }

    /** What a handler sees of one request. */
    public static class Call {
        public String method;
        public String path;
        /** The number at the end of the path for routes written ".../{id}". */
        public String pathId;
        public Map<String, String> query = new HashMap<>();
        public JsonObject body = new JsonObject();
        /** Files of a multipart request by field name. */
        public Map<String, List<byte[]>> files = new HashMap<>();
        /** The signed-in account, or null when the request sent no valid token. */
        public Account account;

        public String str(String key) {
            if (body.has(key) && !body.get(key).isJsonNull()) return body.get(key).getAsString();
            return query.get(key);
        }

        /** A number from the body or the query, or the fallback when absent or malformed. */
        public int num(String key, int fallback) {
            try {
                return Integer.parseInt(str(key).trim());
            } catch (RuntimeException e) {
                return fallback;
            }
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

    /** An answer sent as its data alone, without the envelope (the Pusher channel auth). */
    public static class Bare extends Reply {
        public Bare(Object data) {
            super(200, null, data);
        }
    }

    public interface Handler {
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
            backend.part(MessageApi.class).startSocket();
            sInstance = backend;
        }
        return sInstance;
    }

    Backend() {
        route("POST", "/api/v1/auth/login/pwd", false, this::pwdLogin);
        route("PUT", "/api/v1/auth/token/refresh", true, this::refreshToken);
        route("GET", "/api/v1/system/dict/collection", false, c -> ok(mSeed.get("dict")));
        route("GET", "/api/v1/system/position/list", false, c -> new Reply(200, null, mSeed.get("positions")));
        route("GET", "/api/v1/sms/send/code", false, this::sendCode);
        route("GET", "/api/v1/user/info/base", true, c -> ok(personalInfo(c.account)));
        route("GET", "/api/v1/user/iscertify", true,
                c -> c.account.certify == 2 ? ok(null) : bad("未实名认证"));
        route("GET", "/api/v1/user/company/subjection", true, this::myCompany);
        route("GET", "/api/v1/recruit/group", true, this::projectList);
        mAreas = new Object[]{new AuthApi(this), new CentreApi(this), new CompanyApi(this), new ProjectApi(this),
                new PostApi(this), new ResumeApi(this), new AttendanceApi(this), new MessageApi(this),
                new ManagerApi(this), new UpdateApi(this)};
    }

    /** Adds a route; a path ending in "/{id}" takes one more segment, handed over as Call.pathId. */
    public void route(String method, String path, boolean needsAuth, Handler handler) {
        Route r = new Route();
        r.method = method;
        r.withId = path.endsWith("/{id}");
        r.path = r.withId ? path.substring(0, path.length() - 5) : path;
        r.needsAuth = needsAuth;
        r.handler = handler;
        mRoutes.add(r);
    }

    /** Serves the HTML page at host + path ("h5.company.example/"), outside the JSON envelope. */
    public void page(String hostAndPath, String html) {
        mPages.put(hostAndPath, html);
    }

    // ---- Java API for tests and the start command ----

    /** Empties the store and loads seed.json again. */
    public synchronized void reset() {
        mSeed = readSeed("/seed.json");
        mAccounts.clear();
        mTokens.clear();
        mTables.clear();
        mFiles.clear();
        mCodes.clear();
        mNextId = 1;
        mRequests = 0;
        for (JsonElement e : mSeed.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            Account account = addAccount(a.get("phone").getAsString(), a.get("password").getAsString(),
                    a.get("name").getAsString(), a.get("sex").getAsInt());
            if (a.has("company_id")) account.companyId = a.get("company_id").getAsInt();
            if (a.has("member_level")) account.memberLevel = a.get("member_level").getAsInt();
            if (a.has("certify")) account.certify = a.get("certify").getAsInt();
        }
        // seeded rows carry their own ids (each seed file keeps to its own block of a hundred); new rows start here
        mNextId = 10000;
        List<JsonObject> seeds = new ArrayList<>();
        seeds.add(mSeed);
        for (Object area : mAreas) {
            JsonObject part = readSeed("/seed-" + area.getClass().getSimpleName() + ".json");
            if (part != null) seeds.add(part);
        }
        for (JsonObject seed : seeds) {
            if (!seed.has("tables")) continue;
            for (Map.Entry<String, JsonElement> t : seed.getAsJsonObject("tables").entrySet()) {
                for (JsonElement row : t.getValue().getAsJsonArray()) table(t.getKey()).add(row.getAsJsonObject());
            }
        }
    }

    private static JsonObject readSeed(String resource) {
        try (InputStream in = Backend.class.getResourceAsStream(resource)) {
            if (in == null) return null;
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The rows of a table, created empty on first use; callers hold the Backend's lock. */
    public synchronized List<JsonObject> table(String name) {
        return mTables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Gives the row a new id under idKey, adds it to the table and returns it. */
    public synchronized JsonObject insert(String table, String idKey, JsonObject row) {
        row.addProperty(idKey, mNextId++);
        table(table).add(row);
        return row;
    }

    /** The row whose idKey is id, or null. */
    public synchronized JsonObject row(String table, String idKey, int id) {
        for (JsonObject r : table(table)) {
            if (r.has(idKey) && r.get(idKey).getAsInt() == id) return r;
        }
        return null;
    }

    /** The part of the API of that class, for the Java API that each part offers to tests. */
    public <T> T part(Class<T> type) {
        for (Object area : mAreas) if (type.isInstance(area)) return type.cast(area);
        throw new IllegalArgumentException(type.getName());
    }

    /** All accounts, in the order they were added. */
    public synchronized List<Account> accounts() {
        return new ArrayList<>(mAccounts.values());
    }

    public synchronized Account accountById(int id) {
        for (Account a : mAccounts.values()) if (a.id == id) return a;
        return null;
    }

    /** Keeps an uploaded file and returns the absolute URL it is served back at. */
    public synchronized String keepFile(byte[] content) {
        String name = (mNextId++) + ".jpg";
        mFiles.put(name, content);
        return "http://upload.example/files/" + name;
    }

    /** The first file of a multipart field kept as keepFile does, or null when none was sent. */
    public String keepFile(Call c, String field) {
        List<byte[]> files = c.files.get(field);
        return files == null || files.isEmpty() ? null : keepFile(files.get(0));
    }

    /** The last SMS code "sent" to the phone, as the phone's owner would read it; null if none. */
    public synchronized String smsCode(String phone) {
        return mCodes.get(phone);
    }

    /** Checks and uses up the code sent to the phone. */
    public synchronized boolean takeSmsCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(mCodes.get(phone))) return false;
        mCodes.remove(phone);
        return true;
    }

    /** The paged envelope of the app's lists: 10 rows a page, query "page" from 1. */
    public static Map<String, Object> page(Call c, List<?> rows) {
        int page = Math.max(1, c.num("page", 1));
        int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
        Map<String, Object> pageInfo = new LinkedHashMap<>();
        pageInfo.put("last_page", Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("data", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE))));
        data.put("page", pageInfo);
        return data;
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

    /** Removes the account and makes its tokens invalid, as deregistration does. */
    public synchronized void removeAccount(Account account) {
        mAccounts.remove(account.phone);
        mTokens.values().removeIf(account.phone::equals);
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
            return bad("手机号和密码不能为空");
        Account a = mAccounts.get(phone);
        if (a == null) return bad("该手机号未注册");
        if (!a.password.equals(password)) return bad("手机号或密码错误");
        if (a.name == null) return new Reply(CODE_NO_BASIC_INFO, "请完善基本信息", issueToken(a));
        return new Reply(200, "登录成功", issueToken(a));
    }

    private Reply refreshToken(Call c) {
        mTokens.values().remove(c.account.phone);
        return new Reply(200, null, issueToken(c.account));
    }

    private Reply sendCode(Call c) {
        String phone = c.str("phone");
        if (phone == null || !phone.matches("1\\d{10}")) return bad("手机号格式不正确");
        String code;
        // a code sent again replaces the old one, so it never repeats it
        do code = String.format("%04d", new java.util.Random().nextInt(10000)); while (code.equals(mCodes.get(phone)));
        mCodes.put(phone, code);
        return new Reply(200, "验证码已发送", null);
    }

    /** C1's PersonalInfoModel of the account. */
    public Map<String, Object> personalInfo(Account a) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("user_name", a.name);
        info.put("user_phone", a.phone);
        info.put("full_avatar_url", a.avatarUrl);
        info.put("sex", a.sex);
        info.put("birthday", a.birthday);
        return info;
    }

    /** The account's company once approved, or null. */
    public synchronized JsonObject companyOf(Account a) {
        JsonObject company = a.companyId == null ? null : row("companies", "company_id", a.companyId);
        return company != null && company.get("status").getAsInt() == 2 ? company : null;
    }

    private Reply myCompany(Call c) {
        JsonObject company = companyOf(c.account);
        if (company == null) return new Reply(413, "未认证企业用户", null);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("company_id", company.get("company_id").getAsInt());
        data.put("company_name", company.get("company_name").getAsString());
        return ok(data);
    }

    /** P1: the caller's own projects, newest first, as RecruitFragment's rows. */
    private Reply projectList(Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : table("projects")) {
            if (p.get("owner_id").getAsInt() == c.account.id) rows.add(0, projectRow(p));
        }
        return ok(page(c, rows));
    }

    /** A project as the rows of the project lists (P1, C19): payment_ext and addresses beside the P3 fields. */
    public static JsonObject projectRow(JsonObject p) {
        JsonObject item = p.deepCopy();
        item.remove("owner_id");
        item.add("payment_ext", p.get("payment"));
        JsonObject ja = p.getAsJsonObject("job_address");
        if (ja == null) {
            item.add("addresses", JsonNull.INSTANCE);
            return item;
        }
        JsonObject address = new JsonObject();
        for (String k : new String[]{"address", "house_num"}) address.add(k, ja.get(k));
        for (String k : new String[]{"province", "city", "district"}) {
            JsonObject name = new JsonObject();
            name.add("name", ja.get(k));
            address.add(k, name);
        }
        item.add("addresses", address);
        return item;
    }

    /** The company a project is published for (company_info.company_id), or -1. */
    public static int companyIdOf(JsonObject project) {
        JsonElement info = project.get("company_info");
        return info != null && info.isJsonObject() && info.getAsJsonObject().has("company_id")
                ? info.getAsJsonObject().get("company_id").getAsInt() : -1;
    }

    /** Whether the account made the project or it is published for the account's approved company. */
    public synchronized boolean visible(JsonObject project, Account a) {
        if (project == null) return false;
        if (project.get("owner_id").getAsInt() == a.id) return true;
        JsonObject company = companyOf(a);
        return company != null && companyIdOf(project) == company.get("company_id").getAsInt();
    }

    /** A business error: HTTP 200 with code 400 and the message the app shows. */
    public static Reply bad(String message) {
        return new Reply(CODE_BAD_REQUEST, message, null);
    }

    /** The time the replacement writes into rows, "yyyy-MM-dd HH:mm:ss". */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    public Reply ok(Object data) {
        return new Reply(200, "success", data);
    }

    // ---- HTTP plumbing ----

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        int status = 200;
        synchronized (this) {
            mRequests++;
        }
        String path = ex.getRequestURI().getPath();
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        String html = mPages.get(host + path);
        if (html != null) {
            byte[] page = html.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html;charset=utf-8");
            ex.sendResponseHeaders(200, page.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(page);
            }
            return;
        }
        if (path.startsWith("/files/")) {
            byte[] file;
            synchronized (this) {
                file = mFiles.get(path.substring(7));
            }
            ex.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
            try (OutputStream os = ex.getResponseBody()) {
                if (file != null) os.write(file);
            }
            return;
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
        byte[] out = mGson.toJson(reply instanceof Bare ? reply.data : reply).getBytes(StandardCharsets.UTF_8);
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
        if (type != null && type.startsWith("multipart/form-data")) {
            readMultipart(raw, type.substring(type.indexOf("boundary=") + 9), call);
        } else if (text.startsWith("{")) {
            call.body = JsonParser.parseString(text).getAsJsonObject();
        } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            Map<String, String> form = new HashMap<>();
            readForm(text, form);
            for (Map.Entry<String, String> e : form.entrySet()) call.body.addProperty(e.getKey(), e.getValue());
        }
        return call;
    }

    /** Splits a multipart body into text fields (into the body) and files. */
    private static void readMultipart(byte[] raw, String boundary, Call call) {
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            String content = part.substring(headEnd + 4, Math.max(headEnd + 4, part.length() - 2));
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                call.files.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(bytes);
            } else {
                call.body.addProperty(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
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
