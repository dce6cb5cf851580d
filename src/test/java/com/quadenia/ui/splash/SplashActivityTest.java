package com.quadenia.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.quadenia.BackendRule;
import com.quadenia.item.http.TokenModel;
import com.quadenia.ui.login.LoginActivity;
import com.quadenia.ui.main.MainActivity;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: start the app, load the dictionaries and sign in again with the saved token. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public BackendRule server = new BackendRule();

    @Before
    public void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static String startSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        BackendRule.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    private String signInBefore() {
        Gson gson = new Gson();
        TokenModel token = gson.fromJson(gson.toJson(server.backend.issueToken(server.backend.seedAccount())),
                TokenModel.class);
        assertTrue(MyUtil.updateToken(token));
        MyUtil.updateLoginStatus(true);
        return MyUtil.getAccessToken();
    }

    @Test
    public void loggedOutOpensLoginAndSavesDictionaries() {
        assertEquals(LoginActivity.class.getName(), startSplash());
        BackendRule.waitUntil(() -> "完工结".equals(SPUtils.getInstance(Constants.QUADENIA_PAYMENT).getString("4", "")));
        assertEquals("长期", SPUtils.getInstance(Constants.QUADENIA_JOBTYPE).getString("1", ""));
        assertEquals("元/天", SPUtils.getInstance(Constants.QUADENIA_SALARYUNIT).getString("2", ""));
        assertEquals("包住", SPUtils.getInstance(Constants.QUADENIA_WELFARE).getString("2", ""));
    }

    @Test
    public void validTokenIsRefreshedAndOpensMain() {
        String old = signInBefore();
        assertEquals(MainActivity.class.getName(), startSplash());
        assertNotEquals(old, MyUtil.getAccessToken());
        assertTrue(MyUtil.getLoginStatus());
    }

    @Test
    public void refusedRefreshOpensLogin() {
        signInBefore();
        server.backend.revokeTokens();
        assertEquals(LoginActivity.class.getName(), startSplash());
        assertFalse(MyUtil.getLoginStatus());
    }
}
