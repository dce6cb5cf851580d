/*
 * Robolectric tests for the hiring tab of project 1401. Before each test, openHiringTab signs in,
 * opens the project and selects the 录用 tab, keeping the activity and the tab's view in fields.
 * Each test taps a sub-tab and waits for that sub-tab's list to hold exactly one row. It then
 * opens the row and, once the recipient's name shows, checks the detail's fields.
 */
package com.quadenia.ui.project;

import static com.quadenia.HiringScreens.click;
import static com.quadenia.HiringScreens.clickRow;
import static com.quadenia.HiringScreens.shown;
import static com.quadenia.HiringScreens.tap;
import static com.quadenia.HiringScreens.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quadenia.BackendRule;
import com.quadenia.HiringScreens;
import com.quadenia.R;
import com.quadenia.ui.detail.interview.InterviewDetailFragment;
import com.quadenia.ui.detail.invite.InviteDetailFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A project's interviews and hire invitations still waiting, and their details. */
@RunWith(RobolectricTestRunner.class)
public class Detail4FragmentTest {

    @Rule
    public BackendRule server = new BackendRule();

    /**
     * Set fresh before each test, so the tests share no screen state.
     */
    private ProjectDetailActivity activity;
    private View hiring;

    @Before
    public void openHiringTab() {
        HiringScreens.signIn(server.backend);
        activity = HiringScreens.openProject(1401);
        click(activity, "录用");
        // Kept as a view so each test can tap its sub-tab control directly.
        hiring = shown(activity, Detail4Fragment.class).getView();
    }

    @Test
    public void interviewsAndOneInterview() {
        tap(hiring.findViewById(R.id.tv_interview));
        // Tapping tv_interview must bring up Detail43Fragment, whose list is read below.
        RecyclerView list = shown(activity, Detail43Fragment.class).getView().findViewById(R.id.rv_data);
        // One row is expected, and the wait covers the time until the list's data arrives.
        BackendRule.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        clickRow(list, 0);
        View detail = shown(activity, InterviewDetailFragment.class).getView();
        // The recipient name marks the moment the detail is filled, so the later fields are read
        // at once.
        BackendRule.waitUntil(() -> "李娜".equals(text(detail, R.id.tv_to)));
        assertEquals("促销员", text(detail, R.id.tv_jobname));
        assertEquals("2026-12-20", text(detail, R.id.tv_date));
        assertEquals("14:30", text(detail, R.id.tv_time));
        assertEquals("上海市徐汇区漕溪北路88号3楼", text(detail, R.id.tv_address));
        assertEquals("请携带身份证", text(detail, R.id.tv_remarks));
    }

    @Test
    public void waitingInvitationsAndOneInvitation() {
        tap(hiring.findViewById(R.id.tv_invite));
        // Tapping tv_invite must bring up Detail42Fragment.
        RecyclerView list = shown(activity, Detail42Fragment.class).getView().findViewById(R.id.rv_data);
        // the two accepted invitations have become hires; only 王芳's still waits
        BackendRule.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        clickRow(list, 0);
        View detail = shown(activity, InviteDetailFragment.class).getView();
        BackendRule.waitUntil(() -> "王芳".equals(text(detail, R.id.tv_to)));
        assertEquals("2026-11-16 09:30:00", text(detail, R.id.tv_time));
        // The work period is shown as one string, start and end dates joined by a hyphen.
        assertEquals("2026-12-15-2027-01-31", text(detail, R.id.tv_date));
        assertEquals("09:00-18:00", text(detail, R.id.tv_jobtime));
        // With no remarks, the field shows the literal text 空 rather than staying blank.
        assertEquals("空", text(detail, R.id.tv_remarks));
    }
}
