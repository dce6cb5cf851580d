package com.quadenia.server;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Backend replacement, part: App update (U1 and the APK file).
 * Table "app_versions" (version_id, vercode, vername, update_describe, forced, apk_size,
 * full_download_url): the releases published so far; the one with the highest vercode is the newest.
 * A row without full_download_url gets an APK file of apk_size bytes, kept and served back under
 * /files/. Seeded in seed-UpdateApi.json; tests publish more through {@link #publish}.
 */
public final class UpdateApi {

    /** U1 codes the app reads: newer version that must be installed / may be installed. */
    public static final int CODE_FORCED = 201;
    public static final int CODE_OPTIONAL = 202;

    private final Backend b;

    UpdateApi(Backend b) {
        this.b = b;
        b.route("GET", "/api/v1/download/android/version/newest", false, this::newest);
    }

    /**
     * Publishes a release with its APK file and returns its row. A forced release makes the update
     * forced for every older installation.
     */
    public JsonObject publish(int vercode, String vername, String describe, boolean forced, byte[] apk) {
        synchronized (b) {
            JsonObject row = new JsonObject();
            row.addProperty("vercode", vercode);
            row.addProperty("vername", vername);
            row.addProperty("update_describe", describe);
            row.addProperty("forced", forced);
            row.addProperty("apk_size", apk.length);
            row.addProperty("full_download_url", b.keepFile(apk));
            return b.insert("app_versions", "version_id", row);
        }
    }

    /**
     * U1: 200 when the installed vercode is the newest; otherwise the newest release, with 201 when
     * any release newer than the installed one is forced, else 202.
     */
    private Backend.Reply newest(Backend.Call c) {
        int installed = c.num("vercode", 0);
        JsonObject newest = null;
        boolean forced = false;
        for (JsonObject v : b.table("app_versions")) {
            if (newest == null || v.get("vercode").getAsInt() > newest.get("vercode").getAsInt()) newest = v;
            if (v.get("vercode").getAsInt() > installed && v.get("forced").getAsBoolean()) forced = true;
        }
        if (newest == null || newest.get("vercode").getAsInt() <= installed)
            return new Backend.Reply(200, "当前已是最新版本", null);
        if (!newest.has("full_download_url"))
            newest.addProperty("full_download_url", b.keepFile(apk(newest.get("apk_size").getAsInt())));
        Map<String, Object> data = new LinkedHashMap<>();
        for (String k : new String[]{"vercode", "vername", "update_describe", "full_download_url"})
            data.put(k, newest.get(k));
        return new Backend.Reply(forced ? CODE_FORCED : CODE_OPTIONAL, "发现新版本", data);
    }

    /** Stand-in APK content: a zip's local-file magic followed by filler bytes. */
    private static byte[] apk(int size) {
        byte[] bytes = new byte[size];
        byte[] magic = {0x50, 0x4b, 0x03, 0x04};
        for (int i = 0; i < size; i++) bytes[i] = i < magic.length ? magic[i] : (byte) (i * 31);
        return bytes;
    }
}
