/*
 * Runs CompanyFragment's create and join flows end to end against the test backend. The fragment
 * is reached either through the full register path or from the centre tab of a signed-in account
 * without a company. The create and join pages live in CompanyFragment's pager, so page and
 * pageOrNull search the child manager of a CompanyFragment that has a view, not the activity's own
 * manager. After each test, settle waits until backend requests stop and destroys the activities
 * opened through Steps, so nothing carries over to the next test. Results are read back from
 * backend tables as JsonObjects.
 */
package com.quadenia.ui.detail.company;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static com.quadenia.ui.login.AccountScreens.click;
import static com.quadenia.ui.login.AccountScreens.pickSex;
import static com.quadenia.ui.login.AccountScreens.requestCode;
import static com.quadenia.ui.login.AccountScreens.type;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quadenia.BackendRule;
import com.quadenia.R;
import com.quadenia.server.Backend;
import com.quadenia.server.CompanyApi;
import com.quadenia.ui.detail.Steps;
import com.quadenia.ui.detail.basicinfo.BasicInfoNewFragment;
import com.quadenia.ui.login.LoginActivity;
import com.quadenia.ui.login.PwdLoginFragment;
import com.quadenia.ui.login.RegisterFragment;
import com.quadenia.ui.main.MainActivity;
import com.quadenia.ui.main.MainFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Create a company (licence, name, credit code; 202 offers to join the existing one)
 * or join one found by name, from register (1) and the centre (3); release mode (2) is in ProjectPickersTest.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyFragmentTest {

    @Rule
    public BackendRule server = new BackendRule();

    @After
    public void settle() {
        Steps.settle(server.backend);
    }

    /**
     * One phone serves both paths: registering, and seeding the centre account.
     * joinFromCentreReturnsToMain later uses it to look up the applicant's id.
     */
    private static final String PHONE = "13900000011";

    /** Registers as the app does: login → register → basic info ("from_register") → CompanyFragment(1). */
    private LoginActivity fromRegister() {
        // Opened through Steps so settle destroys it afterwards. The register code is taken from
        // the backend through requestCode instead of a real SMS.
        LoginActivity login = Steps.open(LoginActivity.class);
        click(Steps.shown(login, PwdLoginFragment.class), R.id.tv_register);
        RegisterFragment register = Steps.shown(login, RegisterFragment.class);
        type(register, R.id.et_phone, PHONE);
        type(register, R.id.et_code, requestCode(server.backend, register, PHONE));
        type(register, R.id.et_pwd, "secret11");
        click(register, R.id.btn_register);
        BasicInfoNewFragment basicInfo = Steps.shown(login, BasicInfoNewFragment.class);
        type(basicInfo, R.id.et_name, "李新");
        pickSex(basicInfo, 0);
        click(basicInfo, R.id.btn_ok);
        Steps.shown(login, CompanyFragment.class);
        return login;
    }

    /** An account without a company taps the centre's "create or join a company" panel: CompanyFragment(3). */
    private MainActivity fromCentre() {
        // Name and sex are already set and no company is attached, which is the state where the
        // centre shows the clayout_company_no panel.
        Backend.Account me = server.backend.addAccount(PHONE, "secret11", "李新", 1);
        MainActivity main = Steps.openCentre(server.backend, me);
        // The panel only becomes visible once the centre has loaded, so wait for it before
        // clicking.
        BackendRule.waitUntil(() -> main.findViewById(R.id.clayout_company_no).isShown());
        main.findViewById(R.id.clayout_company_no).performClick();
        Steps.shown(main, CompanyFragment.class);
        return main;
    }

    /**
     * Waits until the page exists with a view, then looks it up again to return it.
     */
    private static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        BackendRule.waitUntil(() -> pageOrNull(activity, type) != null);
        return pageOrNull(activity, type);
    }

    /** The page of that type with a view, from the shown CompanyFragment's pager. */
    private static <T extends Fragment> T pageOrNull(FragmentActivity activity, Class<T> type) {
        // Skips anything that is not a CompanyFragment, and any CompanyFragment whose view is
        // gone. The first page of the requested type that has a view is returned; null means none
        // is there yet.
        for (Fragment host : activity.getSupportFragmentManager().getFragments()) {
            if (!(host instanceof CompanyFragment) || host.getView() == null) continue;
            for (Fragment f : host.getChildFragmentManager().getFragments())
                if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    /** Fills the create page; the licence only when withLicence. Returns the licence bytes. */
    private static byte[] fillNew(FragmentActivity activity, String name, boolean withLicence) throws Exception {
        CompanyNewFragment page = page(activity, CompanyNewFragment.class);
        // The licence is picked through the album sheet (true), so the returned bytes are exactly
        // what the backend should later serve at license_url.
        byte[] licence = withLicence ? Steps.pickImage(activity, page.getView().findViewById(R.id.iv_license), true) : null;
        ((EditText) page.getView().findViewById(R.id.et_name)).setText(name);
        ((EditText) page.getView().findViewById(R.id.et_code)).setText("91310000MA1FL0XX1A");
        // The fixed credit code is what createFromRegisterWaitsForReviewThenOpensMain expects on
        // the stored row. The licence is null when withLicence is false.
        return licence;
    }

    /**
     * Looks the page up afresh on each call, so a second create after a refill hits the current
     * view.
     */
    private static void create(FragmentActivity activity) {
        page(activity, CompanyNewFragment.class).getView().findViewById(R.id.btn_company_create).performClick();
    }

    @Test
    public void createFromRegisterWaitsForReviewThenOpensMain() throws Exception {
        LoginActivity login = fromRegister();
        byte[] licence = fillNew(login, "远航物流有限公司", true);
        create(login);

        // A new company is stored with status 1 while it is under review. Its license_url must
        // serve the very bytes that were picked, fetched the way Glide would load them.
        CompanyUnderReviewFragment review = Steps.shown(login, CompanyUnderReviewFragment.class);
        JsonObject company = server.backend.part(CompanyApi.class).companyNamed("远航物流有限公司");
        assertEquals(1, company.get("status").getAsInt());
        assertEquals("91310000MA1FL0XX1A", company.get("credit_code").getAsString());
        assertArrayEquals(licence, Steps.fetch(company.get("license_url").getAsString()));

        // On the register path, OK on the review screen starts MainActivity and finishes the login
        // screen.
        review.getView().findViewById(R.id.btn_ok).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void createNeedsLicenceAndName() throws Exception {
        MainActivity main = fromCentre();
        fillNew(main, "远航物流有限公司", false);
        // Counts rows before two attempts: the first without a licence, the second with a licence
        // but an empty name.
        int before = server.backend.table("companies").size();
        create(main);
        fillNew(main, "", true);
        create(main);
        // Neither attempt may add a company within 500 ms. Neither prompt may appear as a toast,
        // and no review page may be shown.
        assertFalse(BackendRule.idleUntil(() -> server.backend.table("companies").size() > before, 500));
        assertFalse(ShadowToast.showedToast("请上传营业执照"));
        assertFalse(ShadowToast.showedToast("请输入公司名称"));
        assertNull(pageOrNull(main, CompanyUnderReviewFragment.class));
    }

    @Test
    public void existingNameOffersToJoinIt() throws Exception {
        MainActivity main = fromCentre();
        // The name matches an existing company, so creating it brings up the join offer naming its
        // manager instead of adding a row.
        fillNew(main, "星河人力资源有限公司", true);
        create(main);

        BackendRule.waitUntil(() -> Steps.dialogView(main, R.id.tv_existed_content) != null);
        assertEquals("你创建的公司已经存在，管理员是王经理，是否选择申请加入？",
                ((TextView) Steps.dialogView(main, R.id.tv_existed_content)).getText().toString());
        // tv_apply accepts the offer and tv_ok closes the dialog that follows.
        Steps.clickInDialog(main, R.id.tv_apply);
        Steps.clickInDialog(main, R.id.tv_ok);

        // Afterwards MainActivity is started again, and exactly one pending request (status 0)
        // exists, for company 1.
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        List<JsonObject> requests = server.backend.table("join_requests");
        assertEquals(1, requests.size());
        assertEquals(1, requests.get(0).get("company_id").getAsInt());
        assertEquals(0, requests.get(0).get("status").getAsInt());
    }

    @Test
    public void reopenedFromCentreShowsItsPagesAgain() {
        MainActivity main = fromCentre();
        // The first instance is kept so the reopened fragment can be told apart by identity.
        CompanyFragment first = Steps.shown(main, CompanyFragment.class);
        first.getView().findViewById(R.id.iv_back).performClick();
        BackendRule.waitUntil(() -> main.findViewById(R.id.clayout_company_no).isShown());
        main.findViewById(R.id.clayout_company_no).performClick();
        // Reopening must show a different CompanyFragment whose pager again holds both pages as
        // child views.
        BackendRule.waitUntil(() -> Steps.shown(main, CompanyFragment.class) != first);
        ViewPager pager = Steps.shown(main, CompanyFragment.class).getView().findViewById(R.id.vp_company);
        BackendRule.waitUntil(() -> pager.getChildCount() == 2);
    }

    @Test
    public void joinFromCentreReturnsToMain() {
        MainActivity main = fromCentre();
        CompanyFragment company = Steps.shown(main, CompanyFragment.class);
        // Switches the pager to the join page through the tab labelled 加入公司.
        Steps.clickText(company.getView().findViewById(R.id.tlayout_company), "加入公司");

        CompanyJoinFragment join = page(main, CompanyJoinFragment.class);
        ((EditText) join.getView().findViewById(R.id.et_key)).setText("星河");
        // Advances the main looper by 500 ms so work posted after the key changes runs before the
        // results are read.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        RecyclerView list = join.getView().findViewById(R.id.rv_result);
        // The key matches a single company. Tapping its row copies the full company name into the
        // key field.
        BackendRule.waitUntil(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        assertEquals("星河人力资源有限公司", ((EditText) join.getView().findViewById(R.id.et_key)).getText().toString());
        join.getView().findViewById(R.id.btn_next).performClick();
        // Next asks for confirmation in a dialog, and tv_apply sends the join request.
        Steps.clickInDialog(main, R.id.tv_apply);

        CompanyApplyingFragment applying = Steps.shown(main, CompanyApplyingFragment.class);
        // The only join request belongs to the account stored under PHONE.
        JsonObject request = server.backend.table("join_requests").get(0);
        assertEquals(server.backend.account(PHONE).id, request.get("applicant_id").getAsInt());
        // OK on the applying page returns to MainFragment with the back stack emptied.
        applying.getView().findViewById(R.id.btn_ok).performClick();
        Steps.shown(main, MainFragment.class);
        BackendRule.waitUntil(() -> main.getSupportFragmentManager().getBackStackEntryCount() == 0);
    }
}
