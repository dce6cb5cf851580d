package com.quadenia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

/**
 * Backend replacement, part: Resumes and hiring (R1-R3, R5, H1-H12).
 * <p>
 * Table "resumes": one row per application of a job seeker to a project (cv_id), with the seeker's
 * resume fields and a receive_id (the id the invitation forms take). Interviews ("interviews") and hire
 * invitations ("invites") move the resume's hire_status; a seeker accepting an invitation adds a row
 * to "hires". Seekers act through the public methods below; seed-ResumeApi.json brings some.
 */
public final class ResumeApi {

    public static final int STATUS_NEW = 1;
    public static final int STATUS_INTERVIEW = 2;
    public static final int STATUS_INVITE = 3;
    public static final int STATUS_HIRED = 4;
    public static final int STATUS_INTERVIEW_REFUSED = 6;
    public static final int STATUS_INVITE_REFUSED = 7;
    /** Code of R2 (and H8) for a resume that already has a hire invitation. */
    public static final int CODE_ALREADY_INVITED = 211;
    /** Code of H3 when the person has no attendance at all. */
    public static final int CODE_NO_ATTENDANCE = 436;
    /** Invitation / interview states: 0 waiting for the seeker, 1 accepted, 2 refused. */
    public static final int ANSWER_NONE = 0;
    public static final int ANSWER_YES = 1;
    public static final int ANSWER_NO = 2;

    private final Backend b;

    ResumeApi(Backend b) {
        this.b = b;
        b.route("GET", "/api/v1/cv/recruit/group", true, this::projectResumes);
        b.route("GET", "/api/v1/bussiness/cv/{id}", true, this::resumeDetail);
        b.route("GET", "/api/v1/user/cv/list/{id}", true, this::myResumes);
        b.route("GET", "/api/v1/company/cv/list", true, this::companyResumes);
        b.route("GET", "/api/v1/cv/invitation/employee", true, this::hiredList);
        b.route("GET", "/api/v1/cv/invitation/employee/{id}", true, this::hiredDetail);
        b.route("GET", "/api/v1/statistics/attend/employ", true, this::hiredAttendance);
        b.route("PUT", "/api/v1/cv/invitation/enddate/employee", true, this::hiredEndDate);
        b.route("GET", "/api/v1/cv/invitation/hire", true, this::inviteList);
        b.route("GET", "/api/v1/cv/invitation/hire/{id}", true, this::inviteDetail);
        b.route("GET", "/api/v1/cv/page/invitation/hire/{id}", true, this::inviteInfo);
        b.route("POST", "/api/v1/cv/invitation/hire", true, this::inviteNew);
        b.route("GET", "/api/v1/cv/invitation/interview", true, this::interviewList);
        b.route("GET", "/api/v1/cv/invitation/interview/{id}", true, this::interviewDetail);
        b.route("GET", "/api/v1/cv/page/invitation/interview/{id}", true, this::interviewInfo);
        b.route("POST", "/api/v1/cv/invitation/interview", true, this::interviewNew);
    }

    // ---- Java API: what job seekers do ----

    /** A job seeker sends a resume to a project; returns the new "resumes" row (hire_status 1). */
    public JsonObject apply(int groupId, int seekerId, String name, String phone, int sex, int age) {
        synchronized (b) {
            JsonObject r = new JsonObject();
            r.addProperty("group_id", groupId);
            r.add("subject_id", null);
            r.addProperty("seeker_id", seekerId);
            r.addProperty("name", name);
            r.addProperty("phone", phone);
            r.addProperty("sex", sex);
            r.addProperty("age", age);
            r.add("cv_photo_url", null);
            r.addProperty("hire_status", STATUS_NEW);
            r.addProperty("created_at", Backend.now());
            r.addProperty("edu_status", 2);
            r.add("edu", new JsonArray());
            r.add("vitae_history", new JsonArray());
            int receiveId = 0;
            for (JsonObject o : b.table("resumes")) receiveId = Math.max(receiveId, intOf(o, "receive_id"));
            r.addProperty("receive_id", receiveId + 1);
            return b.insert("resumes", "cv_id", r);
        }
    }

    /** The seeker answers an interview invitation; a refusal sets the resume to 6. */
    public void answerInterview(int interviewId, boolean accept) {
        synchronized (b) {
            JsonObject i = b.row("interviews", "id", interviewId);
            i.addProperty("status", accept ? ANSWER_YES : ANSWER_NO);
            if (!accept) b.row("resumes", "cv_id", intOf(i, "cv_id")).addProperty("hire_status", STATUS_INTERVIEW_REFUSED);
        }
    }

    /**
     * The seeker answers a hire invitation: accepting hires the seeker (a "hires" row for the
     * invitation's dates, resume 4), refusing sets the resume to 7. Returns the hire row or null.
     */
    public JsonObject answerInvite(int inviteId, boolean accept) {
        synchronized (b) {
            JsonObject inv = b.row("invites", "id", inviteId);
            JsonObject r = b.row("resumes", "cv_id", intOf(inv, "cv_id"));
            inv.addProperty("status", accept ? ANSWER_YES : ANSWER_NO);
            r.addProperty("hire_status", accept ? STATUS_HIRED : STATUS_INVITE_REFUSED);
            if (!accept) return null;
            JsonObject h = new JsonObject();
            h.add("group_id", r.get("group_id"));
            h.add("cv_id", r.get("cv_id"));
            h.add("seeker_id", r.get("seeker_id"));
            for (String k : new String[]{"name", "phone", "sex", "age", "edu_status"}) h.add(k, r.get(k));
            h.add("avatar", r.get("cv_photo_url"));
            h.add("stature", r.get("height"));
            h.add("city", r.get("city"));
            h.add("job_begdate", inv.get("job_begdate"));
            h.add("job_enddate", inv.get("job_enddate"));
            return b.insert("hires", "emp_id", h);
        }
    }

    // ---- resumes ----

    /** R1: a project's resumes, newest first, filtered by age in days and hire_status. */
    private Backend.Reply projectResumes(Backend.Call c) {
        JsonObject p = project(c.num("group_id", -1));
        if (!b.visible(p, c.account)) return Backend.bad("项目不存在");
        int days = c.num("day", 0);
        int status = c.num("hire_status", 0);
        long since = System.currentTimeMillis() - days * 86400000L;
        List<Object> rows = new ArrayList<>();
        for (JsonObject r : newestFirst(b.table("resumes"))) {
            if (intOf(r, "group_id") != intOf(p, "group_id")) continue;
            if (status != 0 && intOf(r, "hire_status") != status) continue;
            if (days > 0 && time(str(r, "created_at")) < since) continue;
            rows.add(receivedItem(r, p));
        }
        return b.ok(Backend.page(c, rows));
    }

    /** R2: one resume; 211 instead of 200 once a hire invitation was sent. Opening it marks it read. */
    private Backend.Reply resumeDetail(Backend.Call c) {
        JsonObject r = b.row("resumes", "cv_id", Integer.parseInt(c.pathId));
        if (r == null || !b.visible(project(intOf(r, "group_id")), c.account))
            return Backend.bad("简历不存在");
        r.addProperty("viewed", true);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", intOf(r, "cv_id"));
        d.put("cv_name", str(r, "name"));
        d.put("cv_sex", intOf(r, "sex"));
        d.put("cv_age", intOf(r, "age"));
        d.put("cv_phone", str(r, "phone"));
        d.put("height", intOf(r, "height"));
        d.put("cv_photo_url", str(r, "cv_photo_url"));
        d.put("edu_status", intOf(r, "edu_status"));
        d.put("edu_top_Level_ext", r.get("edu_top_level"));
        d.put("health_cert", str(r, "health_cert"));
        d.put("evaluation", str(r, "evaluation"));
        d.put("cv_city", str(r, "city"));
        JsonObject dream = new JsonObject();
        for (String k : new String[]{"day", "post", "period", "job_type"}) dream.add(k, new JsonArray());
        d.put("job_dream", dream);
        d.put("edu", array(r, "edu"));
        d.put("work", new JsonArray());
        d.put("skill", new JsonArray());
        d.put("vitae_history", array(r, "vitae_history"));
        if (inviteOf(intOf(r, "cv_id")) != null) return new Backend.Reply(CODE_ALREADY_INVITED, "已发送兼职邀请", d);
        return b.ok(d);
    }

    /** R3: the resumes of the caller's own projects; type 0 all, 2/3/4 that hire_status. */
    private Backend.Reply myResumes(Backend.Call c) {
        int type = Integer.parseInt(c.pathId);
        List<Object> rows = new ArrayList<>();
        for (JsonObject r : newestFirst(b.table("resumes"))) {
            JsonObject p = project(intOf(r, "group_id"));
            if (p == null || intOf(p, "owner_id") != c.account.id) continue;
            if (type != 0 && intOf(r, "hire_status") != type) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("cv_id", intOf(r, "cv_id"));
            item.put("avatar", str(r, "cv_photo_url"));
            item.put("name", str(r, "name"));
            item.put("sex", intOf(r, "sex"));
            item.put("age", intOf(r, "age"));
            item.put("edu_status", intOf(r, "edu_status"));
            item.put("created_at", str(r, "created_at"));
            item.put("hire_status", intOf(r, "hire_status"));
            rows.add(item);
        }
        return b.ok(Backend.page(c, rows));
    }

    /** R5: the resumes of all projects published by the caller's company; "key" searches names. */
    private Backend.Reply companyResumes(Backend.Call c) {
        JsonObject company = b.companyOf(c.account);
        if (company == null) return new Backend.Reply(413, "未认证企业用户", null);
        String key = c.str("key");
        List<Object> rows = new ArrayList<>();
        for (JsonObject r : newestFirst(b.table("resumes"))) {
            JsonObject p = project(intOf(r, "group_id"));
            if (p == null || Backend.companyIdOf(p) != intOf(company, "company_id")) continue;
            if (key != null && !key.isEmpty() && !str(r, "name").contains(key)) continue;
            rows.add(receivedItem(r, p));
        }
        return b.ok(Backend.page(c, rows));
    }

    /** A row of item.ResumeModel (R1, R5). */
    private Map<String, Object> receivedItem(JsonObject r, JsonObject p) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("cv_id", intOf(r, "cv_id"));
        item.put("receive_id", intOf(r, "receive_id"));
        item.put("cv_photo_url", str(r, "cv_photo_url"));
        item.put("cv_name", str(r, "name"));
        item.put("is_new", !(r.has("viewed") && r.get("viewed").getAsBoolean()));
        item.put("cv_sex", intOf(r, "sex"));
        item.put("cv_age", intOf(r, "age"));
        item.put("edu_status", intOf(r, "edu_status"));
        item.put("created_at", str(r, "created_at"));
        item.put("hire_status", intOf(r, "hire_status"));
        JsonObject position = new JsonObject();
        position.add("position_title", p.getAsJsonObject("position").get("position_title"));
        item.put("position", position);
        return item;
    }

    // ---- interviews ----

    /** H11: what the interview form shows: the seeker, the project's position and address. */
    private Backend.Reply interviewInfo(Backend.Call c) {
        JsonObject r = byReceiveId(Integer.parseInt(c.pathId));
        JsonObject p = r == null ? null : project(intOf(r, "group_id"));
        if (!b.visible(p, c.account)) return Backend.bad("简历不存在");
        JsonObject ja = p.getAsJsonObject("job_address");
        JsonObject address = new JsonObject();
        for (String k : new String[]{"address", "house_num"}) address.add(k, ja.get(k));
        address.addProperty("lat", str(ja, "lat"));
        address.addProperty("lng", str(ja, "lng"));
        for (String k : new String[]{"province", "city", "district"}) {
            JsonObject name = new JsonObject();
            name.add("name", ja.get(k));
            address.add(k, name);
        }
        address.getAsJsonObject("city").add("code", ja.get("adcode"));
        Map<String, Object> d = seekerInfo(r, p);
        d.put("address", address);
        return b.ok(d);
    }

    /** H12: arranges an interview; the resume becomes 2 unless the seeker is already invited or hired. */
    private Backend.Reply interviewNew(Backend.Call c) {
        JsonObject r = byReceiveId(c.num("receive_cv_id", -1));
        JsonObject p = r == null ? null : project(intOf(r, "group_id"));
        if (!b.visible(p, c.account)) return Backend.bad("简历不存在");
        String date = day(c.str("interview_date"));
        if (date == null) return Backend.bad("请选择面试日期");
        String hm = c.str("interview_time");
        if (hm == null || !hm.matches("\\d{1,2}:\\d{1,2}")) return Backend.bad("请选择面试时间");
        String addr = c.str("interview_addr");
        if (addr == null || addr.trim().isEmpty()) return Backend.bad("请选择面试地址");
        JsonObject i = new JsonObject();
        i.add("group_id", r.get("group_id"));
        i.add("cv_id", r.get("cv_id"));
        i.add("seeker_id", r.get("seeker_id"));
        i.add("receiver_name", r.get("name"));
        i.add("position", p.get("position").deepCopy());
        i.addProperty("interview_date", date);
        i.addProperty("interview_time", String.format(Locale.US, "%02d:%02d",
                Integer.parseInt(hm.split(":")[0]), Integer.parseInt(hm.split(":")[1])));
        i.addProperty("interview_addr", addr);
        i.addProperty("interview_note", c.str("interview_note") == null ? "" : c.str("interview_note"));
        i.addProperty("created_at", Backend.now());
        i.addProperty("sender_id", c.account.id);
        i.addProperty("status", ANSWER_NONE);
        b.insert("interviews", "id", i);
        int status = intOf(r, "hire_status");
        if (status != STATUS_INVITE && status != STATUS_HIRED) r.addProperty("hire_status", STATUS_INTERVIEW);
        return new Backend.Reply(200, "发送成功", null);
    }

    /** H9: the project's interviews the seekers have not refused, newest first. */
    private Backend.Reply interviewList(Backend.Call c) {
        JsonObject p = project(c.num("group_id", -1));
        if (!b.visible(p, c.account)) return Backend.bad("项目不存在");
        List<Object> rows = new ArrayList<>();
        for (JsonObject i : newestFirst(b.table("interviews"))) {
            if (intOf(i, "group_id") != intOf(p, "group_id") || intOf(i, "status") == ANSWER_NO) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", intOf(i, "id"));
            item.put("receiver_name", str(i, "receiver_name"));
            item.put("created_at", str(i, "created_at"));
            item.put("interview_time", str(i, "interview_date") + " " + str(i, "interview_time"));
            item.put("interview_addr", str(i, "interview_addr"));
            rows.add(item);
        }
        return b.ok(Backend.page(c, rows));
    }

    /** H10: one interview. */
    private Backend.Reply interviewDetail(Backend.Call c) {
        JsonObject i = b.row("interviews", "id", Integer.parseInt(c.pathId));
        if (i == null || !b.visible(project(intOf(i, "group_id")), c.account))
            return Backend.bad("面试邀请不存在");
        Map<String, Object> d = new LinkedHashMap<>();
        for (String k : new String[]{"interview_date", "interview_time", "interview_addr", "interview_note",
                "created_at", "receiver_name"}) d.put(k, str(i, k));
        d.put("position", i.get("position"));
        return b.ok(d);
    }

    // ---- hire invitations ----

    /** H7: what the invitation form shows: the seeker and the project's terms. */
    private Backend.Reply inviteInfo(Backend.Call c) {
        JsonObject r = byReceiveId(Integer.parseInt(c.pathId));
        JsonObject p = r == null ? null : project(intOf(r, "group_id"));
        if (!b.visible(p, c.account)) return Backend.bad("简历不存在");
        Map<String, Object> d = seekerInfo(r, p);
        d.put("salary", str(p, "salary"));
        d.put("salary_unit", intOf(p, "salary_unit"));
        d.put("jobtype", intOf(p, "jobtype"));
        d.put("job_begdate", str(p, "job_begdate"));
        d.put("job_enddate", str(p, "job_enddate"));
        d.put("work_time", str(p, "work_time"));
        d.put("outwork_time", str(p, "outwork_time"));
        JsonObject address = new JsonObject();
        for (String k : new String[]{"address", "house_num"}) address.add(k, p.getAsJsonObject("job_address").get(k));
        d.put("work_address", address);
        return b.ok(d);
    }

    /** H8: sends a hire invitation (one per resume: 211 after that); the resume becomes 3. */
    private Backend.Reply inviteNew(Backend.Call c) {
        JsonObject r = byReceiveId(c.num("receive_cv_id", -1));
        JsonObject p = r == null ? null : project(intOf(r, "group_id"));
        if (!b.visible(p, c.account)) return Backend.bad("简历不存在");
        if (inviteOf(intOf(r, "cv_id")) != null)
            return new Backend.Reply(CODE_ALREADY_INVITED, "已发送过兼职邀请，请勿重复发送", null);
        String beg = day(c.str("job_begdate"));
        if (beg == null) return Backend.bad("请选择开始日期");
        String end = day(c.str("job_enddate"));
        if (end == null) return Backend.bad("请选择结束日期");
        if (end.compareTo(beg) < 0) return Backend.bad("结束日期不能小于开始日期");
        JsonObject inv = new JsonObject();
        inv.add("group_id", r.get("group_id"));
        inv.add("cv_id", r.get("cv_id"));
        inv.add("seeker_id", r.get("seeker_id"));
        inv.add("receiver_name", r.get("name"));
        inv.add("position", p.get("position").deepCopy());
        inv.addProperty("salary", c.num("salary", intOf(p, "salary")));
        inv.addProperty("salary_unit", c.num("salary_unit_ext", intOf(p, "salary_unit")));
        inv.addProperty("job_begdate", beg);
        inv.addProperty("job_enddate", end);
        inv.addProperty("work_time", c.str("work_time"));
        inv.addProperty("outwork_time", c.str("outwork_time"));
        inv.addProperty("job_address", c.str("job_address"));
        inv.addProperty("hire_note", c.str("hire_note") == null ? "" : c.str("hire_note"));
        inv.addProperty("created_at", Backend.now());
        inv.addProperty("sender_id", c.account.id);
        inv.addProperty("status", ANSWER_NONE);
        b.insert("invites", "id", inv);
        if (intOf(r, "hire_status") != STATUS_HIRED) r.addProperty("hire_status", STATUS_INVITE);
        return new Backend.Reply(200, "发送成功", null);
    }

    /** H5: the project's invitations still waiting for an answer ("待入职"), newest first. */
    private Backend.Reply inviteList(Backend.Call c) {
        JsonObject p = project(c.num("group_id", -1));
        if (!b.visible(p, c.account)) return Backend.bad("项目不存在");
        List<Object> rows = new ArrayList<>();
        for (JsonObject inv : newestFirst(b.table("invites"))) {
            if (intOf(inv, "group_id") != intOf(p, "group_id") || intOf(inv, "status") != ANSWER_NONE) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", intOf(inv, "id"));
            item.put("name", str(inv, "receiver_name"));
            item.put("created_at", str(inv, "created_at"));
            rows.add(item);
        }
        return b.ok(Backend.page(c, rows));
    }

    /** H6: one invitation. */
    private Backend.Reply inviteDetail(Backend.Call c) {
        JsonObject inv = b.row("invites", "id", Integer.parseInt(c.pathId));
        if (inv == null || !b.visible(project(intOf(inv, "group_id")), c.account))
            return Backend.bad("兼职邀请不存在");
        Map<String, Object> d = new LinkedHashMap<>();
        for (String k : new String[]{"job_begdate", "job_enddate", "work_time", "outwork_time", "job_address",
                "created_at", "hire_note", "receiver_name"}) d.put(k, str(inv, k));
        d.put("salary", intOf(inv, "salary"));
        d.put("salary_unit", intOf(inv, "salary_unit"));
        d.put("position", inv.get("position"));
        return b.ok(d);
    }

    /** What H7 and H11 share: the receive id, the seeker and the project's position. */
    private Map<String, Object> seekerInfo(JsonObject r, JsonObject p) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("receive_cv_id", intOf(r, "receive_id"));
        d.put("seeker_id", intOf(r, "seeker_id"));
        d.put("seeker_name", str(r, "name"));
        JsonObject position = new JsonObject();
        position.add("position_id", p.getAsJsonObject("position").get("position_id"));
        position.add("position_title", p.getAsJsonObject("position").get("position_title"));
        d.put("position", position);
        return d;
    }

    // ---- hired staff ----

    /** H1: the project's hired staff. */
    private Backend.Reply hiredList(Backend.Call c) {
        JsonObject p = project(c.num("group_id", -1));
        if (!b.visible(p, c.account)) return Backend.bad("项目不存在");
        List<Object> rows = new ArrayList<>();
        for (JsonObject h : b.table("hires")) {
            if (intOf(h, "group_id") != intOf(p, "group_id")) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            for (String k : new String[]{"group_id", "seeker_id", "emp_id", "sex", "age", "edu_status"}) item.put(k, intOf(h, k));
            item.put("avatar", str(h, "avatar"));
            item.put("name", str(h, "name"));
            rows.add(item);
        }
        return b.ok(Backend.page(c, rows));
    }

    /** H2: one hired person with the project's job type and the employment dates. */
    private Backend.Reply hiredDetail(Backend.Call c) {
        JsonObject h = b.row("hires", "emp_id", Integer.parseInt(c.pathId));
        JsonObject p = h == null ? null : project(intOf(h, "group_id"));
        if (!b.visible(p, c.account)) return Backend.bad("雇员不存在");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("name", str(h, "name"));
        for (String k : new String[]{"sex", "age", "edu_status", "stature"}) d.put(k, intOf(h, k));
        d.put("avatar", str(h, "avatar"));
        d.put("phone", str(h, "phone"));
        d.put("jobtype", intOf(p, "jobtype"));
        d.put("city", str(h, "city"));
        d.put("work_begdate", str(h, "job_begdate"));
        d.put("work_enddate", str(h, "job_enddate"));
        return b.ok(d);
    }

    /**
     * H3: the person's attendance from "clock_records", for one month when year and month are given:
     * hours between clock-in and clock-out, days worked, normal days, early leaves and late arrivals
     * against the project's work_time / outwork_time. 436 when the person never clocked in.
     */
    private Backend.Reply hiredAttendance(Backend.Call c) {
        JsonObject h = b.row("hires", "emp_id", c.num("emp_id", -1));
        JsonObject p = h == null ? null : project(intOf(h, "group_id"));
        if (!b.visible(p, c.account)) return Backend.bad("雇员不存在");
        String month = c.str("year") == null || c.str("month") == null ? null
                : String.format(Locale.US, "%04d-%02d-", c.num("year", 0), c.num("month", 0));
        List<JsonObject> records = new ArrayList<>();
        boolean any = false;
        for (JsonObject rec : b.table("clock_records")) {
            if (intOf(rec, "emp_id") != intOf(h, "emp_id") || intOf(rec, "group_id") != intOf(h, "group_id")) continue;
            any = true;
            if (month == null || str(rec, "date").startsWith(month)) records.add(rec);
        }
        if (!any && month == null) return new Backend.Reply(CODE_NO_ATTENDANCE, "暂无考勤记录", null);
        records.sort((x, y) -> str(x, "date").compareTo(str(y, "date")));
        String on = str(p, "work_time");
        String off = str(p, "outwork_time");
        TreeSet<String> work = new TreeSet<>();
        List<String> normal = new ArrayList<>();
        List<String> early = new ArrayList<>();
        List<String> late = new ArrayList<>();
        int minutes = 0;
        for (JsonObject rec : records) {
            String in = str(rec, "clock_in");
            String out = str(rec, "clock_out");
            if (in == null && out == null) continue;
            String date = str(rec, "date");
            work.add(date);
            boolean isLate = in != null && on != null && in.compareTo(on) > 0;
            boolean isEarly = out != null && off != null && out.compareTo(off) < 0;
            if (isLate) late.add(date + " " + in);
            if (isEarly) early.add(date + " " + out);
            if (in != null && out != null) {
                minutes += Math.max(0, minutes(out) - minutes(in));
                if (!isLate && !isEarly) normal.add(date);
            }
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("man_hour", minutes % 60 == 0 ? String.valueOf(minutes / 60)
                : String.format(Locale.US, "%.1f", minutes / 60.0));
        d.put("work", stat(new ArrayList<>(work)));
        d.put("normal", stat(normal));
        d.put("early", stat(early));
        d.put("late", stat(late));
        return b.ok(d);
    }

    /** H4: a new employment end date, not before the begin date. */
    private Backend.Reply hiredEndDate(Backend.Call c) {
        JsonObject h = b.row("hires", "emp_id", c.num("emp_id", -1));
        JsonObject p = h == null ? null : project(intOf(h, "group_id"));
        if (!b.visible(p, c.account)) return Backend.bad("雇员不存在");
        String end = day(c.str("work_enddate"));
        if (end == null) return Backend.bad("请选择结束日期");
        String beg = str(h, "job_begdate");
        if (beg != null && end.compareTo(beg) < 0)
            return Backend.bad("结束日期不能小于开始日期");
        h.addProperty("job_enddate", end);
        return new Backend.Reply(200, "修改成功", null);
    }

    private static Map<String, Object> stat(List<String> dates) {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("count", dates.size());
        s.put("date", dates);
        return s;
    }

    // ---- store helpers ----

    private JsonObject project(int groupId) {
        return b.row("projects", "group_id", groupId);
    }

    private JsonObject byReceiveId(int receiveId) {
        for (JsonObject r : b.table("resumes")) if (intOf(r, "receive_id") == receiveId) return r;
        return null;
    }

    private JsonObject inviteOf(int cvId) {
        for (JsonObject inv : b.table("invites")) if (intOf(inv, "cv_id") == cvId) return inv;
        return null;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> sorted = new ArrayList<>(rows);
        sorted.sort((x, y) -> String.valueOf(str(y, "created_at")).compareTo(String.valueOf(str(x, "created_at"))));
        return sorted;
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static int intOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return 0;
        try {
            return e.getAsInt();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int minutes(String hm) {
        String[] parts = hm.split(":");
        return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
    }

    /** "y-M-d" as "yyyy-MM-dd", or null when absent or not a date. */
    private static String day(String text) {
        if (text == null || !text.trim().matches("\\d{4}-\\d{1,2}-\\d{1,2}")) return null;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d", Locale.US);
        f.setLenient(false);
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(f.parse(text.trim()));
        } catch (ParseException e) {
            return null;
        }
    }

    private static long time(String dateTime) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(dateTime).getTime();
        } catch (ParseException | RuntimeException e) {
            return 0;
        }
    }

}
