/*
 * Tests the centre tab of MainActivity against BackendRule's backend. Each test may first edit
 * backend tables; openCentre then signs the seed account in, opens the main screen and switches to
 * the tab. Checks run on the tab's texts and visibility, the dialogs it shows, the fragments it
 * opens and the intents it starts. Replies arrive asynchronously, so most checks wait for a
 * condition instead of asserting at once. MainScreen.close runs after each test so that pending
 * replies do not reach the next test's screens.
 */
package com.quadenia.ui.main.centre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.quadenia.BackendRule;
import com.quadenia.R;
import com.quadenia.ui.detail.manager.CompanyScreens;
import com.quadenia.parcel.H5Parcel;
import com.quadenia.ui.detail.h5.H5Fragment;
import com.quadenia.ui.detail.manager.ManagerBasicFragment;
import com.quadenia.ui.detail.manager.ManagerMemberFragment;
import com.quadenia.ui.main.MainActivity;
import com.quadenia.ui.main.MainScreen;
import com.quadenia.utils.Constants;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Dispatcher;

/**
 * On the centre tab: the dashboard (C1, C2, C4, R4), the ad banner (C5) and
 * the customer-service phone (C6) handed to the dialer.
 */
@RunWith(RobolectricTestRunner.class)
public class CentreFragmentTest {

    @Rule
    public BackendRule server = new BackendRule();

    @After
    public void closeMain() {
        MainScreen.close();
    }

    private MainActivity mActivity;

    /** Opens the main screen as the seed account and switches to the centre tab. */
    private View openCentre() {
        mActivity = MainScreen.open(server.backend, server.backend.seedAccount());
        mActivity.findViewById(R.id.tv_tab_centre).performClick();
        return MainScreen.tab(mActivity, CentreFragment.class).getView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Inserts a resume row for seeker 5000 into the given group with the given hire_status, keyed
     * by cv_id.
     */
    private void addResume(int groupId, int hireStatus) {
        JsonObject resume = new JsonObject();
        resume.addProperty("group_id", groupId);
        resume.addProperty("seeker_id", 5000);
        resume.addProperty("name", "李四");
        resume.addProperty("hire_status", hireStatus);
        server.backend.insert("resumes", "cv_id", resume);
    }

    /**
     * Only a dialog that is still showing counts, since getLatestDialog keeps returning a
     * dismissed one.
     */
    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void dashboardShowsProfileAuthCompanyAndResumeCounts() {
        // Resumes are cleared so that only the seven rows added here are counted.
        server.backend.table("resumes").clear();
        for (int status : new int[]{1, 2, 2, 3, 4}) addResume(1000, status);
        addResume(1001, 4);
        // Copies project 1000 but gives the copy owner 99. The insert returns the row with its new
        // group_id, and one status-4 resume goes into that group.
        JsonObject others = server.backend.row("projects", "group_id", 1000).deepCopy();
        others.addProperty("owner_id", 99);
        addResume(server.backend.insert("projects", "group_id", others).get("group_id").getAsInt(), 4);

        View page = openCentre();
        // The expected total of 6 counts the six resumes in groups 1000 and 1001 and leaves out
        // the one in the project owned by 99. Interview 2 and hired 2 match the two status-2 and
        // the two status-4 rows among those six.
        BackendRule.waitUntil(() -> "王经理".equals(text(page, R.id.tv_name)) && "已认证".equals(text(page, R.id.tv_auth_status))
                && "6".equals(text(page, R.id.tv_all)) && "2".equals(text(page, R.id.tv_interview))
                && "1".equals(text(page, R.id.tv_invite)) && "2".equals(text(page, R.id.tv_hired)));
        assertEquals(View.GONE, page.findViewById(R.id.ll_auth_to).getVisibility());
        assertTrue(page.findViewById(R.id.clayout_company_yes).isShown());
        assertFalse(page.findViewById(R.id.clayout_company_no).isShown());
        // With an approved company, the member tile opens its screen and no dialog is shown.
        CompanyScreens.openTile(mActivity, R.id.ll_company_member, ManagerMemberFragment.class);
        assertNull(shownDialog());
    }

    @Test
    public void companyTilesWaitForAnApprovedCompany() {
        // Company 1 gets status 1 and the seed account gets certify 0, so the tiles must refuse
        // with a dialog.
        server.backend.row("companies", "company_id", 1).addProperty("status", 1);
        server.backend.seedAccount().certify = 0;
        View page;
        // the replacement holds its answers: the tiles are tapped before the company check replies
        synchronized (server.backend) {
            page = openCentre();
            page.findViewById(R.id.ll_company_basic).performClick();
            BackendRule.waitUntil(() -> shownDialog() != null);
        }
        Dialog dialog = shownDialog();
        // Confirming the dialog closes it without opening the company's basic screen.
        dialog.findViewById(R.id.tv_ok).performClick();
        BackendRule.waitUntil(() -> !dialog.isShowing());
        assertNull(mActivity.findFragment(ManagerBasicFragment.class));
        // an account whose company is still under review gets the create-or-join panel instead
        BackendRule.waitUntil(() -> page.findViewById(R.id.clayout_company_no).isShown()
                && "未认证".equals(text(page, R.id.tv_auth_status)));
        assertFalse(page.findViewById(R.id.clayout_company_yes).isShown());
        assertTrue(page.findViewById(R.id.ll_auth_to).isShown());
    }

    @Test
    public void bannerShowsTheAdsAndOpensTheAdPage() {
        View page = openCentre();
        // The banner's first child is its ViewPager. The wait ends once two ads are loaded and the
        // first page shows an image.
        ViewPager pager = (ViewPager) ((android.view.ViewGroup) page.findViewById(R.id.banner)).getChildAt(0);
        BackendRule.waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2
                && pager.getChildCount() > 0 && ((ImageView) pager.getChildAt(0)).getDrawable() != null);
        pager.getChildAt(0).performClick();
        BackendRule.waitUntil(() -> mActivity.findFragment(H5Fragment.class) != null);
        H5Fragment ad = mActivity.findFragment(H5Fragment.class);
        H5Parcel parcel = ad.getArguments().getParcelable("H5Parcel");
        // The ad page receives its URL in the H5Parcel argument, made of the H5 base plus ad id 7,
        // and takes its title from the ad.
        assertEquals(Constants.URL_BASE_H5 + "/#/ads?id=7", parcel.getUrl());
        assertEquals("春季招聘季", text(ad.getView(), R.id.tv_title));
    }

    @Test
    public void servicePhoneIsHandedToTheDialer() {
        View page = openCentre();
        // the number arrives with the tab's other answers; until then a tap only toasts
        BackendRule.waitUntil(() -> {
            // The click is repeated on every check, since a tap before the number arrives only
            // toasts.
            page.findViewById(R.id.clayout_service).performClick();
            return shownDialog() != null;
        });
        Dialog dialog = shownDialog();
        TextView service = dialog.findViewById(R.id.tv_service);
        // The dialog shows the number. Tapping it starts an ACTION_DIAL intent with the tel: URI
        // and closes the dialog.
        assertEquals("客服电话：4008009000", service.getText().toString());
        service.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:4008009000"), dial.getData());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutAServicePhoneTheTapOnlyToasts() {
        // With no service phone rows, C6's reply carries no number.
        server.backend.table("service_phones").clear();
        View page = openCentre();
        // the tab is shown, so it has asked C6; once no call is left, C6's reply is posted: handle it
        CentreFragment tab = MainScreen.tab(mActivity, CentreFragment.class);
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Waits until the tab is visible and no call is running or queued. The looper is then
        // idled so the posted reply is handled before the tap.
        BackendRule.waitUntil(() -> !tab.isHidden() && calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.clayout_service).performClick();
        // ButterKnife's click debounce is lifted by a posted task
        shadowOf(Looper.getMainLooper()).idle();
        // The tap gives only the failure toast, with no dialog and no dialer intent.
        assertEquals("客服信息获取失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertNull(shownDialog());
        assertNull(shadowOf(mActivity).getNextStartedActivity());
    }
}
