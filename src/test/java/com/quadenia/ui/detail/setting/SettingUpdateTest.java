/*
 * Checks the update flow from settings under Robolectric: the settings page shows the installed
 * version, and tapping the update row asks the backend for the newest release. With nothing newer
 * a toast is shown; with a published release UpdateFragment shows its notes, downloads the file
 * with a progress bar, and starts the installer with the saved file. The tests also cover a
 * download under a German default locale, a download that fails and puts the offer back, and a
 * forced release that back cannot dismiss. checkForUpdate must run before updatePage, since it
 * opens the activity that updatePage and the asserts read through mActivity.
 */
package com.quadenia.ui.detail.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quadenia.BackendRule;
import com.quadenia.R;
import com.quadenia.server.UpdateApi;
import com.quadenia.ui.detail.update.UpdateFragment;
import com.quadenia.ui.main.MainActivity;
import com.quadenia.ui.main.MainScreen;
import com.yanzhenjie.permission.FileProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * The settings page shows the app version and asks U1 for the newest one; an update is
 * offered on UpdateFragment, which downloads the APK and hands it to the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingUpdateTest {

    /**
     * Gives each test its own backend, on which releases are published through its UpdateApi part.
     */
    @Rule
    public BackendRule server = new BackendRule();

    /**
     * Without clearing, a later test would reuse a cache folder from an earlier test's application
     * instance.
     */
    @Before
    public void freshFileProviderPaths() throws Exception {
        // AndPermission's FileProvider keeps the first test's cache folder in a static; each test
        // starts like a fresh app.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The field is private, so reflection must make it accessible before its static map can be
        // read with get(null).
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Closes the MainActivity opened by checkForUpdate after each test.
     */
    @After
    public void closeMain() {
        MainScreen.close();
    }

    /**
     * Set by checkForUpdate; updatePage and the assertions all read through it, so they only work
     * after checkForUpdate has run.
     */
    private MainActivity mActivity;

    /** MainActivity, centre tab, settings icon; then taps the update row. */
    private View checkForUpdate() {
        mActivity = MainScreen.open(server.backend, server.backend.seedAccount());
        mActivity.findViewById(R.id.tv_tab_centre).performClick();
        mActivity.findViewById(R.id.iv_setting).performClick();
        BackendRule.waitUntil(() -> mActivity.findFragment(SettingFragment.class) != null);
        View page = mActivity.findFragment(SettingFragment.class).getView();
        // The version row is checked before every update check, so every test also covers the
        // installed version shown as "v1.0".
        assertEquals("v1.0", ((TextView) page.findViewById(R.id.tv_version)).getText().toString());
        page.findViewById(R.id.clayout_update).performClick();
        return page;
    }

    private UpdateFragment updatePage() {
        BackendRule.waitUntil(() -> mActivity.findFragment(UpdateFragment.class) != null);
        UpdateFragment update = mActivity.findFragment(UpdateFragment.class);
        // Every release published in these tests carries the same notes, so finding them confirms
        // the page shows the release it was given.
        assertEquals("修复了若干问题", ((TextView) update.getView().findViewById(R.id.tv_content)).getText().toString());
        return update;
    }

    @Test
    public void installedVersionIsTheNewest() {
        checkForUpdate();
        // With no release published, the check ends in the up-to-date toast and UpdateFragment
        // never opens.
        BackendRule.waitUntil(() -> ShadowToast.showedToast("当前版本已是最新版本"));
        assertNull(mActivity.findFragment(UpdateFragment.class));
    }

    @Test
    public void optionalUpdateIsDownloadedAndHandedToTheInstaller() throws Exception {
        // Seed 7 makes the bytes the same on every run, and the saved file is later compared with
        // them byte for byte.
        byte[] apk = new byte[300000];
        new Random(7).nextBytes(apk);
        // Published with false for the last flag before the bytes; forcedUpdateCannotBeDismissed
        // passes true there and expects no cancel button.
        server.backend.part(UpdateApi.class).publish(2, "1.1", "修复了若干问题", false, apk);
        // the phone's user lets the app install packages
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        checkForUpdate();
        View page = updatePage().getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_cancel).getVisibility());
        page.findViewById(R.id.tv_ok).performClick();
        // The cancel button disappears once the download starts, so an update in progress cannot
        // be dismissed.
        assertEquals(View.GONE, page.findViewById(R.id.iv_cancel).getVisibility());
        BackendRule.waitUntil(() -> "100%".equals(((TextView) page.findViewById(R.id.tv_rate)).getText().toString()));
        assertEquals(100, ((ProgressBar) page.findViewById(R.id.pb_rate)).getProgress());
        // The installer is started after the download completes, so its start is polled for rather
        // than read at once.
        BackendRule.waitUntil(() -> shadowOf(mActivity).peekNextStartedActivity() != null);
        Intent install = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download lands in the app's external cache folder under a name that ends with the
        // release's version and ".apk".
        File file = new File(mActivity.getExternalCacheDir(), "自由工作1.1.apk");
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void downloadProgressOnAPhoneSetToGerman() {
        // German writes decimals with a comma
        Locale phone = Locale.getDefault();
        // The default locale is global to the JVM, so it is switched only inside try and restored
        // in finally, whatever happens in between.
        Locale.setDefault(Locale.GERMANY);
        try {
            server.backend.part(UpdateApi.class).publish(2, "1.1", "修复了若干问题", false, new byte[300000]);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
            checkForUpdate();
            View page = updatePage().getView();
            page.findViewById(R.id.tv_ok).performClick();
            // Even under the German default locale the rate text must read exactly "100%", and the
            // installer must still be started.
            BackendRule.waitUntil(() -> "100%".equals(((TextView) page.findViewById(R.id.tv_rate)).getText().toString()));
            BackendRule.waitUntil(() -> shadowOf(mActivity).peekNextStartedActivity() != null);
        } finally {
            Locale.setDefault(phone);
        }
    }

    @Test
    public void aFailedDownloadOffersTheUpdateAgain() {
        // the release's file is gone from the server
        server.backend.part(UpdateApi.class).publish(2, "1.1", "修复了若干问题", false, new byte[1024])
                .addProperty("full_download_url", "http://upload.example/files/gone.apk");
        checkForUpdate();
        View page = updatePage().getView();
        page.findViewById(R.id.tv_ok).performClick();
        // After the failure the page swaps back from the progress layout to the offer layout,
        // shows the cancel button again, toasts the failure and starts no installer.
        BackendRule.waitUntil(() -> page.findViewById(R.id.clayout_update_notbegan).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.clayout_update_began).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_cancel).getVisibility());
        assertEquals("下载失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(mActivity).peekNextStartedActivity());
    }

    @Test
    public void forcedUpdateCannotBeDismissed() {
        // true here marks the release as forced, so the page offers no cancel button.
        server.backend.part(UpdateApi.class).publish(2, "1.1", "修复了若干问题", true, new byte[1024]);
        checkForUpdate();
        UpdateFragment update = updatePage();
        assertEquals(View.GONE, update.getView().findViewById(R.id.iv_cancel).getVisibility());
        // Back is pressed and the main looper idled so any pending fragment work runs before the
        // page is checked again.
        mActivity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The same UpdateFragment instance must still be present and visible, and the activity
        // must not be finishing.
        assertSame(update, mActivity.findFragment(UpdateFragment.class));
        assertFalse(update.isHidden());
        assertFalse(mActivity.isFinishing());
    }
}
