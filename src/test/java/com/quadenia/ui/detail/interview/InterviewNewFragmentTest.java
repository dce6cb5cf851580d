/*
 * Walks from project 1401's resume list to 张伟's resume and on to the interview form. It picks a
 * date and time, sets the address through AddressNewFragment, and checks the interview row and the
 * resume status the backend stores. openForm returns the form only after it shows the applicant's
 * name. interviewOf scans the interviews table for a cv_id and returns the first match or null.
 */
package com.quadenia.ui.detail.interview;

import static com.quadenia.HiringScreens.click;
import static com.quadenia.HiringScreens.pick;
import static com.quadenia.HiringScreens.shown;
import static com.quadenia.HiringScreens.tap;
import static com.quadenia.HiringScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.quadenia.BackendRule;
import com.quadenia.HiringScreens;
import com.quadenia.R;
import com.quadenia.ui.detail.address.AddressNewFragment;
import com.quadenia.ui.detail.resume.ResumeDetail1Fragment;
import com.quadenia.ui.project.Detail3Fragment;
import com.quadenia.ui.project.ProjectDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** Arrange an interview from a project's resume (date, time, address through the map picker). */
@RunWith(RobolectricTestRunner.class)
public class InterviewNewFragmentTest {

    /** A year after today's, which the date wheel must offer. */
    private static final int NEXT_YEAR = Calendar.getInstance().get(Calendar.YEAR) + 1;

    @Rule
    public BackendRule server = new BackendRule();

    /** Project 1401 → resumes tab → 张伟 → "面试邀请": the filled-in form. */
    private InterviewNewFragment openForm(ProjectDetailActivity activity) {
        click(activity, "简历");
        RecyclerView list = shown(activity, Detail3Fragment.class).getView().findViewById(R.id.rv_data);
        HiringScreens.clickRow(list, 0);
        ResumeDetail1Fragment resume = shown(activity, ResumeDetail1Fragment.class);
        // Waits for the resume to load so the interview entry opens with its applicant filled in.
        BackendRule.waitUntil(() -> "张伟".equals(text(resume.getView(), R.id.tv_name)));
        tap(resume.getView().findViewById(R.id.ll_interview));
        InterviewNewFragment form = shown(activity, InterviewNewFragment.class);
        BackendRule.waitUntil(() -> "张伟".equals(text(form.getView(), R.id.tv_to)));
        return form;
    }

    private static JsonObject interviewOf(BackendRule server, int cvId) {
        // A linear scan, which returns null while no interview exists for that resume.
        for (JsonObject i : server.backend.table("interviews")) if (i.get("cv_id").getAsInt() == cvId) return i;
        return null;
    }

    @Test
    public void sendsInterviewWithPickedDateTimeAndAddress() {
        HiringScreens.signIn(server.backend);
        ProjectDetailActivity activity = HiringScreens.openProject(1401);
        InterviewNewFragment form = openForm(activity);
        View v = form.getView();
        // The form starts filled from the project, with the job name and the project's address.
        assertEquals("促销员", text(v, R.id.tv_jobname));
        assertEquals("上海市徐汇区漕溪北路88号3楼", text(v, R.id.tv_address));

        tap(v.findViewById(R.id.clayout_date));
        // pick takes a 1-based month and the screen pads to two digits: month 1, day 8 shows as
        // -01-08, and the time (14, 5) shows as 14:05.
        pick(NEXT_YEAR, 1, 8);
        tap(v.findViewById(R.id.clayout_time));
        pick(14, 5);
        assertEquals(NEXT_YEAR + "-01-08", text(v, R.id.tv_date));
        assertEquals("14:05", text(v, R.id.tv_time));

        // the map picker opens on the project's address; with no geocoder answer it names the point
        tap(v.findViewById(R.id.clayout_address));
        AddressNewFragment map = shown(activity, AddressNewFragment.class);
        EditText general = map.getView().findViewById(R.id.et_general);
        // The general field holds the point's two coordinates. The detail is appended to it with
        // no separator, giving 31.1921,121.4368B座.
        BackendRule.waitUntil(() -> "31.1921,121.4368".equals(general.getText().toString()));
        ((EditText) map.getView().findViewById(R.id.et_detail)).setText("B座");
        tap(map.getView().findViewById(R.id.tv_ok));
        BackendRule.waitUntil(() -> "31.1921,121.4368B座".equals(text(v, R.id.tv_address)));

        ((EditText) v.findViewById(R.id.et_remarks)).setText("请带简历");
        // After sending, the success toast shows and the screen returns to the resume.
        tap(v.findViewById(R.id.tv_ok));
        BackendRule.waitUntil(() -> ShadowToast.showedToast("发送成功"));
        shown(activity, ResumeDetail1Fragment.class);
        // The stored interview for cv 1410 carries the same date, time, address and remarks. The
        // resume's hire_status becomes 2.
        JsonObject sent = interviewOf(server, 1410);
        assertEquals(NEXT_YEAR + "-01-08", sent.get("interview_date").getAsString());
        assertEquals("14:05", sent.get("interview_time").getAsString());
        assertEquals("31.1921,121.4368B座", sent.get("interview_addr").getAsString());
        assertEquals("请带简历", sent.get("interview_note").getAsString());
        assertEquals(2, server.backend.row("resumes", "cv_id", 1410).get("hire_status").getAsInt());
    }

    @Test
    public void missingDateIsRefused() {
        HiringScreens.signIn(server.backend);
        ProjectDetailActivity activity = HiringScreens.openProject(1401);
        View v = openForm(activity).getView();
        // Submitting with no date picked is stopped on the screen by a prompt toast.
        tap(v.findViewById(R.id.tv_ok));
        assertEquals("请选择面试日期！", ShadowToast.getTextOfLatestToast());

        // No interview row for the resume may appear within 300 ms.
        assertFalse(BackendRule.idleUntil(() -> interviewOf(server, 1410) != null, 300));
    }
}
