package com.quadenia.ui.detail.company;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.quadenia.BackendRule;
import com.quadenia.R;
import com.quadenia.server.Backend;
import com.quadenia.server.CompanyApi;
import com.quadenia.ui.detail.Steps;
import com.quadenia.ui.detail.releasemode.ReleaseModeNewFragment;
import com.quadenia.ui.login.LoginActivity;
import com.quadenia.ui.main.MainActivity;
import com.quadenia.ui.main.MainFragment;
import com.quadenia.ui.project.ProjectNewActivity;
import com.quadenia.ui.project.ProjectNewFragment;
import com.quadenia.utils.Constants;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Jobs 8 and 9: create a company (licence, name, credit code; 202 offers to join the existing one)
 * or join one found by name, from register (1), release mode (2) and the centre (3).
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyFragmentTest {

    @Rule
    public BackendRule server = new BackendRule();

    @After
    public void settle() {
        Steps.settle(server.backend);
    }

    private Backend.Account newUser() {
        Backend.Account a = server.backend.addAccount("13900000011", "secret11", "李新", 1);
        Steps.signIn(server.backend, a);
        return a;
    }

    /** The register flow's last step: BasicInfoNewFragment replaces itself with CompanyFragment(1). */
    private LoginActivity fromRegister() {
        newUser();
        LoginActivity login = Steps.open(LoginActivity.class);
        BackendRule.waitUntil(() -> login.getSupportFragmentManager().getFragments().size() > 0);
        ((SupportFragment) login.getSupportFragmentManager().getFragments().get(0))
                .startWithPop(CompanyFragment.newInstance(1));
        Steps.shown(login, CompanyFragment.class);
        return login;
    }

    private static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        BackendRule.waitUntil(() -> pageOrNull(activity, type) != null);
        return pageOrNull(activity, type);
    }

    private static <T extends Fragment> T pageOrNull(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        return null;
    }

    /** Fills the create page; the licence only when withLicence. Returns the licence bytes. */
    private static byte[] fillNew(FragmentActivity activity, String name, boolean withLicence) throws Exception {
        CompanyNewFragment page = page(activity, CompanyNewFragment.class);
        byte[] licence = withLicence ? Steps.pickImage(activity, page.getView().findViewById(R.id.iv_license), true) : null;
        ((EditText) page.getView().findViewById(R.id.et_name)).setText(name);
        ((EditText) page.getView().findViewById(R.id.et_code)).setText("91310000MA1FL0XX1A");
        return licence;
    }

    private static void create(FragmentActivity activity) {
        page(activity, CompanyNewFragment.class).getView().findViewById(R.id.btn_company_create).performClick();
    }

    @Test
    public void createFromRegisterWaitsForReviewThenOpensMain() throws Exception {
        LoginActivity login = fromRegister();
        byte[] licence = fillNew(login, "远航物流有限公司", true);
        create(login);

        CompanyUnderReviewFragment review = Steps.shown(login, CompanyUnderReviewFragment.class);
        JsonObject company = server.backend.part(CompanyApi.class).companyNamed("远航物流有限公司");
        assertEquals(1, company.get("status").getAsInt());
        assertEquals("91310000MA1FL0XX1A", company.get("credit_code").getAsString());
        assertArrayEquals(licence, Steps.fetch(company.get("license_url").getAsString()));
        Backend.Account me = server.backend.account("13900000011");
        assertNull(server.backend.companyOf(me));

        review.getView().findViewById(R.id.btn_ok).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());

        // the operator approves: C4 now answers the company and the creator is its admin
        server.backend.part(CompanyApi.class).approveCompany(company.get("company_id").getAsInt());
        assertEquals("远航物流有限公司", server.backend.companyOf(me).get("company_name").getAsString());
        assertEquals(2, me.memberLevel);
    }

    @Test
    public void createNeedsLicenceAndName() throws Exception {
        LoginActivity login = fromRegister();
        fillNew(login, "远航物流有限公司", false);
        int before = server.backend.table("companies").size();
        create(login);
        fillNew(login, "", true);
        create(login);
        assertFalse(BackendRule.idleUntil(() -> server.backend.table("companies").size() > before, 500));
        assertFalse(ShadowToast.showedToast("请上传营业执照"));
        assertFalse(ShadowToast.showedToast("请输入公司名称"));
        assertNull(pageOrNull(login, CompanyUnderReviewFragment.class));
    }

    @Test
    public void existingNameOffersToJoinIt() throws Exception {
        LoginActivity login = fromRegister();
        fillNew(login, "星河人力资源有限公司", true);
        create(login);

        BackendRule.waitUntil(() -> Steps.dialogView(login, R.id.tv_existed_content) != null);
        assertEquals("你创建的公司已经存在，管理员是王经理，是否选择申请加入？",
                ((TextView) Steps.dialogView(login, R.id.tv_existed_content)).getText().toString());
        Steps.clickInDialog(login, R.id.tv_apply);
        Steps.clickInDialog(login, R.id.tv_ok);

        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        List<JsonObject> requests = server.backend.table("join_requests");
        assertEquals(1, requests.size());
        assertEquals(1, requests.get(0).get("company_id").getAsInt());
        assertEquals(0, requests.get(0).get("status").getAsInt());
    }

    @Test
    public void joinFromCentreReturnsToMain() {
        Backend.Account me = newUser();
        MainActivity main = Steps.openCentre(server.backend, me);
        BackendRule.waitUntil(() -> main.findViewById(R.id.clayout_company_no).isShown());
        main.findViewById(R.id.clayout_company_no).performClick();
        CompanyFragment company = Steps.shown(main, CompanyFragment.class);
        Steps.clickText(company.getView().findViewById(R.id.tlayout_company), "加入公司");

        CompanyJoinFragment join = page(main, CompanyJoinFragment.class);
        ((EditText) join.getView().findViewById(R.id.et_key)).setText("星河");
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        RecyclerView list = join.getView().findViewById(R.id.rv_result);
        BackendRule.waitUntil(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        assertEquals("星河人力资源有限公司", ((EditText) join.getView().findViewById(R.id.et_key)).getText().toString());
        join.getView().findViewById(R.id.btn_next).performClick();
        Steps.clickInDialog(main, R.id.tv_apply);

        CompanyApplyingFragment applying = Steps.shown(main, CompanyApplyingFragment.class);
        JsonObject request = server.backend.table("join_requests").get(0);
        assertEquals(me.id, request.get("applicant_id").getAsInt());
        applying.getView().findViewById(R.id.btn_ok).performClick();
        Steps.shown(main, MainFragment.class);
        BackendRule.waitUntil(() -> main.getSupportFragmentManager().getBackStackEntryCount() == 0);
    }

    @Test
    public void createFromReleaseModeReturnsThere() throws Exception {
        newUser();
        // the dictionaries the splash stores
        for (String[] d : new String[][]{{"1", "元/小时"}, {"2", "元/天"}, {"3", "元/月"}})
            SPUtils.getInstance(Constants.QUADENIA_SALARYUNIT).put(d[0], d[1], true);
        for (String[] d : new String[][]{{"1", "日结"}, {"2", "周结"}, {"3", "月结"}})
            SPUtils.getInstance(Constants.QUADENIA_PAYMENT).put(d[0], d[1], true);
        ProjectNewActivity activity = Steps.open(ProjectNewActivity.class);
        Steps.shown(activity, ProjectNewFragment.class).getView().findViewById(R.id.clayout_releasemode).performClick();
        ReleaseModeNewFragment mode = Steps.shown(activity, ReleaseModeNewFragment.class);
        BackendRule.waitUntil(() -> mode.getView().findViewById(R.id.ll_company_new).isShown());
        mode.getView().findViewById(R.id.ll_company_new).performClick();
        Steps.shown(activity, CompanyFragment.class);
        fillNew(activity, "远航物流有限公司", true);
        create(activity);

        Steps.shown(activity, CompanyUnderReviewFragment.class).getView().findViewById(R.id.btn_ok).performClick();
        Steps.shown(activity, ReleaseModeNewFragment.class);
        assertNotNull(server.backend.part(CompanyApi.class).companyNamed("远航物流有限公司"));
    }
}
