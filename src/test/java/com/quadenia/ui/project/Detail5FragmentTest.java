/*
 * Tests project 1500's attendance tab against the fake backend's AttendanceApi. Clock records are
 * written through mApi.clock, with dates computed from the current day by day and
 * firstOfLastMonth, so the expected values hold on any run date. Each test opens the project
 * through ProjectTabs and waits for the tv_statistics summary "attended/expected". From there it
 * checks the counts, drills into a list and one person's records, or fills the export form.
 * Dialogs and toasts are read through Robolectric's shadows, and pickDate walks the date dialog's
 * view tree to set its wheels.
 */
package com.quadenia.ui.project;

import static com.quadenia.ui.project.ProjectTabs.click;
import static com.quadenia.ui.project.ProjectTabs.findText;
import static com.quadenia.ui.project.ProjectTabs.text;
import static com.quadenia.ui.project.ProjectTabs.texts;
import static com.quadenia.ui.project.ProjectTabs.waitTop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.quadenia.BackendRule;
import com.quadenia.R;
import com.quadenia.server.AttendanceApi;
import com.quadenia.ui.detail.attendance.AttendanceDetailFragment;
import com.quadenia.ui.detail.attendance.AttendanceExportFragment;
import com.quadenia.ui.detail.attendance.AttendanceFragment;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A project's attendance tab (the day's summary, the calendar), the lists of who
 * attended / came late / left early with one person's clock records, and the export to e-mail.
 * The seed project 1500 has five hired staff (emp_id 1500..1504) working 09:00-18:00.
 */
@RunWith(RobolectricTestRunner.class)
public class Detail5FragmentTest {

    /**
     * The seeded project whose five staff the summaries count.
     */
    private static final int PROJECT = 1500;

    @Rule
    public BackendRule server = new BackendRule();

    /**
     * Fetched in setUp, once the rule has built the backend for the current test.
     */
    private AttendanceApi mApi;

    @Before
    public void setUp() {
        mApi = server.backend.part(AttendanceApi.class);
    }

    /**
     * Formats today plus offset days as yyyy-MM-dd. Calendar.add rolls across month and year ends,
     * and Locale.US keeps the digits ASCII to match the strings the screens show.
     */
    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    /**
     * Setting the day to 1 before stepping back a month keeps the result on the 1st. For example,
     * run on the 31st of any month, it still yields the 1st of the month before rather than a day
     * that month may lack.
     */
    private static String firstOfLastMonth() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -1);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    /** Today: 1500 on time, 1501 late, 1502 left early; 1503 and 1504 did not come. */
    private void clockToday() {
        mApi.clock(1500, day(0), "08:50", "18:00");
        mApi.clock(1501, day(0), "09:15", "18:05");
        mApi.clock(1502, day(0), "08:55", "17:10");
    }

    /** Opens the attendance tab and waits until today's summary shows "attended/expected". */
    private Detail5Fragment openAttendanceTab(ProjectDetailActivity activity, String statistics) {
        // Selects the 考勤 tab through ProjectTabs.
        Detail5Fragment tab = ProjectTabs.tab(activity, "考勤", Detail5Fragment.class);
        // Waiting on the exact summary string also shows that the records seeded beforehand were
        // picked up.
        BackendRule.waitUntil(() -> statistics.equals(shown(tab, R.id.tv_statistics)));
        return tab;
    }

    /**
     * Reads a TextView's current text, and throws if the id is not a TextView in the tab.
     */
    private static String shown(Detail5Fragment tab, int id) {
        return ((TextView) tab.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void summaryOfTodayAndOfAChosenDay() {
        // the seeded records fall on fixed days: none may land on the day picked below
        server.backend.table("clock_records").clear();
        // today 2 of 3 staff work: 1500 on time, 1501 late and early; 1503 and 1504 left yesterday
        mApi.clock(1500, day(0), "08:50", "18:00");
        // Clocking in at 09:15 and out at 17:10 makes one person count as both late and early.
        mApi.clock(1501, day(0), "09:15", "17:10");
        // An end date of yesterday drops 1503 and 1504 from today's expected count, which gives 3
        // instead of 5.
        for (int emp : new int[]{1503, 1504}) server.backend.row("hires", "emp_id", emp).addProperty("job_enddate", day(-1));
        // Recorded on a day when 1503 was still hired, so the month view below finds it.
        mApi.clock(1503, firstOfLastMonth(), "08:30", "18:30");
        ProjectDetailActivity activity = ProjectTabs.open(server.backend, PROJECT);
        Detail5Fragment tab = openAttendanceTab(activity, "2/3");
        assertEquals("2", shown(tab, R.id.tv_attendance));
        assertEquals("1", shown(tab, R.id.tv_late));
        assertEquals("1", shown(tab, R.id.tv_early));
        // The ring shows 2 of 3 as 66: 200/3 is 66.67, so the expected value drops the fraction
        // rather than rounding to 67.
        assertEquals(66, ((RingProgressBar) tab.getView().findViewById(R.id.ringprogressbar)).getProgress());

        // month view, one month back: the 1st of last month is chosen
        click(tab.getView().findViewById(R.id.ll_switch));
        // iv_pre steps the month view back one month.
        click(tab.getView().findViewById(R.id.iv_pre));
        // On that day only 1503 clocked in, and all five count as expected because the end dates
        // are later, which gives 1/5.
        BackendRule.waitUntil(() -> "1/5".equals(shown(tab, R.id.tv_statistics)));
        // The header is built from the yyyy and MM parts of the date string, the characters at 0–4
        // and 5–7.
        assertEquals(firstOfLastMonth().substring(0, 4) + "年" + firstOfLastMonth().substring(5, 7) + "月",
                shown(tab, R.id.tv_date));
        // 1503 clocked 08:30 to 18:30, inside the 09:00–18:00 hours, so nobody counts as late or
        // early.
        assertEquals("0", shown(tab, R.id.tv_late));
        assertEquals("0", shown(tab, R.id.tv_early));
    }

    @Test
    public void dayWithoutRecordsOpensNoList() {
        ProjectDetailActivity activity = ProjectTabs.open(server.backend, PROJECT);
        // No clock calls are made in this test, so the summary settles at 0/5.
        Detail5Fragment tab = openAttendanceTab(activity, "0/5");
        click(tab.getView().findViewById(R.id.ll_attendance));
        assertEquals("暂无出勤数据", ShadowToast.getTextOfLatestToast());
        click(tab.getView().findViewById(R.id.ll_late));
        assertEquals("暂无迟到数据", ShadowToast.getTextOfLatestToast());
        click(tab.getView().findViewById(R.id.ll_early));
        assertEquals("暂无早退数据", ShadowToast.getTextOfLatestToast());
        // The condition never holds, so this only idles 300 units, letting any pending navigation
        // run before the check below.
        BackendRule.idleUntil(() -> false, 300);
        // DetailFragment still being on top shows that none of the three clicks pushed a list.
        assertSame(activity.findFragment(DetailFragment.class), ProjectTabs.top(activity));
    }

    @Test
    public void whoLeftEarlyAndThatPersonsRecords() {
        clockToday();
        ProjectDetailActivity activity = ProjectTabs.open(server.backend, PROJECT);
        // clockToday makes three of the five attend.
        Detail5Fragment tab = openAttendanceTab(activity, "3/5");
        click(tab.getView().findViewById(R.id.ll_early));
        AttendanceFragment list = waitTop(activity, AttendanceFragment.class);
        // The title carries the count: only 1502 left early.
        assertEquals("考勤早退(1)", ((TextView) list.getView().findViewById(R.id.tv_title)).getText().toString());
        RecyclerView rows = list.getView().findViewById(R.id.rv_data);
        // 王磊 is the early leaver (08:55 in, 17:10 out, as clocked for 1502), and 张晓红 must not
        // appear in the early list.
        BackendRule.waitUntil(() -> findText(rows, "王磊") != null);
        assertNull(findText(rows, "张晓红"));

        click(text(rows, "王磊"));
        AttendanceDetailFragment detail = waitTop(activity, AttendanceDetailFragment.class);
        BackendRule.waitUntil(() -> "王磊".equals(((TextView) detail.getView().findViewById(R.id.tv_name)).getText().toString()));
        assertEquals("27岁", ((TextView) detail.getView().findViewById(R.id.tv_age)).getText().toString());
        // containsAll tolerates other texts and any order in the record rows, and the message
        // prints every text found if the check fails.
        List<String> records = texts(detail.getView().findViewById(R.id.rv_data));
        assertTrue(records.toString(), records.containsAll(java.util.Arrays.asList(
                "上班打卡", day(0) + " 08:55", "正常", "下班打卡", day(0) + " 17:10", "早退", "张杨路500号")));
    }

    @Test
    public void attendanceListLoadsItsSecondPage() {
        // twelve staff work today, and the list comes ten to a page
        JsonObject seeded = server.backend.row("hires", "emp_id", 1500);
        // Clones 1500's hire row for emp 1505..1511, seven copies, which with the five seeded
        // makes twelve. deepCopy keeps the seeded row unchanged, and each clone gets its own
        // emp_id, seeker_id and name.
        for (int emp = 1505; emp < 1512; emp++) {
            JsonObject hire = seeded.deepCopy();
            hire.addProperty("emp_id", emp);
            hire.addProperty("seeker_id", emp);
            hire.addProperty("name", "员工" + emp);
            server.backend.table("hires").add(hire);
        }
        // All twelve clock in on time, so all are attending.
        for (int emp = 1500; emp < 1512; emp++) mApi.clock(emp, day(0), "08:50", "18:00");
        ProjectDetailActivity activity = ProjectTabs.open(server.backend, PROJECT);
        Detail5Fragment tab = openAttendanceTab(activity, "12/12");
        click(tab.getView().findViewById(R.id.ll_attendance));
        AttendanceFragment list = waitTop(activity, AttendanceFragment.class);
        RecyclerView rows = list.getView().findViewById(R.id.rv_data);
        // Each poll scrolls to the last loaded row to trigger the next page, and stops once all
        // twelve are loaded. A single scroll could come before the first page had arrived.
        BackendRule.waitUntil(() -> {
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 12;
        });
    }

    /** Picks a date in the open date picker dialog and confirms it. */
    private static void pickDate(int year, int month, int day) {
        // The date picker is taken to be the latest alert dialog shown.
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> wheels = new java.util.ArrayList<>();
        // Pickers are gathered depth-first in layout order, so the first three are read as year,
        // month and day.
        collectWheels(dialog.getWindow().getDecorView(), wheels);
        wheels.get(0).setValue(year);
        // The month is passed as shown on the wheel, for example 12, not as a zero-based Calendar
        // month.
        wheels.get(1).setValue(month);
        wheels.get(2).setValue(day);
        // The positive button applies the chosen date to the form.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Walks the view tree recursively; views that are neither pickers nor groups are skipped.
     */
    private static void collectWheels(android.view.View v, List<NumberPicker> into) {
        if (v instanceof NumberPicker) into.add((NumberPicker) v);
        else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                collectWheels(((android.view.ViewGroup) v).getChildAt(i), into);
        }
    }

    private AttendanceExportFragment fillExport(ProjectDetailActivity activity, String email) {
        // No clock records are added before this, so the tab settles at 0/5 before the export is
        // opened.
        Detail5Fragment tab = openAttendanceTab(activity, "0/5");
        click(tab.getView().findViewById(R.id.clayout_export));
        AttendanceExportFragment export = waitTop(activity, AttendanceExportFragment.class);
        click(export.getView().findViewById(R.id.clayout_timebegan));
        pickDate(2026, 12, 1);
        click(export.getView().findViewById(R.id.clayout_timeend));
        // The end date is the day after the start date, so the range spans two days.
        pickDate(2026, 12, 2);
        ((EditText) export.getView().findViewById(R.id.et_email)).setText(email);
        // Submits the form and returns it, so callers can check whether it closed.
        click(export.getView().findViewById(R.id.btn_ok));
        return export;
    }

    @Test
    public void exportMailsTheRecordsOfTheRange() {
        ProjectDetailActivity activity = ProjectTabs.open(server.backend, PROJECT);
        AttendanceExportFragment export = fillExport(activity, "hr@xinghe.example");
        BackendRule.waitUntil(() -> ShadowToast.showedToast("导出成功，请注意查收"));
        // After a successful export the form removes itself.
        BackendRule.waitUntil(() -> !export.isAdded());
        // Exactly one request must reach the backend. It carries the typed address and both dates
        // zero-padded as yyyy-MM-dd, taken from the picker values 12/1 and 12/2.
        List<JsonObject> sent = mApi.exports();
        assertEquals(1, sent.size());
        assertEquals("hr@xinghe.example", sent.get(0).get("email").getAsString());
        assertEquals("2026-12-01", sent.get(0).get("begin_date").getAsString());
        assertEquals("2026-12-02", sent.get(0).get("end_date").getAsString());
    }

    @Test
    public void malformedEmailIsRefused() {
        ProjectDetailActivity activity = ProjectTabs.open(server.backend, PROJECT);
        // The address has no @, so the form refuses it before anything is sent.
        AttendanceExportFragment export = fillExport(activity, "hr.xinghe.example");
        BackendRule.waitUntil(() -> ShadowToast.showedToast("邮箱格式不正确"));
        // The form stays added and visible, and no export reaches the backend.
        assertTrue(export.isAdded());
        assertFalse(export.isHidden());
        assertTrue(mApi.exports().isEmpty());
    }
}
