package com.quadenia.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

/**
 * Backend replacement, part: Project creation (P2). Checks the form as the real server would and
 * inserts a row of table "projects" in the P3 shape, owned by the caller; P1 then lists it. Region
 * names come from the adcode through the "regions" rows of seed-ProjectApi.json (province xx0000,
 * city xxxx00, district xxxxxx).
 */
public final class ProjectApi {

    private final Backend b;
    /** seed.json as read once: the dictionaries and positions never change while running. */
    private final JsonObject mSeed;

    ProjectApi(Backend b) {
        this.b = b;
        try (InputStream in = Backend.class.getResourceAsStream("/seed.json")) {
            mSeed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        b.route("POST", "/api/v1/recruit/group", true, this::create);
    }

    /** P2: a new project of the caller. */
    private Backend.Reply create(Backend.Call c) {
        String name = c.str("group_name");
        if (name == null || name.trim().isEmpty()) return Backend.bad("请填写项目名称");
        JsonObject position = position(c.num("position_id", -1));
        if (position == null) return Backend.bad("招聘岗位不存在");
        String salary = c.str("salary");
        if (salary == null || !salary.trim().matches("\\d+(\\.\\d+)?")) return Backend.bad("薪资格式不正确");
        int salaryUnit = c.num("salary_unit_ext", -1);
        int payment = c.num("payment_ext", -1);
        int jobType = c.num("jobtype_ext", -1);
        if (!dictHas("SALARY_UNIT", salaryUnit)) return Backend.bad("薪资单位不正确");
        if (!dictHas("PAYMENT", payment)) return Backend.bad("结算方式不正确");
        if (!dictHas("JOB_TYPE", jobType)) return Backend.bad("用工类型不正确");
        String welfare = c.str("welfare_grp") == null ? "" : c.str("welfare_grp");
        for (String key : welfare.split(",")) {
            if (!key.isEmpty() && !dictHas("WELFARE", parse(key))) return Backend.bad("福利不正确");
        }
        String begin = null, end = null;
        if (jobType != 1) {
            begin = date(c.str("job_begdate"));
            end = date(c.str("job_enddate"));
            if (begin == null || end == null) return Backend.bad("请选择开始和结束日期");
            if (begin.compareTo(end) > 0) return Backend.bad("开始日期不能晚于结束日期");
        }
        String workTime = c.str("work_time"), outworkTime = c.str("outwork_time");
        if ((workTime != null && !workTime.matches("\\d{2}:\\d{2}"))
                || (outworkTime != null && !outworkTime.matches("\\d{2}:\\d{2}"))) return Backend.bad("工作时间不正确");
        int number = 0;
        if (c.str("number") != null) {
            number = c.num("number", -1);
            if (number <= 0) return Backend.bad("招聘人数不正确");
        }
        JsonElement ja = c.body.get("job_address");
        if (ja == null || !ja.isJsonObject()) return Backend.bad("请选择定位地址");
        JsonObject sent = ja.getAsJsonObject();
        String address = text(sent, "address");
        if (address.isEmpty()) return Backend.bad("请选择定位地址");
        int publishWay = c.num("publish_way_ext", -1);
        JsonObject company = null;
        if (publishWay == 1) {
            company = b.companyOf(c.account);
            if (company == null || company.get("company_id").getAsInt() != c.num("company_id", -1))
                return Backend.bad("您不是该企业的成员");
        } else if (publishWay != 2) {
            return Backend.bad("请选择发布方式");
        }

        JsonObject row = new JsonObject();
        row.addProperty("group_name", name.trim());
        row.addProperty("number", number);
        row.addProperty("salary", salary.trim());
        row.addProperty("salary_unit", salaryUnit);
        row.addProperty("payment", payment);
        row.addProperty("jobtype", jobType);
        row.addProperty("publish_way", publishWay);
        row.addProperty("welfare_grp", welfare.endsWith(",") ? welfare.substring(0, welfare.length() - 1) : welfare);
        row.addProperty("job_content", c.str("job_content") == null ? "" : c.str("job_content"));
        row.addProperty("work_time", workTime);
        row.addProperty("outwork_time", outworkTime);
        row.addProperty("job_begdate", begin);
        row.addProperty("job_enddate", end);
        JsonObject pos = new JsonObject();
        pos.addProperty("position_id", position.get("id").getAsInt());
        pos.addProperty("position_parent_id", position.get("parent_id").getAsInt());
        pos.addProperty("position_title", position.get("title").getAsString());
        row.add("position", pos);
        int adcode = sent.has("adcode") ? parse(sent.get("adcode").getAsString()) : 0;
        JsonObject place = new JsonObject();
        place.addProperty("adcode", Math.max(adcode, 0));
        name(place, adcode);
        place.addProperty("address", address);
        place.addProperty("house_num", text(sent, "house_num"));
        place.addProperty("lat", text(sent, "lat"));
        place.addProperty("lng", text(sent, "lng"));
        row.add("job_address", place);
        if (company != null) {
            JsonObject info = new JsonObject();
            info.addProperty("company_id", company.get("company_id").getAsInt());
            info.addProperty("comp_name", company.get("company_name").getAsString());
            row.add("company_info", info);
        }
        JsonObject creator = new JsonObject();
        creator.addProperty("user_name", c.account.name);
        row.add("creator_info", creator);
        row.addProperty("owner_id", c.account.id);
        row.addProperty("created_at", Backend.now());
        b.insert("projects", "group_id", row);
        return new Backend.Reply(200, "创建成功", null);
    }

    /** The S2 position (a child of a group) with that id, or null. */
    private JsonObject position(int id) {
        for (JsonElement group : mSeed.getAsJsonArray("positions")) {
            for (JsonElement child : group.getAsJsonObject().getAsJsonArray("children")) {
                if (child.getAsJsonObject().get("id").getAsInt() == id) return child.getAsJsonObject();
            }
        }
        return null;
    }

    private boolean dictHas(String dict, int key) {
        Set<Integer> keys = new HashSet<>();
        for (JsonElement e : mSeed.getAsJsonObject("dict").getAsJsonArray(dict)) keys.add(e.getAsJsonObject().get("key").getAsInt());
        return keys.contains(key);
    }

    /** Adds the province, city and district names of an adcode to an address. */
    void name(JsonObject place, int adcode) {
        place.addProperty("province", region(adcode / 10000 * 10000));
        place.addProperty("city", region(adcode / 100 * 100));
        place.addProperty("district", adcode % 100 == 0 ? "" : region(adcode));
    }

    /** The region's name for an adcode, "" when unknown. */
    private String region(int adcode) {
        JsonObject r = b.row("regions", "adcode", adcode);
        return r == null ? "" : r.get("name").getAsString();
    }

    /** "y-m-d" as "yyyy-MM-dd", or null when not a date. */
    private static String date(String value) {
        if (value == null || !value.trim().matches("\\d{4}-\\d{1,2}-\\d{1,2}")) return null;
        String[] p = value.trim().split("-");
        return String.format("%s-%02d-%02d", p[0], Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    private static int parse(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
