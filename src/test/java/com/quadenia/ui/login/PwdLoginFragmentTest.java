/*
 * Drives the password login on a Robolectric LoginActivity against BackendRule's backend. The
 * login helper sets the activity up, fills in phone and password and taps the login button. Each
 * test then checks the started activity, toasts, the request count or the login flag in MyUtil.
 * mController is kept so that one test can destroy the activity while its reply is still pending.
 */
package com.quadenia.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.quadenia.BackendRule;
import com.quadenia.R;
import com.quadenia.server.Backend;
import com.quadenia.ui.main.MainActivity;
import com.quadenia.utils.MyUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Log in with phone and password on the login screen. */
@RunWith(RobolectricTestRunner.class)
public class PwdLoginFragmentTest {

    @Rule
    public BackendRule server = new BackendRule();

    private ActivityController<LoginActivity> mController;

    private LoginActivity login(String phone, String password) {
        mController = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = mController.get();
        // The password screen's views are looked up on the activity itself, so this waits until
        // the login button exists before typing.
        BackendRule.waitUntil(() -> activity.findViewById(R.id.btn_pwdlogin) != null);
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_pwd)).setText(password);
        // Clicks directly, without idling the main looper first as AccountScreens.click does.
        activity.findViewById(R.id.btn_pwdlogin).performClick();
        return activity;
    }

    @Test
    public void rightPasswordSavesTokenAndOpensMain() {
        Backend.Account seed = server.backend.seedAccount();
        LoginActivity activity = login(seed.phone, seed.password);
        BackendRule.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(MyUtil.getLoginStatus());
        assertFalse(MyUtil.getAccessToken().isEmpty());
    }

    @Test
    public void replyAfterLeavingOpensNothing() {
        Backend.Account seed = server.backend.seedAccount();
        LoginActivity activity = login(seed.phone, seed.password);
        // back leaves the app before the reply is handled
        mController.pause().stop().destroy();
        // The reply is still applied after destroy and stores the login flag, but it must not open
        // MainActivity.
        BackendRule.waitUntil(() -> MyUtil.getLoginStatus());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsMessageAndStays() {
        LoginActivity activity = login(server.backend.seedAccount().phone, "wrong-password");
        BackendRule.waitUntil(() -> ShadowToast.showedToast("手机号或密码错误"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A wrong password leaves the activity running and the login flag false.
        assertFalse(activity.isFinishing());
        assertFalse(MyUtil.getLoginStatus());
    }

    @Test
    public void malformedPhoneSendsNoRequest() {
        LoginActivity activity = login("12345", server.backend.seedAccount().password);
        // The backend's request count must stay at zero for 500 ms, because a five-digit phone is
        // rejected before any request is made.
        assertFalse(BackendRule.idleUntil(() -> server.backend.requests() > 0, 500));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
