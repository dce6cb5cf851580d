/*
 * Drives a password login for an account stored with no name and sex 0, then fills the basic-info
 * form that appears and checks both the screen flow and what the backend account holds. Each test
 * starts its own LoginActivity through openBasicInfo. That method keeps the controller, the
 * activity and the account in fields, so a test can later destroy the activity or read what the
 * server stored. Typing, clicking, sex picking and waiting for a fragment go through the
 * AccountScreens helpers.
 */
package com.quadenia.ui.detail.basicinfo;

import static com.quadenia.ui.login.AccountScreens.click;
import static com.quadenia.ui.login.AccountScreens.pickSex;
import static com.quadenia.ui.login.AccountScreens.shown;
import static com.quadenia.ui.login.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.quadenia.BackendRule;
import com.quadenia.R;
import com.quadenia.server.Backend;
import com.quadenia.ui.login.LoginActivity;
import com.quadenia.ui.login.PwdLoginFragment;
import com.quadenia.ui.main.MainActivity;
import com.quadenia.utils.MyUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** An account without name and sex logs in and fills them in (BasicInfoNewFragment("from_login")). */
@RunWith(RobolectricTestRunner.class)
public class BasicInfoNewFragmentTest {

    @Rule
    public BackendRule server = new BackendRule();

    /**
     * Kept so a test can pause, stop and destroy the login screen while a request is still in
     * flight.
     */
    private ActivityController<LoginActivity> mLoginController;
    private LoginActivity mLogin;
    private Backend.Account mAccount;

    /** Logs in with the password of an account that has no basic info yet. */
    private BasicInfoNewFragment openBasicInfo() {
        // The account starts with a null name and sex 0. mAccount is read again after submitting,
        // so its fields show what the backend stored.
        mAccount = server.backend.addAccount("13900000004", "secret1", null, 0);
        mLoginController = Robolectric.buildActivity(LoginActivity.class).setup();
        mLogin = mLoginController.get();
        PwdLoginFragment pwdLogin = shown(mLogin, PwdLoginFragment.class);
        type(pwdLogin, R.id.et_phone, mAccount.phone);
        type(pwdLogin, R.id.et_pwd, mAccount.password);
        click(pwdLogin, R.id.btn_pwdlogin);
        return shown(mLogin, BasicInfoNewFragment.class);
    }

    @Test
    public void nameAndSexCompleteTheAccountAndOpenMain() {
        BasicInfoNewFragment screen = openBasicInfo();
        type(screen, R.id.et_name, "赵六");
        // Here index 1 shows as 女 on screen and is stored as 2 on the account.
        pickSex(screen, 1);
        assertEquals("女", ((TextView) screen.getView().findViewById(R.id.tv_sex)).getText().toString());
        click(screen, R.id.btn_ok);
        // Submitting is asynchronous, so wait for the next activity to be started before reading
        // it. Then require MainActivity, the login screen finishing and the saved login flag.
        BackendRule.waitUntil(() -> shadowOf(mLogin).peekNextStartedActivity() != null);
        Intent next = shadowOf(mLogin).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(mLogin.isFinishing());
        assertTrue(MyUtil.getLoginStatus());
        assertEquals("赵六", mAccount.name);
        assertEquals(2, mAccount.sex);
    }

    @Test
    public void replyAfterLeavingTheFormOpensNothing() {
        BasicInfoNewFragment screen = openBasicInfo();
        type(screen, R.id.et_name, "赵六");
        pickSex(screen, 0);
        click(screen, R.id.btn_ok);
        // back leaves the app before the reply is handled
        mLoginController.pause().stop().destroy();
        // Once the name is stored the server has answered. The extra 300 ms lets the late reply be
        // processed, and it must start no activity from the destroyed screen.
        BackendRule.waitUntil(() -> "赵六".equals(mAccount.name));
        BackendRule.idleUntil(() -> false, 300);
        assertNull(shadowOf(mLogin).getNextStartedActivity());
    }

    @Test
    public void emptyNameIsRefused() {
        BasicInfoNewFragment screen = openBasicInfo();
        pickSex(screen, 0);
        // With only a sex picked the OK button is not clickable. The click that follows checks
        // that nothing is sent either.
        assertFalse(screen.getView().findViewById(R.id.btn_ok).isClickable());
        click(screen, R.id.btn_ok);
        // had it been sent, the server's refusal would show
        assertFalse(BackendRule.idleUntil(() -> ShadowToast.showedToast("姓名不能为空"), 500));

        // blanks pass the screen's check; the server refuses them
        type(screen, R.id.et_name, "  ");
        click(screen, R.id.btn_ok);
        BackendRule.waitUntil(() -> ShadowToast.showedToast("姓名不能为空"));
        // After the refusal nothing changes: the name stays null, no screen opens and the app is
        // still logged out.
        assertNull(mAccount.name);
        assertNull(shadowOf(mLogin).getNextStartedActivity());
        assertFalse(MyUtil.getLoginStatus());
    }
}
