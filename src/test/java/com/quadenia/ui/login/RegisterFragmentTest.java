/*
 * Covers registration on a Robolectric LoginActivity. openRegister reaches the register screen
 * from the password screen, and fill types a phone, a code obtained from the backend and a
 * password. The tests then follow the basic-info and company screens, open the linked agreement
 * pages, or check refusals. Results are read from the backend's account records, the screens on
 * top and MyUtil's login flag.
 */
package com.quadenia.ui.login;

import static com.quadenia.ui.login.AccountScreens.click;
import static com.quadenia.ui.login.AccountScreens.find;
import static com.quadenia.ui.login.AccountScreens.pickSex;
import static com.quadenia.ui.login.AccountScreens.requestCode;
import static com.quadenia.ui.login.AccountScreens.shown;
import static com.quadenia.ui.login.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadenia.BackendRule;
import com.quadenia.R;
import com.quadenia.server.Backend;
import com.quadenia.ui.detail.basicinfo.BasicInfoNewFragment;
import com.quadenia.ui.detail.company.CompanyFragment;
import com.quadenia.ui.detail.h5.H5Fragment;
import com.quadenia.utils.MyUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/**
 * Register (PwdLoginFragment → RegisterFragment → BasicInfoNewFragment("from_register") →
 * CompanyFragment(1)); the agreement and privacy pages it links to.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterFragmentTest {

    @Rule
    public BackendRule server = new BackendRule();

    private LoginActivity mLogin;

    private RegisterFragment openRegister() {
        mLogin = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(shown(mLogin, PwdLoginFragment.class), R.id.tv_register);
        return shown(mLogin, RegisterFragment.class);
    }

    private void fill(RegisterFragment screen, String phone, String password) {
        type(screen, R.id.et_phone, phone);
        // The code is requested after the phone is typed, since requestCode taps get-code on this
        // same screen.
        type(screen, R.id.et_code, requestCode(server.backend, screen, phone));
        type(screen, R.id.et_pwd, password);
    }

    @Test
    public void registerFillsBasicInfoThenOffersCompany() {
        RegisterFragment screen = openRegister();
        fill(screen, "13900000003", "secret12");
        click(screen, R.id.btn_register);
        BasicInfoNewFragment basicInfo = shown(mLogin, BasicInfoNewFragment.class);
        // Registering replaces the register screen. The basic-info screen then shows the next-step
        // label rather than the enter label seen after a code login.
        assertNull(find(mLogin, RegisterFragment.class));
        assertEquals(mLogin.getString(R.string.basic_next),
                ((TextView) basicInfo.getView().findViewById(R.id.btn_ok)).getText().toString());
        // The account exists right after registering, with its password but no name yet.
        Backend.Account account = server.backend.account("13900000003");
        assertEquals("secret12", account.password);
        assertNull(account.name);

        type(basicInfo, R.id.et_name, "李四");
        // Index 0 on the picker is stored as sex 1, as checked below.
        pickSex(basicInfo, 0);
        click(basicInfo, R.id.btn_ok);
        shown(mLogin, CompanyFragment.class);
        assertEquals("李四", account.name);
        assertEquals(1, account.sex);
        // Saving basic info leaves the user logged in, with the company screen shown.
        assertTrue(MyUtil.getLoginStatus());
    }

    /** Opens the link's page, checks its title and what the web view loads, goes back. */
    private void openPage(RegisterFragment screen, int link, String title, String url) throws Exception {
        click(screen, link);
        H5Fragment page = shown(mLogin, H5Fragment.class);
        assertEquals(title, ((TextView) page.getView().findViewById(R.id.tv_title)).getText().toString());
        // The web view is taken as the first child of the ll_h5 container, and its last loaded URL
        // is read through the Robolectric shadow.
        WebView web = (WebView) ((LinearLayout) page.getView().findViewById(R.id.ll_h5)).getChildAt(0);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // Back from the page must return to the register screen, so that the second link can be
        // opened from it.
        click(page, R.id.iv_back);
        shown(mLogin, RegisterFragment.class);
    }

    @Test
    public void agreementAndPrivacyPagesOpen() throws Exception {
        RegisterFragment screen = openRegister();
        openPage(screen, R.id.tv_protocal_1, "自由工作使用协议", "http://h5.company.example/#/agreement-ent");
        openPage(screen, R.id.tv_protocal_2, "隐私权政策", "http://h5.company.example/#/privacy");
    }

    @Test
    public void registeredPhoneOrShortPasswordIsRefused() {
        RegisterFragment screen = openRegister();
        fill(screen, server.backend.seedAccount().phone, "secret12");
        click(screen, R.id.btn_register);
        // A phone that already has an account is refused by the server with a toast.
        BackendRule.waitUntil(() -> ShadowToast.showedToast("该手机号已注册"));

        type(screen, R.id.et_phone, "13900000005");
        type(screen, R.id.et_pwd, "12345");
        // A five-character password makes the register button unclickable. The click still goes
        // through performClick, so the test can show that nothing is sent.
        assertFalse(screen.getView().findViewById(R.id.btn_register).isClickable());
        click(screen, R.id.btn_register);
        // had it been sent, the server's refusal would show
        assertFalse(BackendRule.idleUntil(() -> ShadowToast.showedToast("密码不能少于6位"), 500));
        // No account is created for the new phone, and the register screen stays.
        assertNull(server.backend.account("13900000005"));
        assertTrue(find(mLogin, RegisterFragment.class) != null);
    }
}
