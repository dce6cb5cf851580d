package com.quadenia.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Backend replacement, part: Project detail and edit, job posts (P3, P4, J1-J6).
 * <p>
 * Projects are rows of table "projects" (the P3 shape plus owner_id). Job posts are rows of table
 * "posts": subject_id, group_id, title, require, subject_status_ext (1 saved, 2 published),
 * creator_id (account id), created_at ("yyyy-MM-dd HH:mm:ss"), browse_count. Creating, editing or
 * switching a post needs real-name verification (certify 2), else code 215.
 */
public final class PostApi {

    /** Code the app reads as "not real-name verified" (J2, J4, J6). */
    public static final int CODE_NOT_REAL_NAME = 215;
    public static final int CODE_NOT_FOUND = 404;
    private static final int MAX_REQUIRE = 800;

    private final Backend b;
    /** Position id -> its group's id, from the S2 positions of seed.json. */
    private JsonObject mParents;

    PostApi(Backend b) {
        this.b = b;
        b.route("GET", "/api/v1/recruit/group/{id}", true, this::projectDetail);
        b.route("PUT", "/api/v1/recruit/group/{id}", true, this::projectEdit);
        b.route("GET", "/api/v1/recruit/subject", true, this::postList);
        b.route("POST", "/api/v1/recruit/subject", true, this::postNew);
        b.route("GET", "/api/v1/recruit/subject/{id}", true, this::postDetail);
        b.route("PUT", "/api/v1/recruit/subject/{id}", true, this::postEdit);
        b.route("DELETE", "/api/v1/recruit/subject/{id}", true, this::postDelete);
        b.route("PUT", "/api/v1/status/recruit/subject", true, this::postStatus);
    }

    // ---- projects ----

    /** The project if the caller may see it (Backend.visible); else null. */
    private JsonObject project(Backend.Call c, int groupId) {
        JsonObject p = b.row("projects", "group_id", groupId);
        return b.visible(p, c.account) ? p : null;
    }

    private static int id(Backend.Call c) {
        try {
            return Integer.parseInt(c.pathId);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** P3: the project as ProjectDetailModel; message null, since every caller toasts it. */
    private Backend.Reply projectDetail(Backend.Call c) {
        JsonObject p = project(c, id(c));
        if (p == null) return new Backend.Reply(CODE_NOT_FOUND, "项目不存在", null);
        JsonObject data = p.deepCopy();
        data.remove("owner_id");
        return new Backend.Reply(200, null, data);
    }

    /** P4: takes the creation keys (*_ext) and stores them under the P3 names. */
    private Backend.Reply projectEdit(Backend.Call c) {
        JsonObject p = project(c, id(c));
        if (p == null) return new Backend.Reply(CODE_NOT_FOUND, "项目不存在", null);
        String name = c.str("group_name");
        int positionId = c.num("position_id", -1);
        String salary = c.str("salary");
        int jobtype = c.num("jobtype_ext", -1);
        JsonElement address = c.body.get("job_address");
        if (name == null || name.trim().isEmpty()) return Backend.bad("请填写项目名称");
        if (positionId < 0) return Backend.bad("请选择招聘岗位");
        if (salary == null || salary.trim().isEmpty()) return Backend.bad("请填写薪资");
        if (c.num("payment_ext", -1) < 0) return Backend.bad("请选择结算方式");
        if (jobtype < 1 || jobtype > 3) return Backend.bad("请选择工作类型");
        if (address == null || !address.isJsonObject()) return Backend.bad("请选择定位地址");
        if (jobtype == 2 && (empty(c.str("job_begdate")) || empty(c.str("job_enddate"))))
            return Backend.bad("请选择开始和结束日期");

        p.addProperty("group_name", name);
        JsonObject position = p.has("position") && p.get("position").isJsonObject()
                ? p.getAsJsonObject("position") : new JsonObject();
        if (!position.has("position_id") || position.get("position_id").getAsInt() != positionId)
            position.addProperty("position_parent_id", parentOf(positionId));
        position.addProperty("position_id", positionId);
        if (c.str("position_name") != null) position.addProperty("position_title", c.str("position_name"));
        p.add("position", position);
        p.addProperty("salary", salary);
        p.addProperty("salary_unit", c.num("salary_unit_ext", 0));
        p.addProperty("payment", c.num("payment_ext", 0));
        if (c.str("welfare_grp") != null) p.addProperty("welfare_grp", c.str("welfare_grp").replaceAll(",+$", ""));
        p.addProperty("jobtype", jobtype);
        p.addProperty("job_begdate", jobtype == 1 ? null : c.str("job_begdate"));
        p.addProperty("job_enddate", jobtype == 1 ? null : c.str("job_enddate"));
        if (c.str("work_time") != null) p.addProperty("work_time", c.str("work_time"));
        if (c.str("outwork_time") != null) p.addProperty("outwork_time", c.str("outwork_time"));
        p.add("job_address", address(address.getAsJsonObject()));
        p.addProperty("number", c.num("number", 0));
        if (c.num("publish_way_ext", 2) == 1) {
            JsonObject company = b.row("companies", "company_id", c.num("company_id", -1));
            if (company == null) return Backend.bad("公司不存在");
            JsonObject info = new JsonObject();
            info.add("company_id", company.get("company_id"));
            info.add("comp_name", company.get("company_name"));
            p.addProperty("publish_way", 1);
            p.add("company_info", info);
        } else {
            p.addProperty("publish_way", 2);
        }
        if (c.str("job_content") != null) p.addProperty("job_content", c.str("job_content"));
        return new Backend.Reply(200, "修改成功", null);
    }

    /** The sent address {adcode, address, house_num, lat, lng}, its region names from the adcode. */
    private JsonObject address(JsonObject sent) {
        JsonObject a = new JsonObject();
        int adcode = sent.has("adcode") ? sent.get("adcode").getAsInt() : 0;
        a.addProperty("adcode", adcode);
        b.part(ProjectApi.class).name(a, adcode);
        for (String k : new String[]{"address", "house_num", "lat", "lng"})
            a.addProperty(k, sent.has(k) && !sent.get(k).isJsonNull() ? sent.get(k).getAsString() : "");
        return a;
    }

    /** The group of a position of S2, or 0 when the position is unknown. */
    private int parentOf(int positionId) {
        if (mParents == null) {
            mParents = new JsonObject();
            try (InputStream in = Backend.class.getResourceAsStream("/seed.json")) {
                JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                        .getAsJsonObject();
                for (JsonElement group : seed.getAsJsonArray("positions")) {
                    JsonObject g = group.getAsJsonObject();
                    if (!g.has("children")) continue;
                    for (JsonElement child : g.getAsJsonArray("children"))
                        mParents.add(child.getAsJsonObject().get("id").getAsString(), g.get("id"));
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        JsonElement parent = mParents.get(String.valueOf(positionId));
        return parent == null ? 0 : parent.getAsInt();
    }

    // ---- job posts ----

    /** The post if its project is the caller's; else null. */
    private JsonObject post(Backend.Call c, int subjectId) {
        JsonObject post = b.row("posts", "subject_id", subjectId);
        return post == null || project(c, post.get("group_id").getAsInt()) == null ? null : post;
    }

    /** J1: a project's posts, newest first, as InfoModel rows. */
    private Backend.Reply postList(Backend.Call c) {
        JsonObject p = project(c, c.num("group_id", -1));
        if (p == null) return new Backend.Reply(CODE_NOT_FOUND, "项目不存在", null);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject post : b.table("posts")) {
            if (post.get("group_id").getAsInt() != p.get("group_id").getAsInt()) continue;
            JsonObject item = new JsonObject();
            for (String k : new String[]{"subject_id", "title", "subject_status_ext", "created_at", "browse_count"})
                item.add(k, post.get(k));
            Backend.Account creator = b.accountById(post.get("creator_id").getAsInt());
            item.addProperty("creator", creator == null ? "" : creator.name);
            JsonObject group = new JsonObject();
            group.add("group_id", p.get("group_id"));
            group.add("group_name", p.get("group_name"));
            group.addProperty("salary", wholeSalary(p));
            group.add("salary_unit_ext", p.get("salary_unit"));
            item.add("recruit_group", group);
            rows.add(0, item);
        }
        return b.ok(Backend.page(c, rows));
    }

    /** J1 shows the salary with %d: the whole part of the stored amount. */
    private static long wholeSalary(JsonObject p) {
        try {
            return (long) Double.parseDouble(p.get("salary").getAsString());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** J2: a new post of the caller's project, saved (1) or published (2). */
    private Backend.Reply postNew(Backend.Call c) {
        JsonObject p = project(c, c.num("group_id", -1));
        if (p == null) return new Backend.Reply(CODE_NOT_FOUND, "项目不存在", null);
        Backend.Reply refused = checkForm(c);
        if (refused != null) return refused;
        JsonObject post = new JsonObject();
        post.add("group_id", p.get("group_id"));
        post.addProperty("title", c.str("title").trim());
        post.addProperty("require", c.str("require") == null ? "" : c.str("require"));
        post.addProperty("subject_status_ext", c.num("subject_status_ext", 1));
        post.addProperty("creator_id", c.account.id);
        post.addProperty("created_at", Backend.now());
        post.addProperty("browse_count", 0);
        b.insert("posts", "subject_id", post);
        return new Backend.Reply(200, c.num("subject_status_ext", 1) == 2 ? "发布成功" : "保存成功", null);
    }

    /** Real name first, then the form's own rules (title, requirement length, status 1 or 2). */
    private Backend.Reply checkForm(Backend.Call c) {
        if (c.account.certify != 2) return new Backend.Reply(CODE_NOT_REAL_NAME, "请先完成实名认证", null);
        if (empty(c.str("title"))) return Backend.bad("请填写招聘标题");
        if (c.str("require") != null && c.str("require").length() > MAX_REQUIRE) return Backend.bad("职位要求不能超过800字");
        int status = c.num("subject_status_ext", -1);
        if (status != 1 && status != 2) return Backend.bad("状态不正确");
        return null;
    }

    /** J3: the post with its project as recruit_group (InfoDetailModel). */
    private Backend.Reply postDetail(Backend.Call c) {
        JsonObject post = post(c, id(c));
        if (post == null) return new Backend.Reply(CODE_NOT_FOUND, "招聘信息不存在", null);
        JsonObject data = post.deepCopy();
        data.remove("creator_id");
        JsonObject group = b.row("projects", "group_id", post.get("group_id").getAsInt()).deepCopy();
        group.remove("owner_id");
        data.add("recruit_group", group);
        return b.ok(data);
    }

    /** J4: new title, requirement and status of a post (its project stays). */
    private Backend.Reply postEdit(Backend.Call c) {
        JsonObject post = post(c, id(c));
        if (post == null) return new Backend.Reply(CODE_NOT_FOUND, "招聘信息不存在", null);
        Backend.Reply refused = checkForm(c);
        if (refused != null) return refused;
        post.addProperty("title", c.str("title").trim());
        post.addProperty("require", c.str("require") == null ? "" : c.str("require"));
        post.addProperty("subject_status_ext", c.num("subject_status_ext", 1));
        return new Backend.Reply(200, "修改成功", null);
    }

    /** J5: removes a post. */
    private Backend.Reply postDelete(Backend.Call c) {
        JsonObject post = post(c, id(c));
        if (post == null) return new Backend.Reply(CODE_NOT_FOUND, "招聘信息不存在", null);
        for (Iterator<JsonObject> it = b.table("posts").iterator(); it.hasNext(); ) {
            if (it.next() == post) it.remove();
        }
        return new Backend.Reply(200, "删除成功", null);
    }

    /** J6: switches a post on (2) or off (1). */
    private Backend.Reply postStatus(Backend.Call c) {
        JsonObject post = post(c, c.num("subject_id", -1));
        if (post == null) return new Backend.Reply(CODE_NOT_FOUND, "招聘信息不存在", null);
        if (c.account.certify != 2) return new Backend.Reply(CODE_NOT_REAL_NAME, "请先完成实名认证", null);
        int status = c.num("subject_status_ext", -1);
        if (status != 1 && status != 2) return Backend.bad("状态不正确");
        post.addProperty("subject_status_ext", status);
        return new Backend.Reply(200, status == 2 ? "已上架" : "已下架", null);
    }

    // ---- helpers ----

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

}
