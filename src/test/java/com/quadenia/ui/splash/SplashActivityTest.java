/*
 * Each test builds SplashActivity under Robolectric against the backend held by the JUnit rule,
 * then reads the activity the splash started and the state it saved. startSplash covers the plain
 * start: it waits for the splash to start its next screen and returns that screen's class name,
 * which the tests compare with LoginActivity or MainActivity. The token tests sign in before
 * starting, so the splash finds a saved token. The denial test works differently: it answers
 * AndPermission's request by hand and checks that the splash stays open behind a dialog.
 */
package com.quadenia.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.SPUtils;
import com.quadenia.BackendRule;
import com.quadenia.ui.login.LoginActivity;
import com.quadenia.ui.main.MainActivity;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyUtil;
import com.yanzhenjie.permission.bridge.BridgeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/**
 * Start the app, load the dictionaries and sign in again with the saved token; without the
 * location permission the app stays on the splash and offers the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public BackendRule server = new BackendRule();

    /**
     * The grant runs before every test, so the splash does not stop to ask for location. The
     * denial test removes it again in its own body.
     */
    @Before
    public void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static String startSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The check uses peek, so the intent stays queued and getNextStartedActivity below still
        // returns it.
        BackendRule.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // The splash must finish itself and not stay under the next screen.
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    /**
     * This returns the token saved by sign-in, so a test can tell afterwards whether the splash
     * replaced it.
     */
    private String signInBefore() {
        BackendRule.signIn(server.backend, server.backend.seedAccount());
        return MyUtil.getAccessToken();
    }

    @Test
    public void loggedOutOpensLoginAndSavesDictionaries() {
        assertEquals(LoginActivity.class.getName(), startSplash());
        // The dictionaries arrive asynchronously, so the test waits for one stored value. The
        // three checks that follow do not wait, so those values must already be saved by then.
        BackendRule.waitUntil(() -> "完工结".equals(SPUtils.getInstance(Constants.QUADENIA_PAYMENT).getString("4", "")));
        assertEquals("长期", SPUtils.getInstance(Constants.QUADENIA_JOBTYPE).getString("1", ""));
        assertEquals("元/天", SPUtils.getInstance(Constants.QUADENIA_SALARYUNIT).getString("2", ""));
        assertEquals("包住", SPUtils.getInstance(Constants.QUADENIA_WELFARE).getString("2", ""));
    }

    @Test
    public void validTokenIsRefreshedAndOpensMain() {
        String old = signInBefore();
        assertEquals(MainActivity.class.getName(), startSplash());
        // A refused or skipped refresh would leave the token saved at sign-in, so a different
        // token shows the refresh happened.
        assertNotEquals(old, MyUtil.getAccessToken());
        assertTrue(MyUtil.getLoginStatus());
    }

    @Test
    public void refusedRefreshOpensLogin() {
        signInBefore();
        // With the tokens revoked, the refresh at start is refused. The test expects the login
        // screen and a cleared login status.
        server.backend.revokeTokens();
        assertEquals(LoginActivity.class.getName(), startSplash());
        assertFalse(MyUtil.getLoginStatus());
    }

    @Test
    public void alwaysDeniedLocationOffersSettings() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // AndPermission asks through its bridge activity; the user denies and is not asked again.
        BackendRule.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        // Robolectric records started activities but does not launch them. The bridge is therefore
        // built by hand from the intent recorded on the application.
        Activity bridge = Robolectric.buildActivity(BridgeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(bridge).getLastRequestedPermission();
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Each requested permission is answered as denied, under the request code the bridge used,
        // so AndPermission treats the result as its own.
        bridge.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        BackendRule.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("权限被拒绝", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // The splash must stay open behind the dialog rather than move on.
        assertFalse(splash.isFinishing());
        // This drains every intent the app started. None may name a component, so neither
        // LoginActivity nor MainActivity was opened.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; )
            assertNull(next.getComponent());
    }
}
