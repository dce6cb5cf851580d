/*
 * Drives the settings page reached from MainActivity's centre tab under Robolectric: password
 * reset, logout behind a confirm dialog, and account deletion with an SMS code. Screens are
 * reached and driven through the AccountScreens helpers, and codes come from requestCode, which
 * returns the code the backend issued. openedLogin is the shared check for leaving the app,
 * covering the login screen started, MainActivity finishing and the login state cleared.
 * deleteWithCode is shared by the success case and the case where the user backs out before the
 * reply is handled, which must still delete on the server but start nothing.
 */
package com.quadenia.ui.detail.setting;

import static com.quadenia.ui.login.AccountScreens.click;
import static com.quadenia.ui.login.AccountScreens.find;
import static com.quadenia.ui.login.AccountScreens.openSettings;
import static com.quadenia.ui.login.AccountScreens.requestCode;
import static com.quadenia.ui.login.AccountScreens.shown;
import static com.quadenia.ui.login.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.quadenia.BackendRule;
import com.quadenia.R;
import com.quadenia.server.Backend;
import com.quadenia.ui.detail.delete.DeleteFragment;
import com.quadenia.ui.login.LoginActivity;
import com.quadenia.ui.login.PwdResetFragment;
import com.quadenia.ui.main.MainActivity;
import com.quadenia.utils.MyUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * From MainActivity → 我的 → settings: change the password, log out, delete
 * the account.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    /**
     * Shared by the short-code case and the wrong-code case, which must both end in this same
     * toast.
     */
    private static final String WRONG_CODE = "验证码错误或过期，请重新获取";

    @Rule
    public BackendRule server = new BackendRule();

    /**
     * Polls first because the login screen is started only after the server reply; the later
     * asserts take that start off the queue and check that the stored token is empty and the login
     * status false.
     */
    private void openedLogin(MainActivity main) {
        BackendRule.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertTrue(MyUtil.getAccessToken().isEmpty());
        assertFalse(MyUtil.getLoginStatus());
    }

    @Test
    public void passwordChangeReturnsToSettings() {
        Backend.Account seed = server.backend.seedAccount();
        MainActivity main = openSettings(server.backend, seed);
        click(shown(main, SettingFragment.class), R.id.clayout_pwd);
        PwdResetFragment screen = shown(main, PwdResetFragment.class);
        type(screen, R.id.et_phone, seed.phone);
        type(screen, R.id.et_code, requestCode(server.backend, screen, seed.phone));
        type(screen, R.id.et_pwd, "changed1");
        // After the reset the page must close back to settings, and the new password must be
        // stored on the backend's Account object while the user stays logged in.
        click(screen, R.id.btn_pwdreset);
        shown(main, SettingFragment.class);
        assertNull(find(main, PwdResetFragment.class));
        assertTrue(ShadowToast.showedToast("重置成功"));
        assertEquals("changed1", seed.password);
        assertTrue(MyUtil.getLoginStatus());
    }

    @Test
    public void logoutAfterConfirmClearsTokenAndOpensLogin() {
        MainActivity main = openSettings(server.backend, server.backend.seedAccount());
        SettingFragment setting = shown(main, SettingFragment.class);
        click(setting, R.id.clayout_logout);
        // Cancelling the dialog must leave the token in place; the wait for the dialog to go first
        // keeps the second dialog lookup from finding the old one.
        click(dialog(main), R.id.tv_cancel);
        BackendRule.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("TDialog") == null);
        assertFalse(MyUtil.getAccessToken().isEmpty());

        click(setting, R.id.clayout_logout);
        click(dialog(main), R.id.tv_ok);
        openedLogin(main);
    }

    /**
     * Waits for the view as well as the fragment, because click looks up the button inside the
     * dialog's view.
     */
    private static DialogFragment dialog(MainActivity main) {
        BackendRule.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("TDialog") != null
                && main.getSupportFragmentManager().findFragmentByTag("TDialog").getView() != null);
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("TDialog");
    }

    private DeleteFragment openDelete(MainActivity main) {
        click(shown(main, SettingFragment.class), R.id.clayout_delete);
        DeleteFragment screen = shown(main, DeleteFragment.class);
        TextView phone = screen.getView().findViewById(R.id.tv_phone);
        // The masked phone line fills in after the delete screen loads, so its text is waited for
        // before the screen is returned.
        BackendRule.waitUntil(() -> "正在注销账号：138****0001".equals(phone.getText().toString()));
        return screen;
    }

    /** Opens the delete screen, asks for a code and taps delete with it. */
    private MainActivity deleteWithCode(Backend.Account seed) {
        MainActivity main = openSettings(server.backend, seed);
        DeleteFragment screen = openDelete(main);
        type(screen, R.id.et_code, requestCode(server.backend, screen, seed.phone));
        // Tapping delete only after the send-success toast makes sure the code request has been
        // answered before the delete request goes out.
        BackendRule.waitUntil(() -> ShadowToast.showedToast("验证码发送成功"));
        click(screen, R.id.tv_delete);
        return main;
    }

    @Test
    public void deleteWithCodeRemovesAccountAndOpensLogin() {
        Backend.Account seed = server.backend.seedAccount();
        MainActivity main = deleteWithCode(seed);
        openedLogin(main);
        assertNull(server.backend.account(seed.phone));
    }

    @Test
    public void deleteReplyAfterLeavingOpensNothing() {
        Backend.Account seed = server.backend.seedAccount();
        MainActivity main = deleteWithCode(seed);
        // back, before the reply is handled
        assertTrue(main.getSupportFragmentManager().popBackStackImmediate());
        // The server still deletes the account and the token is still cleared, but no login screen
        // is started and MainActivity is not finishing.
        BackendRule.waitUntil(() -> server.backend.account(seed.phone) == null);
        BackendRule.waitUntil(() -> MyUtil.getAccessToken().isEmpty());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    @Test
    public void deleteRefusesMissingShortOrWrongCode() {
        Backend.Account seed = server.backend.seedAccount();
        MainActivity main = openSettings(server.backend, seed);
        DeleteFragment screen = openDelete(main);
        // An empty code is refused with its own toast, asserted right after the click without a
        // wait.
        click(screen, R.id.tv_delete);
        assertTrue(ShadowToast.showedToast("请填写验证码"));
        // Three digits are refused with WRONG_CODE, again asserted straight after the click.
        type(screen, R.id.et_code, "123");
        click(screen, R.id.tv_delete);
        assertTrue(ShadowToast.showedToast(WRONG_CODE));

        String code = requestCode(server.backend, screen, seed.phone);
        // Changes only the first digit, adding one with wrap-around: a code starting with '4' is
        // typed starting with '5', and one starting with '9' starting with '0', so the typed code
        // always differs from the issued one.
        type(screen, R.id.et_code, (char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1));
        // Clearing the toasts makes the wait below match only a new WRONG_CODE toast, not the one
        // already shown for "123".
        ShadowToast.reset();
        click(screen, R.id.tv_delete);
        BackendRule.waitUntil(() -> ShadowToast.showedToast(WRONG_CODE));
        // The wrong code leaves the account in the backend and starts no other screen.
        assertNotNull(server.backend.account(seed.phone));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
