/*
 * Runs real-name verification under Robolectric, starting either from the centre's verify entry or
 * from the personal info page. Each test first creates an unverified account with a fixed phone
 * and opens the centre on it. The fill helper types the form, asks for an SMS code and reads it
 * back from the backend, then picks one or both ID card images; save taps submit. The success
 * paths check that the review page returns to where the flow began, that the account's certify
 * flag is 1 and what the certification row holds; the refusal paths check the toast and that
 * certify stays 0.
 */
package com.quadenia.ui.detail.realname;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quadenia.BackendRule;
import com.quadenia.R;
import com.quadenia.server.Backend;
import com.quadenia.server.CompanyApi;
import com.quadenia.ui.detail.Steps;
import com.quadenia.ui.detail.personal.PersonalEditFragment;
import com.quadenia.ui.main.MainActivity;
import com.quadenia.ui.main.MainFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Real-name verification with the ID card, from the centre (5) and from personal info (6);
 * the operator's approval then shows in the centre.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameFragmentTest {

    /**
     * One number serves as the account's login, the phone typed on the form and the key for
     * reading the SMS code back from the backend, so all three must match.
     */
    private static final String PHONE = "13900000022";

    @Rule
    public BackendRule server = new BackendRule();

    /**
     * Set by centre(); every test calls centre() first, and later asserts read certify from this
     * same Account object.
     */
    private Backend.Account me;

    @After
    public void settle() {
        // Runs after each test so pending backend work is finished before the next one starts.
        Steps.settle(server.backend);
    }

    private MainActivity centre() {
        // A new account rather than the seed one, so it starts with certify at 0 and the centre
        // shows the verify entry.
        me = server.backend.addAccount(PHONE, "secret22", "赵实", 1);
        MainActivity main = Steps.openCentre(server.backend, me);
        // Waits for the verify entry, which shows only for an unverified account, so the caller
        // can click it at once.
        BackendRule.waitUntil(() -> main.findViewById(R.id.ll_auth_to).isShown());
        return main;
    }

    private RealNameFragment fromCentre(MainActivity main) {
        main.findViewById(R.id.ll_auth_to).performClick();
        return Steps.shown(main, RealNameFragment.class);
    }

    /** Fills the form with an SMS code from A1; returns the two card images (null when not picked). */
    private byte[][] fill(MainActivity main, RealNameFragment form, String idCode, boolean back) throws Exception {
        ((EditText) form.getView().findViewById(R.id.et_name)).setText("赵实");
        ((EditText) form.getView().findViewById(R.id.et_idcode)).setText(idCode);
        ((EditText) form.getView().findViewById(R.id.et_phone)).setText(PHONE);
        // Requests the code through the form itself; the backend records a code for PHONE only
        // once that request arrives, hence the wait below.
        form.getView().findViewById(R.id.tv_getcode).performClick();
        BackendRule.waitUntil(() -> server.backend.smsCode(PHONE) != null);
        ((EditText) form.getView().findViewById(R.id.et_code)).setText(server.backend.smsCode(PHONE));
        // The front image is always picked; the rear only when back is true, so fill(..., false)
        // leaves the rear card empty and returns null in its place.
        byte[] front = Steps.pickImage(main, form.getView().findViewById(R.id.iv_idcard_front), true);
        byte[] rear = back ? Steps.pickImage(main, form.getView().findViewById(R.id.iv_idcard_back), true) : null;
        return new byte[][]{front, rear};
    }

    private static void save(RealNameFragment form) {
        form.getView().findViewById(R.id.tv_save).performClick();
    }

    @Test
    public void verifyFromCentreThenOperatorApproves() throws Exception {
        MainActivity main = centre();
        RealNameFragment form = fromCentre(main);
        // An 18-character ID number here is accepted; the 16-character one in
        // malformedIdNumberIsRefused is refused.
        byte[][] cards = fill(main, form, "11010519491231002X", true);
        save(form);

        // Confirming the under-review page after starting from the centre must lead back to
        // MainFragment.
        Steps.shown(main, UnderReviewFragment.class).getView().findViewById(R.id.tv_ok).performClick();
        Steps.shown(main, MainFragment.class);
        // certify is 1 right after submission, before any approval; the approval is only checked
        // through the centre's status text below.
        assertEquals(1, me.certify);
        JsonObject cert = server.backend.table("certifications").get(0);
        assertEquals("11010519491231002X", cert.get("cert_idcode").getAsString());
        // Both uploaded card images are fetched from the URLs stored in the certification row and
        // compared byte for byte with what was picked.
        assertArrayEquals(cards[0], Steps.fetch(cert.get("idcard_fro_url").getAsString()));
        assertArrayEquals(cards[1], Steps.fetch(cert.get("idcard_rev_url").getAsString()));

        // approved by the operator: C2 answers 200 the next time the centre shows
        server.backend.part(CompanyApi.class).approveCertify(PHONE);
        // Switching to another tab and back makes the centre show again, and the looper is idled
        // in between so the first switch completes.
        main.findViewById(R.id.tv_tab_recruit).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.tv_tab_centre).performClick();
        TextView status = main.findViewById(R.id.tv_auth_status);
        BackendRule.waitUntil(() -> "已认证".equals(status.getText().toString()));
        // Once verified, the centre hides the verify entry.
        assertTrue(!main.findViewById(R.id.ll_auth_to).isShown());
    }

    @Test
    public void verifyFromPersonalInfoReturnsThere() throws Exception {
        MainActivity main = centre();
        main.findViewById(R.id.iv_icon).performClick();
        PersonalEditFragment personal = Steps.shown(main, PersonalEditFragment.class);
        BackendRule.waitUntil(() -> "未认证".equals(((TextView) personal.getView().findViewById(R.id.tv_realname)).getText().toString()));
        personal.getView().findViewById(R.id.clayout_realname).performClick();
        RealNameFragment form = Steps.shown(main, RealNameFragment.class);
        fill(main, form, "11010519491231002X", true);
        save(form);

        // Started from personal info, the same confirm step must return to PersonalEditFragment
        // rather than to the main screen.
        Steps.shown(main, UnderReviewFragment.class).getView().findViewById(R.id.tv_ok).performClick();
        Steps.shown(main, PersonalEditFragment.class);
        assertEquals(1, me.certify);
    }

    @Test
    public void missingCardImageIsRefused() throws Exception {
        MainActivity main = centre();
        RealNameFragment form = fromCentre(main);
        fill(main, form, "11010519491231002X", false);
        // Submitting without the rear image is refused by a toast read straight away, with no
        // wait, and the account stays at certify 0.
        save(form);
        assertEquals("请上传身份证反面", ShadowToast.getTextOfLatestToast());
        assertEquals(0, me.certify);
    }

    @Test
    public void malformedIdNumberIsRefused() throws Exception {
        MainActivity main = centre();
        RealNameFragment form = fromCentre(main);
        // Sixteen characters instead of eighteen; this refusal toast is waited for, unlike the
        // missing-image toast above.
        fill(main, form, "1101051949123100", true);
        save(form);
        BackendRule.waitUntil(() -> ShadowToast.showedToast("身份证号码格式不正确"));
        // The form stays on screen after the refusal, so the user can correct the number.
        assertTrue(form.isVisible());
        assertEquals(0, me.certify);
    }
}
