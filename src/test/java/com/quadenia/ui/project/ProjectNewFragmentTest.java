/*
 * Robolectric tests of the new-project form, reached from the project list's add button with the
 * seed account signed in. openForm first records how many projects the backend already holds, so
 * the created row is read at that index. It also gives the geocoder and the last known location
 * the same Hangzhou point, because the map page counts as located only when its camera sits
 * exactly there. The fill helpers follow the order in which the form checks its fields. The tests
 * check the stored row and the list entry, the server refusing a company, each local refusal
 * toast, and start/end date ordering. closeMain tears down the main activity after each test.
 */
package com.quadenia.ui.project;

import static com.quadenia.ui.project.ProjectNewScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.quadenia.BackendRule;
import com.quadenia.R;
import com.quadenia.ui.detail.address.AddressNewFragment;
import com.quadenia.ui.detail.jobname.JobNameNewFragment;
import com.quadenia.ui.detail.releasemode.ReleaseModeNewFragment;
import com.quadenia.ui.detail.succeed.CreatedSucceedFragment;
import com.quadenia.ui.main.MainActivity;
import com.quadenia.ui.main.recruit.RecruitFragment;

import org.junit.Before;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

/** Create a recruitment project from the project list, and the form's own checks. */
@RunWith(RobolectricTestRunner.class)
public class ProjectNewFragmentTest {

    @Rule
    public BackendRule server = new BackendRule();

    @After
    public void closeMain() {
        ProjectNewScreens.closeMain();
    }

    /** A year after today's, which the date wheels must offer. */
    private static final int NEXT_YEAR = Calendar.getInstance().get(Calendar.YEAR) + 1;

    /**
     * Kept so the project list can be read after the form activity finishes.
     */
    private MainActivity mMain;
    private ProjectNewActivity mForm;
    /**
     * Looked up once. shown() later waits for this same instance to be on top again after each
     * sub-page returns.
     */
    private ProjectNewFragment mNew;
    /** Projects other parts' seeds bring. */
    private int mSeeded;

    @Before
    public void openForm() {
        // Counted before anything is created, so a new project lands at index mSeeded and a
        // refusal leaves the count at mSeeded.
        mSeeded = server.backend.table("projects").size();
        geocoderAnswers(address("浙江省杭州市西湖区文三路90号", "浙江省", "杭州市", "西湖区", "330106", 30.2799, 120.1295));
        // Must equal the geocoder point's coordinates: located() compares the map camera to these
        // values with ==, so any difference keeps it waiting.
        phoneAt(30.2799, 120.1295);
        mMain = startSignedIn(server.backend, server.backend.seedAccount());
        mForm = ProjectNewScreens.openForm(mMain);
        mNew = mForm.findFragment(ProjectNewFragment.class);
    }

    private void fillName() {
        ((EditText) view(mNew, R.id.et_name)).setText("春节促销");
    }

    /**
     * Confirms without tapping a row, so the position is whatever the page preselects once rv_2
     * has items. The created-row test expects that choice to have position_parent_id 164.
     */
    private void pickFirstJob() {
        tap(mNew, R.id.clayout_jobname);
        JobNameNewFragment jobs = shown(mForm, JobNameNewFragment.class);
        BackendRule.waitUntil(() -> ((RecyclerView) view(jobs, R.id.rv_2)).getAdapter().getItemCount() > 0);
        tap(jobs, R.id.tv_ok);
        shown(mForm, ProjectNewFragment.class);
        BackendRule.waitUntil(() -> !text(mNew, R.id.tv_jobname).isEmpty());
    }

    /**
     * Depends on phoneAt from openForm. Without that fix, located() would wait forever.
     */
    private void pickLocatedAddress() {
        tap(mNew, R.id.clayout_address);
        AddressNewFragment map = shown(mForm, AddressNewFragment.class);
        located(map);
        tap(map, R.id.tv_ok);
        shown(mForm, ProjectNewFragment.class);
        BackendRule.waitUntil(() -> !text(mNew, R.id.tv_address).isEmpty());
    }

    /** Every required field, publishing as the company. */
    private void fillForm() {
        fillName();
        pickFirstJob();
        ((EditText) view(mNew, R.id.et_wage)).setText("180");
        tap(mNew, R.id.clayout_payment);
        // Takes the payment wheel's first entry. The single argument also asserts that the dialog
        // has exactly one visible wheel.
        pick(0);
        tap(mNew, R.id.rb_1);
        tap(mNew, R.id.clayout_timebegan);
        // Three wheels (year, month, day). These values are stored as NEXT_YEAR-03-01, and the end
        // date two lines down must fall after it.
        pick(NEXT_YEAR, 3, 1);
        tap(mNew, R.id.clayout_timeend);
        pick(NEXT_YEAR, 6, 30);
        pickLocatedAddress();
        tap(mNew, R.id.clayout_releasemode);
        ReleaseModeNewFragment mode = shown(mForm, ReleaseModeNewFragment.class);
        BackendRule.waitUntil(() -> !text(mode, R.id.tv_company_name).isEmpty() && !text(mode, R.id.tv_individual_name).isEmpty());
        // Tapping the company row is required: left alone, the page confirms the individual (王经理),
        // as eachMissingFieldIsNamed shows.
        tap(mode, R.id.clayout_company);
        tap(mode, R.id.tv_ok);
        shown(mForm, ProjectNewFragment.class);
        BackendRule.waitUntil(() -> "星河人力资源有限公司".equals(text(mNew, R.id.tv_releasemode)));
    }

    @Test
    public void createdProjectShowsInProjectList() {
        fillForm();
        tap(mNew, R.id.clayout_jobtime);
        // Two wheels, one per time part. These values are expected to store work_time as 09:00.
        pick(18, 36);
        ((EditText) view(mNew, R.id.et_number)).setText("5");

        tap(mNew, R.id.tv_ok);
        CreatedSucceedFragment done = shown(mForm, CreatedSucceedFragment.class);
        // Index mSeeded is the first row appended after the seeded ones.
        JsonObject row = server.backend.table("projects").get(mSeeded);
        assertEquals("春节促销", row.get("group_name").getAsString());
        assertEquals(164, row.getAsJsonObject("position").get("position_parent_id").getAsInt());
        assertEquals(NEXT_YEAR + "-03-01", row.get("job_begdate").getAsString());
        assertEquals(NEXT_YEAR + "-06-30", row.get("job_enddate").getAsString());
        assertEquals("09:00", row.get("work_time").getAsString());
        JsonObject place = row.getAsJsonObject("job_address");
        assertEquals("浙江省 杭州市 西湖区", place.get("province").getAsString() + " "
                + place.get("city").getAsString() + " " + place.get("district").getAsString());
        assertEquals(server.backend.seedAccount().id, row.get("owner_id").getAsInt());
        // company_id 1 is the company chosen on the release-mode page.
        assertEquals(1, row.getAsJsonObject("company_info").get("company_id").getAsInt());

        tap(done, R.id.tv_ok);
        assertTrue(mForm.isFinishing());
        RecruitFragment recruit = recruit(mMain);
        RecyclerView list = view(recruit, R.id.rv_data);
        // Polls until the list holds rows and the new project's name appears in any of them. The
        // next assert then requires the first row to carry the head count of 5 typed into
        // et_number.
        BackendRule.waitUntil(() -> list.getAdapter().getItemCount() > 0
                && String.join("|", rows(list)).contains("春节促销"));
        List<String> shown = rows(list);
        assertTrue(shown.get(0), shown.get(0).contains("招聘5人"));
    }

    @Test
    public void serverRefusesACompanyNoLongerApproved() {
        fillForm();
        // Changes the company's status only after the form has loaded the company, so the form's
        // checks pass and the refusal has to come from the server.
        server.backend.row("companies", "company_id", 1).addProperty("status", 1);
        tap(mNew, R.id.tv_ok);
        BackendRule.waitUntil(() -> ShadowToast.showedToast("您不是该企业的成员"));
        assertEquals(null, mForm.findFragment(CreatedSucceedFragment.class));
        // Unchanged count: a refused submit stores nothing.
        assertEquals(mSeeded, server.backend.table("projects").size());
    }

    /**
     * Reads the latest toast right after the tap with no waiting, so each refusal checked this way
     * must come from the form itself, not from a backend reply.
     */
    private void assertRefused(String toast) {
        tap(mNew, R.id.tv_ok);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Fills fields in the order the form checks them. Each step supplies exactly the field named
     * by the previous toast, so any reordering of the checks fails here.
     */
    @Test
    public void eachMissingFieldIsNamed() {
        assertRefused("请填写项目名称");
        fillName();
        assertRefused("请选择招聘岗位");
        pickFirstJob();
        assertRefused("请填写薪资");
        ((EditText) view(mNew, R.id.et_wage)).setText("180");
        assertRefused("请选择结算方式");
        tap(mNew, R.id.clayout_payment);
        pick(0);
        assertRefused("请选择定位地址");
        pickLocatedAddress();
        assertRefused("请选择发布方式");
        tap(mNew, R.id.clayout_releasemode);
        ReleaseModeNewFragment mode = shown(mForm, ReleaseModeNewFragment.class);
        BackendRule.waitUntil(() -> !text(mode, R.id.tv_company_name).isEmpty() && !text(mode, R.id.tv_individual_name).isEmpty());
        // Confirming without a choice keeps the default, which shows the individual's name.
        tap(mode, R.id.tv_ok);
        shown(mForm, ProjectNewFragment.class);
        BackendRule.waitUntil(() -> "王经理".equals(text(mNew, R.id.tv_releasemode)));
        assertRefused("请选择开始日期");
        tap(mNew, R.id.clayout_timebegan);
        pick(2020, 3, 1);
        // An end date is still required once a start date exists. The table count afterwards shows
        // no refused tap stored a row.
        assertRefused("请选择结束日期");
        assertEquals(mSeeded, server.backend.table("projects").size());
    }

    @Test
    public void endBeforeStartIsRefused() {
        // With no start date yet, an end of 2020-06-30 is accepted. A later start of 2020-07-01
        // then falls after it and is refused with toast_date_1, leaving tv_timebegan empty.
        tap(mNew, R.id.clayout_timeend);
        pick(2020, 6, 30);
        tap(mNew, R.id.clayout_timebegan);
        pick(2020, 7, 1);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_date_1), ShadowToast.getTextOfLatestToast());
        assertEquals("", text(mNew, R.id.tv_timebegan));
        tap(mNew, R.id.clayout_timebegan);
        // With the start now 2020-05-01, an end of 2020-04-30 is refused with toast_date_2, and
        // tv_timeend keeps the earlier 2020-06-30.
        pick(2020, 5, 1);
        tap(mNew, R.id.clayout_timeend);
        pick(2020, 4, 30);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_date_2), ShadowToast.getTextOfLatestToast());
        assertEquals("2020-06-30", text(mNew, R.id.tv_timeend));
    }
}
