/*
 * Drives the SMS-code login on a Robolectric LoginActivity against BackendRule's backend. Each
 * test opens the password screen, switches to the code screen, types a phone and asks for a code
 * through AccountScreens.requestCode, then logs in with that code or a wrong one. Results are read
 * from the next started activity, toasts, the get-code button's countdown, and the login flag and
 * token held by MyUtil. openCodeLogin sets mController and mLogin, so every test calls it before
 * anything else.
 */
package com.quadenia.ui.login;

import static com.quadenia.ui.login.AccountScreens.click;
import static com.quadenia.ui.login.AccountScreens.find;
import static com.quadenia.ui.login.AccountScreens.requestCode;
import static com.quadenia.ui.login.AccountScreens.shown;
import static com.quadenia.ui.login.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.quadenia.BackendRule;
import com.quadenia.R;
import com.quadenia.server.Backend;
import com.quadenia.ui.detail.basicinfo.BasicInfoNewFragment;
import com.quadenia.ui.main.MainActivity;
import com.quadenia.utils.MyUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Log in with an SMS code (PwdLoginFragment → CodeLoginFragment). */
@RunWith(RobolectricTestRunner.class)
public class CodeLoginFragmentTest {

    /**
     * Toast text the tests expect when the server refuses a code; refused waits for exactly this
     * string.
     */
    private static final String WRONG_CODE = "验证码错误或过期，请重新获取";

    @Rule
    public BackendRule server = new BackendRule();

    private ActivityController<LoginActivity> mController;
    private LoginActivity mLogin;

    /**
     * Builds and sets up a new LoginActivity and keeps its controller for the tests that destroy
     * it. It then taps the code-login link on the password screen and returns once the code screen
     * is shown.
     */
    private CodeLoginFragment openCodeLogin() {
        mController = Robolectric.buildActivity(LoginActivity.class).setup();
        mLogin = mController.get();
        click(shown(mLogin, PwdLoginFragment.class), R.id.tv_codelogin);
        return shown(mLogin, CodeLoginFragment.class);
    }

    private static void logIn(CodeLoginFragment screen, String code) {
        type(screen, R.id.et_code, code);
        click(screen, R.id.btn_codelogin);
    }

    /**
     * Waits for a started activity, then takes it with getNextStartedActivity, which removes it
     * from the queue, so a second call would wait for another start.
     */
    private String openedActivity() {
        BackendRule.waitUntil(() -> shadowOf(mLogin).peekNextStartedActivity() != null);
        Intent next = shadowOf(mLogin).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    /** Logs in with the code and expects the server's refusal as a toast. */
    private void refused(CodeLoginFragment screen, String code) {
        // Cleared first so that a toast from an earlier attempt cannot satisfy the wait below.
        ShadowToast.reset();
        logIn(screen, code);
        BackendRule.waitUntil(() -> ShadowToast.showedToast(WRONG_CODE));
        assertNull(shadowOf(mLogin).getNextStartedActivity());
    }

    @Test
    public void smsCodeLogsInAndOpensMain() {
        String phone = server.backend.seedAccount().phone;
        CodeLoginFragment screen = openCodeLogin();
        type(screen, R.id.et_phone, phone);
        String code = requestCode(server.backend, screen, phone);
        TextView getCode = screen.getView().findViewById(R.id.tv_getcode);
        // Right after a code is sent, the button is disabled and shows the countdown text.
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString().endsWith("s后重新获取"));
        // Advancing the main looper's clock by 60 s runs the countdown to its end, after which the
        // button is enabled again with its original label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", getCode.getText().toString());

        logIn(screen, code);
        assertEquals(MainActivity.class.getName(), openedActivity());
        // Login finishes LoginActivity as well as starting MainActivity, and it stores both the
        // login flag and a non-empty token.
        assertTrue(mLogin.isFinishing());
        assertTrue(MyUtil.getLoginStatus());
        assertFalse(MyUtil.getAccessToken().isEmpty());
    }

    @Test
    public void replyAfterLeavingOpensNothing() {
        String phone = server.backend.seedAccount().phone;
        CodeLoginFragment screen = openCodeLogin();
        type(screen, R.id.et_phone, phone);
        logIn(screen, requestCode(server.backend, screen, phone));
        // back leaves the app before the reply is handled
        mController.pause().stop().destroy();
        // The reply is still handled after destroy: the login flag is stored, yet no activity is
        // started from the destroyed screen.
        BackendRule.waitUntil(() -> MyUtil.getLoginStatus());
        assertNull(shadowOf(mLogin).getNextStartedActivity());
    }

    @Test
    public void accountWithoutBasicInfoGoesToBasicInfo() {
        // Adds an account with null and 0 as its last two arguments; the test expects such an
        // account to be sent to the basic-info screen.
        server.backend.addAccount("13900000002", "secret1", null, 0);
        CodeLoginFragment screen = openCodeLogin();
        type(screen, R.id.et_phone, "13900000002");
        logIn(screen, requestCode(server.backend, screen, "13900000002"));
        BasicInfoNewFragment basicInfo = shown(mLogin, BasicInfoNewFragment.class);
        assertEquals(mLogin.getString(R.string.basic_enter),
                ((TextView) basicInfo.getView().findViewById(R.id.btn_ok)).getText().toString());
        // The code screen is gone. The token is already stored, while the login flag stays false
        // until basic info is entered.
        assertNull(find(mLogin, CodeLoginFragment.class));
        assertFalse(MyUtil.getAccessToken().isEmpty());
        assertFalse(MyUtil.getLoginStatus());
    }

    @Test
    public void wrongAndReplacedCodesAreRefused() {
        String phone = server.backend.seedAccount().phone;
        CodeLoginFragment screen = openCodeLogin();
        type(screen, R.id.et_phone, phone);
        String first = requestCode(server.backend, screen, phone);
        // Makes a wrong code by raising the first digit by one and wrapping 9 to 0. For a first
        // code of 4821, '4' becomes (4 + 1) % 10 = 5, giving 5821; the rest is kept, so only that
        // digit differs.
        refused(screen, (char) ('0' + (first.charAt(0) - '0' + 1) % 10) + first.substring(1));
        // after the countdown a new code replaces the first one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        String second = requestCode(server.backend, screen, phone);
        refused(screen, first);
        logIn(screen, second);
        assertEquals(MainActivity.class.getName(), openedActivity());
    }

    @Test
    public void malformedPhoneOrShortCodeSendsNothing() {
        CodeLoginFragment screen = openCodeLogin();
        type(screen, R.id.et_phone, "1380000000");
        click(screen, R.id.tv_getcode);
        // A ten-digit phone does not start the countdown, so the button stays enabled.
        assertTrue(screen.getView().findViewById(R.id.tv_getcode).isEnabled());
        type(screen, R.id.et_phone, server.backend.seedAccount().phone);
        type(screen, R.id.et_code, "123");
        // With a three-digit code the login button is not clickable. The test still calls
        // performClick through the click helper, so it can check that nothing was sent.
        assertFalse(screen.getView().findViewById(R.id.btn_codelogin).isClickable());
        click(screen, R.id.btn_codelogin);
        // had either been sent, the server's refusal would show
        assertFalse(BackendRule.idleUntil(
                () -> ShadowToast.showedToast("手机号格式不正确") || ShadowToast.showedToast(WRONG_CODE), 500));
        assertNull(shadowOf(mLogin).getNextStartedActivity());
    }
}
