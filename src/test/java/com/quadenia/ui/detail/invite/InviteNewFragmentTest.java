/*
 * Drives the invitation flow on a project's resumes tab against the fake backend held by the rule.
 * openResume signs in, opens project 1401 and a seeker's resume, and openForm taps invite and
 * waits for the form. Results are read both from the screen and from the backend's invites and
 * resumes tables. openResume must run before openForm, because it sets the activity field that
 * openForm searches.
 */
package com.quadenia.ui.detail.invite;

import static com.quadenia.HiringScreens.click;
import static com.quadenia.HiringScreens.pick;
import static com.quadenia.HiringScreens.shown;
import static com.quadenia.HiringScreens.tap;
import static com.quadenia.HiringScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.quadenia.BackendRule;
import com.quadenia.HiringScreens;
import com.quadenia.R;
import com.quadenia.ui.detail.resume.ResumeDetail1Fragment;
import com.quadenia.ui.project.ProjectDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Send a hire invitation from a project's resume; its date checks; a resume already invited. */
@RunWith(RobolectricTestRunner.class)
public class InviteNewFragmentTest {

    @Rule
    public BackendRule server = new BackendRule();

    private ProjectDetailActivity activity;

    /** Project 1401 → resumes tab → the named seeker's resume, loaded. */
    private View openResume(String name) {
        HiringScreens.signIn(server.backend);
        activity = HiringScreens.openProject(1401);
        click(activity, "简历");
        click(activity, name);
        View resume = shown(activity, ResumeDetail1Fragment.class).getView();
        // The resume fills in asynchronously, so waiting for the name keeps later reads of the
        // view from racing the load.
        BackendRule.waitUntil(() -> name.equals(text(resume, R.id.tv_name)));
        return resume;
    }

    /** The invitation form for 张伟, filled in from H7. */
    private View openForm(View resume) {
        tap(resume.findViewById(R.id.tv_invite));
        View form = shown(activity, InviteNewFragment.class).getView();
        // Waiting for the addressee shows that the form's own load has finished before fields are
        // read or tapped.
        BackendRule.waitUntil(() -> "张伟".equals(text(form, R.id.tv_to)));
        return form;
    }

    private JsonObject inviteOf(int cvId) {
        // Returns the first invites row for that resume, or null when none was stored; the date
        // test relies on that null.
        for (JsonObject i : server.backend.table("invites")) if (i.get("cv_id").getAsInt() == cvId) return i;
        return null;
    }

    @Test
    public void sentInvitationDisablesTheInviteButton() {
        View resume = openResume("张伟");
        View form = openForm(resume);
        assertEquals("促销员", text(form, R.id.tv_jobname));
        assertEquals("09:00-18:00", text(form, R.id.tv_jobtime));
        assertEquals("上海市徐汇区漕溪北路88号3楼", text(form, R.id.tv_address));
        tap(form.findViewById(R.id.clayout_timebegan));
        pick(2026, 12, 20);
        tap(form.findViewById(R.id.clayout_timeend));
        // The stored dates are zero-padded, so picking month 1 is expected back as 2027-01-31
        // below.
        pick(2027, 1, 31);
        tap(form.findViewById(R.id.tv_ok));

        BackendRule.waitUntil(() -> "已发送兼职邀请".equals(text(resume, R.id.tv_invite)));
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // A sent invitation leaves the button unclickable, so the same resume can't be invited
        // twice from this screen.
        assertFalse(resume.findViewById(R.id.tv_invite).isClickable());
        JsonObject sent = inviteOf(1410);
        assertEquals("2026-12-20", sent.get("job_begdate").getAsString());
        assertEquals("2027-01-31", sent.get("job_enddate").getAsString());
        assertEquals(3, server.backend.row("resumes", "cv_id", 1410).get("hire_status").getAsInt());
    }

    @Test
    public void missingDatesAndEndBeforeStartAreRefused() {
        View form = openForm(openResume("张伟"));
        // Refusals come in order: no start date, then no end date, then an end before the start,
        // each read from the latest toast.
        tap(form.findViewById(R.id.tv_ok));
        assertEquals("请选择开始日期", ShadowToast.getTextOfLatestToast());
        tap(form.findViewById(R.id.clayout_timebegan));
        pick(2026, 12, 20);
        tap(form.findViewById(R.id.tv_ok));
        assertEquals("请选择结束日期", ShadowToast.getTextOfLatestToast());

        tap(form.findViewById(R.id.clayout_timeend));
        pick(2026, 12, 1);
        assertEquals("结束日期不能小于开始日期", ShadowToast.getTextOfLatestToast());
        // The rejected end date, 1 December against a 20 December start, is not kept in the field.
        assertEquals("", text(form, R.id.tv_timeend));
        // idleUntil must come back false: no invite row for resume 1410 appears during its bounded
        // wait.
        assertFalse(BackendRule.idleUntil(() -> inviteOf(1410) != null, 300));
    }

    @Test
    public void alreadyInvitedResumeCannotBeInvitedAgain() {
        View resume = openResume("王芳");
        assertEquals("已发送兼职邀请", text(resume, R.id.tv_invite));
        assertFalse(resume.findViewById(R.id.tv_invite).isClickable());
        // The earlier invitation disables only the invite button; the interview entry stays
        // usable.
        assertTrue(resume.findViewById(R.id.ll_interview).isClickable());
    }
}
