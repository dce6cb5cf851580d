/*
 * Walks the forgotten-password path from the login screen. The forget link opens the reset screen,
 * which is given the phone, an SMS code fetched through AccountScreens.requestCode and a new
 * password. After submitting, the reset screen must close with the success toast, and the login
 * screen must be shown again.
 */
package com.quadenia.ui.login;

import static com.quadenia.ui.login.AccountScreens.click;
import static com.quadenia.ui.login.AccountScreens.find;
import static com.quadenia.ui.login.AccountScreens.requestCode;
import static com.quadenia.ui.login.AccountScreens.shown;
import static com.quadenia.ui.login.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quadenia.BackendRule;
import com.quadenia.R;
import com.quadenia.server.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Reset a forgotten password from the login screen (PwdResetFragment(true)); the change
 * from Settings is in SettingFragmentTest.
 */
@RunWith(RobolectricTestRunner.class)
public class PwdResetFragmentTest {

    @Rule
    public BackendRule server = new BackendRule();

    @Test
    public void forgottenPasswordIsResetAndLoginShows() {
        Backend.Account seed = server.backend.seedAccount();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(shown(login, PwdLoginFragment.class), R.id.tv_forget);
        PwdResetFragment screen = shown(login, PwdResetFragment.class);
        type(screen, R.id.et_phone, seed.phone);
        type(screen, R.id.et_code, requestCode(server.backend, screen, seed.phone));
        type(screen, R.id.et_pwd, "newpass1");
        click(screen, R.id.btn_pwdreset);
        // Waits for the reset screen to leave before checking the toast.
        BackendRule.waitUntil(() -> find(login, PwdResetFragment.class) == null);
        assertTrue(ShadowToast.showedToast(login.getString(R.string.toast_pwd_reset_succeed)));
        // seed is the backend's own account record, so the new password shows up in it once the
        // server has handled the reset.
        assertEquals("newpass1", seed.password);

        shown(login, PwdLoginFragment.class);
    }
}
