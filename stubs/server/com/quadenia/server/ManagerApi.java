package com.quadenia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend replacement, part: Company management (C10-C23, F1, member quit).
 * <p>
 * The profile lives on the caller's row of table "companies": logo_url, comp_introduce,
 * comp_address {adcode, address, house_num, lat, lng}, banners and album ([{id, url}], ids counted
 * per company). Feedback goes to table "feedbacks", invitations (C23) to table "member_invites"
 * as pending rows (invite_id, company_id, inviter_id, name, phone, status 0, created_at); the
 * invited person joins through their own app, not here. Members are the accounts whose companyId is
 * the company (memberLevel 2 admin, 1 member).
 */
public final class ManagerApi {

    public static final int CODE_NO_COMPANY = 413;
    private static final int MAX_BANNERS = 6;
    private static final int MAX_ALBUM = 12;
    private static final int MAX_TEXT = 800;

    private final Backend b;

    ManagerApi(Backend b) {
        this.b = b;
        b.route("POST", "/api/v1/system/opinion", true, this::feedback);
        b.route("GET", "/api/v1/company/show/info", true, c -> withCompany(c, this::info));
        b.route("POST", "/api/v1/upload/company/image/banner", true,
                c -> withCompany(c, co -> addImages(c, co, "banners", MAX_BANNERS, "最多上传6张图")));
        b.route("POST", "/api/v1/update/company/image/banner/{id}", true, c -> withCompany(c, co -> replaceBanner(c, co)));
        b.route("DELETE", "/api/v1/upload/company/image/banner/{id}", true,
                c -> withCompany(c, co -> deleteImage(c, co, "banners")));
        b.route("POST", "/api/v1/upload/company/image/logo", true, c -> withCompany(c, co -> logo(c, co)));
        b.route("POST", "/api/v1/upload/company/image/display", true,
                c -> withCompany(c, co -> addImages(c, co, "album", MAX_ALBUM, "最多上传12张图")));
        b.route("DELETE", "/api/v1/upload/company/image/display/{id}", true,
                c -> withCompany(c, co -> deleteImage(c, co, "album")));
        b.route("PUT", "/api/v1/company/update/introduce", true, c -> withCompany(c, co -> introduce(c, co)));
        b.route("PUT", "/api/v1/company/update/address", true, c -> withCompany(c, co -> address(c, co)));
        b.route("GET", "/api/v1/company/recruit/group/list", true, c -> withCompany(c, co -> projects(c, co)));
        b.route("GET", "/api/v1/company/member/list", true, c -> withCompany(c, co -> members(c, co)));
        b.route("PUT", "/api/v1/company/member/manager/transfer", true, c -> withCompany(c, co -> transfer(c, co)));
        b.route("DELETE", "/api/v1/company/member/manager/del", true, c -> withCompany(c, co -> remove(c, co)));
        b.route("POST", "/api/v1/company/member/manager/invite", true, c -> withCompany(c, co -> invite(c, co)));
        b.route("DELETE", "/api/v1/company/member/manager/quit", true, c -> withCompany(c, co -> quit(c)));
    }

    private interface CompanyHandler {
        Backend.Reply handle(JsonObject company);
    }

    /** Runs the handler with the caller's approved company; without one answers 413 as C4 does. */
    private Backend.Reply withCompany(Backend.Call c, CompanyHandler handler) {
        JsonObject company = b.companyOf(c.account);
        if (company == null) return new Backend.Reply(CODE_NO_COMPANY, "未认证企业用户", null);
        return handler.handle(company);
    }

    // ---- F1 ----

    private Backend.Reply feedback(Backend.Call c) {
        String text = c.str("context");
        if (text == null || text.trim().isEmpty()) return Backend.bad("请输入反馈内容");
        if (text.length() > MAX_TEXT) return Backend.bad("反馈内容不能超过800字");
        JsonObject row = new JsonObject();
        row.addProperty("user_id", c.account.id);
        row.addProperty("context", text);
        row.addProperty("created_at", Backend.now());
        b.insert("feedbacks", "feedback_id", row);
        return b.ok(null);
    }

    // ---- C10-C18: the profile ----

    /** C10's CompanyInfoModel. */
    private Backend.Reply info(JsonObject co) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("comp_name", co.get("company_name").getAsString());
        data.put("full_logo_url", text(co, "logo_url"));
        data.put("comp_introduce", text(co, "comp_introduce"));
        data.put("comp_address", companyAddress(co));
        data.put("image_banner", images(co, "banners", "full_banner_url"));
        data.put("image_display", images(co, "album", "full_display_url"));
        return b.ok(data);
    }

    private static String text(JsonObject row, String key) {
        JsonElement e = row.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The stored address in C10's shape; only the ad code is known of the region (as city.code). */
    private static JsonObject companyAddress(JsonObject co) {
        if (!co.has("comp_address") || co.get("comp_address").isJsonNull()) return null;
        JsonObject a = co.getAsJsonObject("comp_address");
        JsonObject out = new JsonObject();
        JsonObject city = new JsonObject();
        city.add("code", a.get("adcode"));
        out.add("city", city);
        for (String k : new String[]{"address", "house_num", "lat", "lng"}) out.add(k, a.get(k));
        return out;
    }

    private static List<Map<String, Object>> images(JsonObject co, String list, String urlKey) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : imageList(co, list)) {
            Map<String, Object> image = new LinkedHashMap<>();
            image.put("id", e.getAsJsonObject().get("id").getAsInt());
            image.put(urlKey, e.getAsJsonObject().get("url").getAsString());
            out.add(image);
        }
        return out;
    }

    private static JsonArray imageList(JsonObject co, String list) {
        if (!co.has(list)) co.add(list, new JsonArray());
        return co.getAsJsonArray(list);
    }

    private static JsonObject image(JsonArray images, String id) {
        for (JsonElement e : images) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** C11 / C15: files "images[]" appended to the list, up to max images in all. */
    private Backend.Reply addImages(Backend.Call c, JsonObject co, String list, int max, String tooMany) {
        List<byte[]> files = c.files.get("images[]");
        if (files == null || files.isEmpty()) return Backend.bad("请选择图片");
        JsonArray images = imageList(co, list);
        if (images.size() + files.size() > max) return Backend.bad(tooMany);
        int next = 1;
        for (JsonElement e : images) next = Math.max(next, e.getAsJsonObject().get("id").getAsInt() + 1);
        for (byte[] file : files) {
            JsonObject image = new JsonObject();
            image.addProperty("id", next++);
            image.addProperty("url", b.keepFile(file));
            images.add(image);
        }
        return b.ok(null);
    }

    /** C12: file "image" takes the place of banner {id}. */
    private Backend.Reply replaceBanner(Backend.Call c, JsonObject co) {
        JsonObject banner = image(imageList(co, "banners"), c.pathId);
        if (banner == null) return Backend.bad("图片不存在");
        String url = b.keepFile(c, "image");
        if (url == null) return Backend.bad("请选择图片");
        banner.addProperty("url", url);
        return b.ok(null);
    }

    /** C13 / C16. */
    private Backend.Reply deleteImage(Backend.Call c, JsonObject co, String list) {
        JsonArray images = imageList(co, list);
        JsonObject image = image(images, c.pathId);
        if (image == null) return Backend.bad("图片不存在");
        images.remove(image);
        return b.ok(null);
    }

    /** C14. */
    private Backend.Reply logo(Backend.Call c, JsonObject co) {
        String url = b.keepFile(c, "image");
        if (url == null) return Backend.bad("请选择图片");
        co.addProperty("logo_url", url);
        return b.ok(null);
    }

    /** C17. */
    private Backend.Reply introduce(Backend.Call c, JsonObject co) {
        String text = c.str("comp_introduce");
        if (text == null || text.trim().isEmpty()) return Backend.bad("请输入公司简介");
        if (text.length() > MAX_TEXT) return Backend.bad("公司简介不能超过800字");
        co.addProperty("comp_introduce", text);
        return b.ok(null);
    }

    /** C18: {"company_address": {adcode, address, house_num, lat, lng}}. */
    private Backend.Reply address(Backend.Call c, JsonObject co) {
        JsonElement body = c.body.get("company_address");
        if (body == null || !body.isJsonObject()) return Backend.bad("请选择地址");
        JsonObject in = body.getAsJsonObject();
        String address = text(in, "address");
        String lat = text(in, "lat");
        String lng = text(in, "lng");
        if (address == null || address.trim().isEmpty() || lat == null || lng == null) return Backend.bad("请选择地址");
        JsonObject stored = new JsonObject();
        stored.addProperty("adcode", in.has("adcode") && !in.get("adcode").isJsonNull() ? in.get("adcode").getAsInt() : 0);
        stored.addProperty("address", address);
        stored.add("house_num", in.has("house_num") ? in.get("house_num") : JsonNull.INSTANCE);
        stored.addProperty("lat", lat);
        stored.addProperty("lng", lng);
        co.add("comp_address", stored);
        return b.ok(null);
    }

    // ---- C19 ----

    /** The projects published for the caller's company, newest first, as C19's rows. */
    private Backend.Reply projects(Backend.Call c, JsonObject co) {
        int companyId = co.get("company_id").getAsInt();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : b.table("projects")) {
            if (Backend.companyIdOf(p) == companyId) rows.add(0, Backend.projectRow(p));
        }
        return b.ok(Backend.page(c, rows));
    }

    // ---- C20-C23, quit ----

    private List<Backend.Account> membersOf(int companyId) {
        List<Backend.Account> out = new ArrayList<>();
        for (Backend.Account a : b.accounts()) {
            if (a.companyId != null && a.companyId == companyId) out.add(a);
        }
        return out;
    }

    /** C20: the admin first, then the members in the order they joined. */
    private Backend.Reply members(Backend.Call c, JsonObject co) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Backend.Account a : membersOf(co.get("company_id").getAsInt())) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("user_id", a.id);
            row.put("user_name", a.name);
            row.put("user_phone", a.phone);
            row.put("avatar_url", a.avatarUrl);
            row.put("is_me", a.id == c.account.id ? 1 : 0);
            row.put("member_level", a.memberLevel);
            row.put("user_status", 1);
            if (a.memberLevel == 2) rows.add(0, row);
            else rows.add(row);
        }
        return b.ok(rows);
    }

    /** The other member named by body "user_id" (a string) for C21 / C22, checked for the admin. */
    private Backend.Account otherMember(Backend.Call c, JsonObject co) {
        Backend.Account target = b.accountById(c.num("user_id", -1));
        if (target == null || target.id == c.account.id || target.companyId == null
                || target.companyId != co.get("company_id").getAsInt()) return null;
        return target;
    }

    /** C21: the admin role goes to another member; the caller stays as a member. */
    private Backend.Reply transfer(Backend.Call c, JsonObject co) {
        if (c.account.memberLevel != 2) return Backend.bad("只有管理员可以转让");
        Backend.Account target = otherMember(c, co);
        if (target == null) return Backend.bad("该成员不存在");
        target.memberLevel = 2;
        c.account.memberLevel = 1;
        return b.ok(null);
    }

    /** C22: the admin removes a member from the company. */
    private Backend.Reply remove(Backend.Call c, JsonObject co) {
        if (c.account.memberLevel != 2) return Backend.bad("只有管理员可以删除成员");
        Backend.Account target = otherMember(c, co);
        if (target == null) return Backend.bad("该成员不存在");
        target.companyId = null;
        target.memberLevel = 0;
        return b.ok(null);
    }

    /** C23: a pending invitation by name and phone (any member may invite, as the app offers). */
    private Backend.Reply invite(Backend.Call c, JsonObject co) {
        String name = c.str("name");
        String phone = c.str("phone");
        if (name == null || name.trim().isEmpty()) return Backend.bad("请输入姓名");
        if (phone == null || !phone.matches("1\\d{10}")) return Backend.bad("请输入有效的手机号");
        int companyId = co.get("company_id").getAsInt();
        Backend.Account existing = b.account(phone);
        if (existing != null && existing.companyId != null && existing.companyId == companyId)
            return Backend.bad("该用户已是公司成员");
        for (JsonObject r : b.table("member_invites")) {
            if (r.get("company_id").getAsInt() == companyId && phone.equals(r.get("phone").getAsString())
                    && r.get("status").getAsInt() == 0) return Backend.bad("已邀请过该手机号");
        }
        JsonObject row = new JsonObject();
        row.addProperty("company_id", companyId);
        row.addProperty("inviter_id", c.account.id);
        row.addProperty("name", name);
        row.addProperty("phone", phone);
        row.addProperty("status", 0);
        row.addProperty("created_at", Backend.now());
        b.insert("member_invites", "invite_id", row);
        return b.ok(null);
    }

    /** Quit: the caller leaves the company; an admin must hand the role on while others remain. */
    private Backend.Reply quit(Backend.Call c) {
        if (c.account.memberLevel == 2 && membersOf(c.account.companyId).size() > 1)
            return Backend.bad("请先转让管理员");
        c.account.companyId = null;
        c.account.memberLevel = 0;
        return b.ok(null);
    }
}
