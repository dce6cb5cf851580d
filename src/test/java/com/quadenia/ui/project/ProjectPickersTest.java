/*
 * Robolectric tests of the pages the new-project form opens to pick a position, welfare tags, job
 * content and release mode. Each test signs an account in, opens the form from the project list,
 * opens one page, and checks its list contents or its refusal toast. It then confirms and waits
 * until the form is on top again, showing the choice. The last test uses a freshly added account
 * that belongs to no company. Release mode then offers only a create-company entry, whose pages
 * end back on release mode with the company stored in the backend.
 */
package com.quadenia.ui.project;

import static com.quadenia.ui.project.ProjectNewScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.quadenia.BackendRule;
import com.quadenia.R;
import com.quadenia.server.Backend;
import com.quadenia.server.CompanyApi;
import com.quadenia.ui.detail.Steps;
import com.quadenia.ui.detail.bonus.BonusNewFragment;
import com.quadenia.ui.detail.company.CompanyFragment;
import com.quadenia.ui.detail.company.CompanyNewFragment;
import com.quadenia.ui.detail.company.CompanyUnderReviewFragment;
import com.quadenia.ui.detail.jobcontent.JobContentNewFragment;
import com.quadenia.ui.detail.jobname.JobNameNewFragment;
import com.quadenia.ui.detail.releasemode.ReleaseModeNewFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

/**
 * The position, welfare, job-content and release-mode pages return their choice to the
 * form; without a company, release mode leads to creating one (CompanyFragment(2)) and back.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectPickersTest {

    @Rule
    public BackendRule server = new BackendRule();

    @After
    public void closeMain() {
        ProjectNewScreens.closeMain();
    }

    private ProjectNewActivity mForm;
    private ProjectNewFragment mNew;

    /**
     * Signs the account in through the splash and opens the form. The form fragment is looked up
     * once and reused after each sub-page returns.
     */
    private void openForm(Backend.Account account) {
        mForm = ProjectNewScreens.openForm(startSignedIn(server.backend, account));
        mNew = mForm.findFragment(ProjectNewFragment.class);
    }

    /**
     * Reads strings from the app's resources, so the toast asserts follow the resource text and
     * not a copy of it.
     */
    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void jobNamePageReturnsThePickedPosition() {
        openForm(server.backend.seedAccount());
        tap(mNew, R.id.clayout_jobname);
        JobNameNewFragment jobs = shown(mForm, JobNameNewFragment.class);
        RecyclerView groups = view(jobs, R.id.rv_1);
        RecyclerView positions = view(jobs, R.id.rv_2);
        // Waits for the three groups to load. Before any tap, the position list already shows the
        // first group's two positions.
        BackendRule.waitUntil(() -> groups.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("服务员", "传菜员"), rows(positions));
        tapRow(groups, "零售");
        assertEquals(Arrays.asList("促销员", "理货员"), rows(positions));
        // tapRow lays the list out 20000 px tall, so every row exists as a child before the text
        // is matched.
        tapRow(positions, "理货员");
        tap(jobs, R.id.tv_ok);
        shown(mForm, ProjectNewFragment.class);
        BackendRule.waitUntil(() -> "理货员".equals(text(mNew, R.id.tv_jobname)));
    }

    @Test
    public void bonusPageReturnsTheChosenWelfare() {
        openForm(server.backend.seedAccount());
        tap(mNew, R.id.clayout_bonus);
        BonusNewFragment bonus = shown(mForm, BonusNewFragment.class);
        RecyclerView tags = view(bonus, R.id.rv_bonus);
        BackendRule.waitUntil(() -> tags.getAdapter().getItemCount() == 5);
        // Confirming with no tag selected is refused with toast_one_atleast and stays on the page.
        tap(bonus, R.id.btn_ok);
        assertEquals(string(R.string.toast_one_atleast), ShadowToast.getTextOfLatestToast());
        tapRow(tags, "包吃");
        tapRow(tags, "加班费");
        tap(bonus, R.id.btn_ok);
        shown(mForm, ProjectNewFragment.class);
        RecyclerView preview = view(mNew, R.id.rv_bonus_preview);
        BackendRule.waitUntil(() -> preview.getVisibility() == View.VISIBLE);
        // Compared as sets because the test does not fix the preview's order.
        assertEquals(new HashSet<>(Arrays.asList("包吃", "加班费")), new HashSet<>(rows(preview)));
    }

    @Test
    public void jobContentPageReturnsTheText() {
        openForm(server.backend.seedAccount());
        tap(mNew, R.id.clayout_jobcontent);
        JobContentNewFragment content = shown(mForm, JobContentNewFragment.class);
        tap(content, R.id.btn_ok);
        assertEquals(string(R.string.toast_no_content), ShadowToast.getTextOfLatestToast());
        ((EditText) view(content, R.id.et_content)).setText("负责门店促销，周末双休");
        // The counter shows characters: 6 before the full-width comma, 1 for the comma and 4 after
        // it, for 11.
        assertEquals("11", text(content, R.id.tv_length));
        tap(content, R.id.btn_ok);
        shown(mForm, ProjectNewFragment.class);
        BackendRule.waitUntil(() -> "负责门店促销，周末双休".equals(text(mNew, R.id.tv_jobcontent_preview)));
    }

    @Test
    public void releaseModePageReturnsTheIndividual() {
        openForm(server.backend.seedAccount());
        tap(mNew, R.id.clayout_releasemode);
        ReleaseModeNewFragment mode = shown(mForm, ReleaseModeNewFragment.class);
        // Both names must be loaded before the individual row is tapped, or the choice could be
        // made before the page has data.
        BackendRule.waitUntil(() -> "王经理".equals(text(mode, R.id.tv_individual_name))
                && "星河人力资源有限公司".equals(text(mode, R.id.tv_company_name)));
        tap(mode, R.id.clayout_individual);
        tap(mode, R.id.tv_ok);
        shown(mForm, ProjectNewFragment.class);
        BackendRule.waitUntil(() -> "王经理".equals(text(mNew, R.id.tv_releasemode)));
    }

    @Test
    public void withoutCompanyReleaseModeLeadsToCompanyPages() throws Exception {
        // A new account with no company. The release-mode page then shows the create-company row
        // and hides the company row.
        Backend.Account alone = server.backend.addAccount("13800000002", "pass2026", "李四", 1);
        openForm(alone);
        tap(mNew, R.id.clayout_releasemode);
        ReleaseModeNewFragment mode = shown(mForm, ReleaseModeNewFragment.class);
        BackendRule.waitUntil(() -> view(mode, R.id.clayout_company_new).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(mode, R.id.clayout_company).getVisibility());
        tap(mode, R.id.ll_company_new);
        CompanyFragment company = shown(mForm, CompanyFragment.class);
        // CompanyNewFragment is a child of CompanyFragment, so it is found through the child
        // fragment manager. get() throws if it is absent.
        CompanyNewFragment create = (CompanyNewFragment) company.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CompanyNewFragment).findFirst().get();
        Steps.pickImage(mForm, view(create, R.id.iv_license), true);
        ((EditText) view(create, R.id.et_name)).setText("远航物流有限公司");
        ((EditText) view(create, R.id.et_code)).setText("91310000MA1FL0XX1A");
        tap(create, R.id.btn_company_create);

        // Confirming on the under-review page leads back to the release-mode page, not to the
        // form.
        tap(shown(mForm, CompanyUnderReviewFragment.class), R.id.btn_ok);
        shown(mForm, ReleaseModeNewFragment.class);
        assertNotNull(server.backend.part(CompanyApi.class).companyNamed("远航物流有限公司"));
    }
}
