package com.quadenia.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Backend replacement, part: Messages, join requests, feedback, Pusher (M1-M5, unread count, channel
 * auth, socket).
 * <p>
 * Table "messages" holds the user's inbox: id, to_id (account id), feedback (false: M1's messages,
 * true: M3's feedback), type (2 join request, else application notice), notify_item_id (apply_id for
 * type 2, cv_id otherwise), read_at ("" while unread), full_sender_avatar, created_at, notify_content,
 * notfiy_title (sic, as the app reads it). Rows of "join_requests" (written by part 11's C9) reach
 * each admin of the company as a type 2 message. What other parties do (a seeker applies, answers an
 * invitation, someone asks to join) enters through the public methods below, which also push the
 * matching Pusher event on the receiver's channel "private-user.&lt;phone&gt;". The Pusher side is a
 * small server of the Pusher channel protocol on 127.0.0.1:{@link #SOCKET_PORT} (Java-WebSocket).
 */
public final class MessageApi {

    /** The socket's port; the JDK HttpServer holds 80. MessageFragment's setWsPort names it. */
    public static final int SOCKET_PORT = 6001;
    /** The app key MessageFragment connects with, and the secret that signs channel auth. */
    static final String APP_KEY = "quadenia";
    private static final String APP_SECRET = "quadenia-broadcast-secret";
    public static final String CHANNEL_PREFIX = "private-user.";

    public static final String EVENT_APPLY = "business.recruit.apply.subject.event";
    public static final String EVENT_JOIN = "business.company.join.event";
    public static final String EVENT_INTERVIEW_FEEDBACK = "business.inv.view.event";
    public static final String EVENT_HIRE_FEEDBACK = "business.inv.hireinv.event";

    private static final int TYPE_APPLY = 1;
    private static final int TYPE_JOIN = 2;

    private final Backend b;
    private final Gson mGson = new Gson();
    private PusherSocket mSocket;

    MessageApi(Backend b) {
        this.b = b;
        b.route("GET", "/api/v1/auth/notify", true, c -> b.ok(Backend.page(c, inbox(c.account, false))));
        b.route("PUT", "/api/v1/auth/set/notify/read/{id}", true, this::setRead);
        b.route("GET", "/api/v1/auth/unread/notify", true, c -> b.ok(inbox(c.account, false).stream()
                .filter(m -> m.get("read_at").getAsString().isEmpty()).count()));
        b.route("GET", "/api/v1/auth/feedback/notify", true, c -> b.ok(Backend.page(c, inbox(c.account, true))));
        b.route("GET", "/api/v1/company/apply/join/{id}", true, this::joinDetail);
        b.route("PUT", "/api/v1/company/apply/oper", true, this::joinOperation);
        b.route("POST", "/broadcasting/auth", true, this::channelAuth);
    }

    // ---- Java API: what other parties do ----

    /** Starts the Pusher socket once (Backend.start calls it); returns when it listens. */
    public synchronized void startSocket() {
        if (mSocket != null) return;
        mSocket = new PusherSocket();
        mSocket.setReuseAddr(true);
        mSocket.start();
        try {
            if (!mSocket.mStarted.await(10, TimeUnit.SECONDS) || mSocket.mFailure != null)
                throw new IllegalStateException("Pusher socket did not start on port " + SOCKET_PORT, mSocket.mFailure);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The private channel of the account, as MessageFragment subscribes it. */
    public static String channelOf(Backend.Account a) {
        return CHANNEL_PREFIX + a.phone;
    }

    /** True while some connection has subscribed the channel. */
    public boolean subscribed(String channel) {
        return mSocket != null && mSocket.subscribers(channel) > 0;
    }

    /** A job seeker applied to a post of the account's: an application notice about the resume. */
    public JsonObject seekerApplied(Backend.Account to, int cvId, String seekerName, String postTitle) {
        JsonObject row;
        synchronized (b) {
            row = addMessage(to, false, TYPE_APPLY, cvId, null, "报名通知",
                    String.format("%s报名了您发布的「%s」", seekerName, postTitle), Backend.now());
        }
        push(channelOf(to), EVENT_APPLY, row);
        return row;
    }

    /** Someone asked to join a company (a row of join_requests): its admins get a type 2 message. */
    public void joinRequested(JsonObject request) {
        List<Backend.Account> admins;
        synchronized (b) {
            admins = admins(request.get("company_id").getAsInt());
            for (Backend.Account admin : admins) syncJoinRequests(admin);
        }
        for (Backend.Account admin : admins) push(channelOf(admin), EVENT_JOIN, request);
    }

    /** A seeker answered an interview invitation of the account's. */
    public JsonObject interviewAnswered(Backend.Account to, String seekerName, boolean accepted) {
        return feedback(to, EVENT_INTERVIEW_FEEDBACK, "面试反馈",
                String.format("%s%s了您的面试邀请", seekerName, accepted ? "接受" : "拒绝"));
    }

    /** A seeker answered a hire (part-time) invitation of the account's. */
    public JsonObject hireInviteAnswered(Backend.Account to, String seekerName, boolean accepted) {
        return feedback(to, EVENT_HIRE_FEEDBACK, "兼职邀请反馈",
                String.format("%s%s了您的兼职邀请", seekerName, accepted ? "接受" : "拒绝"));
    }

    /** Sends an event to every connection subscribed to the channel; data goes out as JSON text. */
    public void push(String channel, String event, Object data) {
        if (mSocket != null) mSocket.push(channel, event, mGson.toJson(data));
    }

    private JsonObject feedback(Backend.Account to, String event, String title, String content) {
        JsonObject row;
        synchronized (b) {
            row = addMessage(to, true, 0, 0, null, title, content, Backend.now());
        }
        push(channelOf(to), event, row);
        return row;
    }

    // ---- store ----

    private JsonObject addMessage(Backend.Account to, boolean feedback, int type, int itemId, String avatar,
                                  String title, String content, String createdAt) {
        JsonObject row = new JsonObject();
        row.addProperty("to_id", to.id);
        row.addProperty("feedback", feedback);
        row.addProperty("type", type);
        row.addProperty("notify_item_id", itemId);
        row.addProperty("read_at", "");
        row.addProperty("full_sender_avatar", avatar);
        row.addProperty("created_at", createdAt);
        row.addProperty("notfiy_title", title);
        row.addProperty("notify_content", content);
        return b.insert("messages", "id", row);
    }

    /** The admins (member level 2) of the company. */
    private List<Backend.Account> admins(int companyId) {
        List<Backend.Account> admins = new ArrayList<>();
        for (Backend.Account a : b.accounts()) {
            if (a.companyId != null && a.companyId == companyId && a.memberLevel == 2) admins.add(a);
        }
        return admins;
    }

    /** Gives the admin a type 2 message for each request to join their company not yet announced. */
    private void syncJoinRequests(Backend.Account admin) {
        if (admin.companyId == null || admin.memberLevel != 2) return;
        Set<Integer> announced = new HashSet<>();
        for (JsonObject m : b.table("messages")) {
            if (m.get("to_id").getAsInt() == admin.id && m.get("type").getAsInt() == TYPE_JOIN)
                announced.add(m.get("notify_item_id").getAsInt());
        }
        for (JsonObject r : b.table("join_requests")) {
            int applyId = r.get("apply_id").getAsInt();
            if (r.get("company_id").getAsInt() != admin.companyId || announced.contains(applyId)) continue;
            Backend.Account applicant = b.accountById(r.get("applicant_id").getAsInt());
            JsonObject company = b.row("companies", "company_id", admin.companyId);
            if (applicant == null || company == null) continue;
            addMessage(admin, false, TYPE_JOIN, applyId, applicant.avatarUrl, "申请加入公司",
                    String.format("%s申请加入%s", applicant.name, company.get("company_name").getAsString()),
                    str(r, "created_at", Backend.now()));
        }
    }

    /** The account's messages (or feedback), newest first. */
    private List<JsonObject> inbox(Backend.Account a, boolean feedback) {
        if (!feedback) syncJoinRequests(a);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : b.table("messages")) {
            if (m.get("to_id").getAsInt() == a.id && m.get("feedback").getAsBoolean() == feedback) rows.add(m);
        }
        rows.sort((x, y) -> {
            int byTime = y.get("created_at").getAsString().compareTo(x.get("created_at").getAsString());
            return byTime != 0 ? byTime : y.get("id").getAsInt() - x.get("id").getAsInt();
        });
        return rows;
    }

    // ---- handlers ----

    /** M2: marks one of the caller's messages read. */
    private Backend.Reply setRead(Backend.Call c) {
        JsonObject m = b.row("messages", "id", toInt(c.pathId));
        if (m == null || m.get("to_id").getAsInt() != c.account.id)
            return new Backend.Reply(404, "消息不存在", null);
        if (m.get("read_at").getAsString().isEmpty()) m.addProperty("read_at", Backend.now());
        return b.ok(null);
    }

    /** M4: one request to join the caller's company. */
    private Backend.Reply joinDetail(Backend.Call c) {
        JsonObject r = b.row("join_requests", "apply_id", toInt(c.pathId));
        if (r == null) return new Backend.Reply(404, "申请不存在", null);
        if (!isAdminOf(c.account, r)) return new Backend.Reply(403, "您不是该公司的管理员", null);
        Backend.Account applicant = b.accountById(r.get("applicant_id").getAsInt());
        JsonObject company = b.row("companies", "company_id", r.get("company_id").getAsInt());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", r.get("apply_id").getAsInt());
        data.put("applicant_name", applicant == null ? null : applicant.name);
        data.put("applicant_phone", applicant == null ? null : applicant.phone);
        data.put("applicant_full_avatar_url", applicant == null ? null : applicant.avatarUrl);
        data.put("comp_name", company == null ? null : company.get("company_name").getAsString());
        data.put("created_at", str(r, "created_at", null));
        // join_requests.status 0 pending, 1 approved, 2 refused -> audit_status_ext 1, 2, 3
        data.put("audit_status_ext", r.get("status").getAsInt() + 1);
        return b.ok(data);
    }

    /** M5: the admin approves (2) or refuses (3) a pending request. */
    private Backend.Reply joinOperation(Backend.Call c) {
        int audit = c.num("audit_status_ext", 0);
        JsonObject r = b.row("join_requests", "apply_id", c.num("id", -1));
        if (r == null) return new Backend.Reply(404, "申请不存在", null);
        if (!isAdminOf(c.account, r)) return new Backend.Reply(403, "您不是该公司的管理员", null);
        if (audit != 2 && audit != 3) return Backend.bad("操作类型不正确");
        if (r.get("status").getAsInt() != 0) return Backend.bad("该申请已处理");
        r.addProperty("status", audit - 1);
        r.addProperty("audited_at", Backend.now());
        if (audit == 2) {
            Backend.Account applicant = b.accountById(r.get("applicant_id").getAsInt());
            if (applicant != null) {
                applicant.companyId = r.get("company_id").getAsInt();
                applicant.memberLevel = 1;
            }
        }
        return b.ok(null);
    }

    /** Pusher channel auth: signs socket_id:channel_name, for the caller's own channel only. */
    private Backend.Reply channelAuth(Backend.Call c) {
        String socketId = c.str("socket_id");
        String channel = c.str("channel_name");
        if (socketId == null || socketId.isEmpty() || channel == null)
            return Backend.bad("缺少 socket_id 或 channel_name");
        if (!channel.equals(channelOf(c.account))) return new Backend.Reply(403, "无权订阅该频道", null);
        Map<String, Object> auth = new LinkedHashMap<>();
        auth.put("auth", APP_KEY + ":" + sign(socketId + ":" + channel));
        return new Backend.Bare(auth);
    }

    private boolean isAdminOf(Backend.Account a, JsonObject request) {
        return a.companyId != null && a.memberLevel == 2 && a.companyId == request.get("company_id").getAsInt();
    }

    private static String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(APP_SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte x : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", x));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static String str(JsonObject row, String key, String fallback) {
        JsonElement e = row.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsString();
    }

    // ---- Pusher channel protocol over a WebSocket ----

    /**
     * The parts of the Pusher protocol the app's client uses: connection_established with a
     * socket_id on open, pusher:subscribe with the signature check, pusher:ping / pong, and events
     * sent to the subscribers of a channel. Callbacks run on the socket's own threads.
     */
    private static final class PusherSocket extends WebSocketServer {

        final CountDownLatch mStarted = new CountDownLatch(1);
        volatile Exception mFailure;
        private final AtomicLong mNextSocket = new AtomicLong(1);
        private final Gson mGson = new Gson();

        /** What one connection is: its socket id and the channels it subscribed. */
        private static final class Client {
            String socketId;
            final Set<String> channels = new HashSet<>();
        }

        PusherSocket() {
            super(new InetSocketAddress("127.0.0.1", SOCKET_PORT));
        }

        @Override
        public void onStart() {
            mStarted.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            if (!handshake.getResourceDescriptor().startsWith("/app/" + APP_KEY)) {
                send(conn, "pusher:error", null, error(4001, "App key not in this app"));
                conn.close(4001, "App key not in this app");
                return;
            }
            Client client = new Client();
            client.socketId = mNextSocket.getAndIncrement() + "." + (100000 + conn.hashCode() % 900000);
            conn.setAttachment(client);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("socket_id", client.socketId);
            data.put("activity_timeout", 120);
            send(conn, "pusher:connection_established", null, mGson.toJson(data));
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            Client client = conn.getAttachment();
            if (client == null) return;
            JsonObject msg = JsonParser.parseString(message).getAsJsonObject();
            String event = msg.has("event") ? msg.get("event").getAsString() : "";
            JsonElement data = msg.get("data");
            JsonObject body = data == null || data.isJsonNull() ? new JsonObject()
                    : data.isJsonObject() ? data.getAsJsonObject() : JsonParser.parseString(data.getAsString()).getAsJsonObject();
            switch (event) {
                case "pusher:ping":
                    send(conn, "pusher:pong", null, "{}");
                    break;
                case "pusher:subscribe": {
                    String channel = str(body, "channel", "");
                    String auth = str(body, "auth", "");
                    if (channel.startsWith("private-") && !auth.equals(APP_KEY + ":" + sign(client.socketId + ":" + channel))) {
                        send(conn, "pusher:error", null, error(4009, "Invalid signature for channel " + channel));
                        break;
                    }
                    synchronized (client) {
                        client.channels.add(channel);
                    }
                    send(conn, "pusher_internal:subscription_succeeded", channel, "{}");
                    break;
                }
                case "pusher:unsubscribe":
                    synchronized (client) {
                        client.channels.remove(str(body, "channel", ""));
                    }
                    break;
                default:
                    // client events are not relayed: the app sends none
            }
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            if (conn == null) {
                mFailure = ex;
                mStarted.countDown();
            }
        }

        int subscribers(String channel) {
            int n = 0;
            for (WebSocket conn : getConnections()) {
                Client client = conn.getAttachment();
                if (client == null || !conn.isOpen()) continue;
                synchronized (client) {
                    if (client.channels.contains(channel)) n++;
                }
            }
            return n;
        }

        void push(String channel, String event, String data) {
            for (WebSocket conn : getConnections()) {
                Client client = conn.getAttachment();
                if (client == null || !conn.isOpen()) continue;
                boolean subscribed;
                synchronized (client) {
                    subscribed = client.channels.contains(channel);
                }
                if (subscribed) send(conn, event, channel, data);
            }
        }

        private void send(WebSocket conn, String event, String channel, Object data) {
            Map<String, Object> msg = new LinkedHashMap<>();
            msg.put("event", event);
            if (channel != null) msg.put("channel", channel);
            msg.put("data", data);
            if (conn.isOpen()) conn.send(mGson.toJson(msg));
        }

        private static Map<String, Object> error(int code, String message) {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("code", code);
            data.put("message", message);
            return data;
        }
    }
}
