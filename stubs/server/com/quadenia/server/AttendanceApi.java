package com.quadenia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Backend replacement, part: Attendance and project notifications (T1-T4, N1-N5).
 * <p>
 * Clock records ({@code clock_records}) are made by the staff's own app, which is not here: they
 * come from seed-AttendanceApi.json and from {@link #clock}. The people of a project are its hired
 * staff ({@code hires}, owned by the hiring part) employed on the day asked about. Late and early
 * leave are computed against the project's work_time / outwork_time. Mail is a device: T4 keeps the
 * export it was asked for in {@code attendance_exports}, read back through {@link #exports()}.
 */
public final class AttendanceApi {

    /** Body code when the project or notification is not one of the caller's. */
    public static final int CODE_NOT_FOUND = 404;

    /** T3 clock_status / T2 time_status values. */
    public static final int STATUS_NORMAL = 1;
    public static final int STATUS_LATE = 2;
    public static final int STATUS_EARLY = 3;

    private final Backend b;

    AttendanceApi(Backend b) {
        this.b = b;
        b.route("GET", "/api/v1/attend/clock/status/work/count", true, this::summary);
        b.route("GET", "/api/v1/attend/date/clock/record", true, this::dayList);
        b.route("GET", "/api/v1/attend/seeker/clock/info", true, this::seekerDay);
        b.route("POST", "/api/v1/export/excel/record/attend/to/email", true, this::export);
        b.route("GET", "/api/v1/message/recruit/group", true, this::notificationList);
        b.route("POST", "/api/v1/message/recruit/group", true, this::notificationNew);
        b.route("GET", "/api/v1/message/recruit/group/{id}", true, this::notificationDetail);
        b.route("GET", "/api/v1/message/all/member/recruit/group/{id}", true, this::notificationTo);
        b.route("GET", "/api/v1/employee/member/all", true, this::staff);
    }

    // ---- Java API: what the staff's app and the mail device do ----

    /**
     * Records a hired person's clock-in and clock-out ("HH:mm", either may be null) on a day
     * ("yyyy-MM-dd"), as the staff's app would; a second call for the same day replaces the times.
     */
    public JsonObject clock(int empId, String date, String clockIn, String clockOut) {
        synchronized (b) {
            JsonObject hire = b.row("hires", "emp_id", empId);
            if (hire == null) throw new IllegalArgumentException("no hire " + empId);
            for (JsonObject r : b.table("clock_records")) {
                if (r.get("emp_id").getAsInt() == empId && date.equals(r.get("date").getAsString())) {
                    r.addProperty("clock_in", clockIn);
                    r.addProperty("clock_out", clockOut);
                    return r;
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("group_id", hire.get("group_id").getAsInt());
            row.addProperty("emp_id", empId);
            row.addProperty("date", date);
            row.addProperty("clock_in", clockIn);
            row.addProperty("clock_out", clockOut);
            return b.insert("clock_records", "record_id", row);
        }
    }

    /** The exports T4 was asked to mail, oldest first, each with the rows it computed. */
    public List<JsonObject> exports() {
        synchronized (b) {
            return new ArrayList<>(b.table("attendance_exports"));
        }
    }

    /** The notifications sent in a project (N2), oldest first. */
    public List<JsonObject> notifications(int groupId) {
        synchronized (b) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject n : b.table("notifications")) {
                if (n.get("group_id").getAsInt() == groupId) rows.add(n);
            }
            return rows;
        }
    }

    // ---- T1-T4 ----

    /** T1: expected, attended, normal, late and early counts of one day. */
    private Backend.Reply summary(Backend.Call c) {
        JsonObject project = ownProject(c, c.num("group_id", -1));
        if (project == null) return notFound();
        String date = c.str("date");
        if (parse(date) == null) return Backend.bad("日期格式不正确");
        int work = 0, normal = 0, late = 0, early = 0;
        for (JsonObject record : records(project, date)) {
            if (!attended(record)) continue;
            work++;
            boolean isLate = late(project, record), isEarly = early(project, record);
            if (isLate) late++;
            if (isEarly) early++;
            if (!isLate && !isEarly) normal++;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("attend_peoples_num", staffOn(project, date).size());
        data.put("work_peoples_num", work);
        data.put("normal_count", normal);
        data.put("late_count", late);
        data.put("early_count", early);
        return b.ok(data);
    }

    /** T2: the people who attended ("") / came late ("2") / left early ("3") on one day, paged. */
    private Backend.Reply dayList(Backend.Call c) {
        JsonObject project = ownProject(c, c.num("group_id", -1));
        if (project == null) return notFound();
        String date = c.str("date");
        if (parse(date) == null) return Backend.bad("日期格式不正确");
        int status = c.num("time_status", 0);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject record : records(project, date)) {
            if (!attended(record)) continue;
            if (status == STATUS_LATE && !late(project, record)) continue;
            if (status == STATUS_EARLY && !early(project, record)) continue;
            JsonObject hire = b.row("hires", "emp_id", record.get("emp_id").getAsInt());
            if (hire == null) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("seeker_id", hire.get("seeker_id").getAsInt());
            item.put("avatar_url", str(hire, "avatar"));
            item.put("user_name", str(hire, "name"));
            item.put("user_sex", hire.get("sex").getAsInt());
            item.put("user_age", str(hire, "age"));
            item.put("user_phone", str(hire, "phone"));
            rows.add(item);
        }
        return b.ok(Backend.page(c, rows));
    }

    /** T3: one person's clock-in and clock-out of one day. */
    private Backend.Reply seekerDay(Backend.Call c) {
        JsonObject project = ownProject(c, c.num("group_id", -1));
        if (project == null) return notFound();
        String date = c.str("date");
        JsonObject hire = null;
        for (JsonObject h : hires(project)) {
            if (h.get("seeker_id").getAsInt() == c.num("seeker_id", -1)) hire = h;
        }
        if (hire == null) return new Backend.Reply(CODE_NOT_FOUND, "该人员不是本项目的员工", null);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("seeker_id", hire.get("seeker_id").getAsInt());
        info.put("user_phone", str(hire, "phone"));
        info.put("user_name", str(hire, "name"));
        info.put("user_sex", hire.get("sex").getAsInt());
        info.put("user_age", hire.get("age").getAsInt());
        info.put("avatar_url", str(hire, "avatar"));
        List<Map<String, Object>> clocks = new ArrayList<>();
        for (JsonObject record : records(project, date)) {
            if (record.get("emp_id").getAsInt() != hire.get("emp_id").getAsInt()) continue;
            String address = record.has("clock_address") ? str(record, "clock_address")
                    : str(project.getAsJsonObject("job_address"), "address");
            if (str(record, "clock_in") != null) {
                clocks.add(clockItem(record, date, "clock_in", 1,
                        late(project, record) ? STATUS_LATE : STATUS_NORMAL, address));
            }
            if (str(record, "clock_out") != null) {
                clocks.add(clockItem(record, date, "clock_out", 2,
                        early(project, record) ? STATUS_EARLY : STATUS_NORMAL, address));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("seeker_info", info);
        data.put("clock_record", clocks);
        return b.ok(data);
    }

    private static Map<String, Object> clockItem(JsonObject record, String date, String key, int type,
                                                 int status, String address) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("clock_id", record.get("record_id").getAsInt());
        item.put("clock_time", date + " " + record.get(key).getAsString());
        item.put("clock_address", address);
        item.put("clock_status", status);
        item.put("clock_type", type);
        return item;
    }

    /**
     * T4: "mails" the attendance of a date range: the export is computed from the stored records
     * of the range and kept for {@link #exports()}.
     */
    private Backend.Reply export(Backend.Call c) {
        JsonObject project = ownProject(c, c.num("group_id", -1));
        if (project == null) return notFound();
        String email = c.str("email");
        if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
            return Backend.bad("邮箱格式不正确");
        Date begin = parse(c.str("begin_date")), end = parse(c.str("end_date"));
        if (begin == null || end == null) return Backend.bad("日期格式不正确");
        if (begin.after(end)) return Backend.bad("开始日期不能晚于结束日期");
        JsonArray rows = new JsonArray();
        List<JsonObject> inRange = new ArrayList<>();
        for (JsonObject record : b.table("clock_records")) {
            Date day = parse(str(record, "date"));
            if (record.get("group_id").getAsInt() == project.get("group_id").getAsInt() && day != null
                    && !day.before(begin) && !day.after(end)) inRange.add(record);
        }
        inRange.sort((x, y) -> str(x, "date").compareTo(str(y, "date")));
        for (JsonObject record : inRange) {
            JsonObject hire = b.row("hires", "emp_id", record.get("emp_id").getAsInt());
            JsonObject row = new JsonObject();
            row.add("date", record.get("date"));
            row.addProperty("name", hire == null ? null : str(hire, "name"));
            row.addProperty("phone", hire == null ? null : str(hire, "phone"));
            row.add("clock_in", record.get("clock_in"));
            row.add("clock_out", record.get("clock_out"));
            row.addProperty("late", late(project, record));
            row.addProperty("early", early(project, record));
            rows.add(row);
        }
        JsonObject export = new JsonObject();
        export.addProperty("group_id", project.get("group_id").getAsInt());
        export.addProperty("email", email.trim());
        export.addProperty("begin_date", day(begin));
        export.addProperty("end_date", day(end));
        export.addProperty("requested_by", c.account.id);
        export.addProperty("created_at", Backend.now());
        export.add("rows", rows);
        b.insert("attendance_exports", "export_id", export);
        return new Backend.Reply(200, "导出成功", null);
    }

    // ---- N1-N5 ----

    /** N1: the project's notifications, newest first, paged. */
    private Backend.Reply notificationList(Backend.Call c) {
        JsonObject project = ownProject(c, c.num("group_id", -1));
        if (project == null) return notFound();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject n : notifications(project.get("group_id").getAsInt())) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", n.get("id").getAsInt());
            item.put("msg_title", str(n, "msg_title"));
            item.put("msg_content", str(n, "msg_content"));
            item.put("created_at", str(n, "created_at"));
            rows.add(0, item);
        }
        return b.ok(Backend.page(c, rows));
    }

    /** N2: sends a notification to some of the project's staff. */
    private Backend.Reply notificationNew(Backend.Call c) {
        JsonObject project = ownProject(c, c.num("group_id", -1));
        if (project == null) return notFound();
        String title = c.str("msg_title"), content = c.str("msg_content");
        if (title == null || title.trim().isEmpty()) return Backend.bad("请输入标题");
        if (content == null || content.trim().isEmpty())
            return Backend.bad("请输入内容");
        JsonElement ids = c.body.get("seeker_id");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0)
            return Backend.bad("请选择要通知的人员");
        JsonArray recipients = new JsonArray();
        for (JsonElement id : ids.getAsJsonArray()) {
            if (staffBySeeker(project, id.getAsInt()) == null)
                return Backend.bad("接收人不是本项目的员工");
            recipients.add(id.getAsInt());
        }
        JsonObject n = new JsonObject();
        n.addProperty("group_id", project.get("group_id").getAsInt());
        n.addProperty("msg_title", title);
        n.addProperty("msg_content", content);
        n.add("seeker_ids", recipients);
        n.addProperty("sender_id", c.account.id);
        n.addProperty("created_at", Backend.now());
        b.insert("notifications", "id", n);
        return new Backend.Reply(200, "发送成功", null);
    }

    /** N3: one notification. */
    private Backend.Reply notificationDetail(Backend.Call c) {
        JsonObject n = ownNotification(c);
        if (n == null) return new Backend.Reply(CODE_NOT_FOUND, "通知不存在", null);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("msg_title", str(n, "msg_title"));
        data.put("msg_content", str(n, "msg_content"));
        data.put("send_time", str(n, "created_at"));
        return b.ok(data);
    }

    /** N4: the recipients of one notification. */
    private Backend.Reply notificationTo(Backend.Call c) {
        JsonObject n = ownNotification(c);
        if (n == null) return new Backend.Reply(CODE_NOT_FOUND, "通知不存在", null);
        JsonObject project = b.row("projects", "group_id", n.get("group_id").getAsInt());
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement id : n.getAsJsonArray("seeker_ids")) {
            JsonObject hire = null;
            for (JsonObject h : hires(project)) if (h.get("seeker_id").getAsInt() == id.getAsInt()) hire = h;
            if (hire == null) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("seeker_name", str(hire, "name"));
            item.put("seeker_phone", str(hire, "phone"));
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("data", list);
        return b.ok(data);
    }

    /** N5: the project's staff employed today, the people a notification can go to. */
    private Backend.Reply staff(Backend.Call c) {
        JsonObject project = ownProject(c, c.num("group_id", -1));
        if (project == null) return notFound();
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject hire : staffOn(project, day(new Date()))) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("seeker_id", hire.get("seeker_id").getAsInt());
            item.put("seeker_name", str(hire, "name"));
            item.put("seeker_phone", str(hire, "phone"));
            list.add(item);
        }
        return b.ok(list);
    }

    // ---- helpers ----

    private Backend.Reply notFound() {
        return new Backend.Reply(CODE_NOT_FOUND, "项目不存在", null);
    }

    /** The caller's own project with that id, or null. */
    private JsonObject ownProject(Backend.Call c, int groupId) {
        JsonObject project = b.row("projects", "group_id", groupId);
        return project != null && project.get("owner_id").getAsInt() == c.account.id ? project : null;
    }

    private JsonObject ownNotification(Backend.Call c) {
        int id;
        try {
            id = Integer.parseInt(c.pathId);
        } catch (NumberFormatException e) {
            return null;
        }
        JsonObject n = b.row("notifications", "id", id);
        return n != null && ownProject(c, n.get("group_id").getAsInt()) != null ? n : null;
    }

    /** Every hire of the project. */
    private List<JsonObject> hires(JsonObject project) {
        List<JsonObject> rows = new ArrayList<>();
        if (project == null) return rows;
        for (JsonObject h : b.table("hires")) {
            if (h.get("group_id").getAsInt() == project.get("group_id").getAsInt()) rows.add(h);
        }
        return rows;
    }

    /** The project's hires employed on that day (job_begdate .. job_enddate; a missing end is open). */
    private List<JsonObject> staffOn(JsonObject project, String date) {
        Date day = parse(date);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject h : hires(project)) {
            Date begin = parse(str(h, "job_begdate")), end = parse(str(h, "job_enddate"));
            if (begin != null && day.before(begin)) continue;
            if (end != null && day.after(end)) continue;
            rows.add(h);
        }
        return rows;
    }

    private JsonObject staffBySeeker(JsonObject project, int seekerId) {
        for (JsonObject h : staffOn(project, day(new Date()))) {
            if (h.get("seeker_id").getAsInt() == seekerId) return h;
        }
        return null;
    }

    /** The project's clock records of one day, in the order they were made. */
    private List<JsonObject> records(JsonObject project, String date) {
        Date day = parse(date);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : b.table("clock_records")) {
            if (r.get("group_id").getAsInt() == project.get("group_id").getAsInt()
                    && day != null && day.equals(parse(str(r, "date")))) rows.add(r);
        }
        return rows;
    }

    private static boolean attended(JsonObject record) {
        return str(record, "clock_in") != null || str(record, "clock_out") != null;
    }

    /** Clocked in after the project's work_time. */
    private static boolean late(JsonObject project, JsonObject record) {
        String in = str(record, "clock_in"), start = str(project, "work_time");
        return in != null && start != null && minutes(in) > minutes(start);
    }

    /** Clocked out before the project's outwork_time. */
    private static boolean early(JsonObject project, JsonObject record) {
        String out = str(record, "clock_out"), end = str(project, "outwork_time");
        return out != null && end != null && minutes(out) < minutes(end);
    }

    private static int minutes(String hhmm) {
        String[] parts = hhmm.trim().split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    private static String str(JsonObject row, String key) {
        return row == null || !row.has(key) || row.get(key).isJsonNull() ? null : row.get(key).getAsString();
    }

    /** A "y-M-d" day (zero-padded or not), or null when missing or malformed. */
    private static Date parse(String date) {
        if (date == null || !date.trim().matches("\\d{4}-\\d{1,2}-\\d{1,2}")) return null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d", Locale.US);
        format.setLenient(false);
        try {
            return format.parse(date.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    private static String day(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

}
