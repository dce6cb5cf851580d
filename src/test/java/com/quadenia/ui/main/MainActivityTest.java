/*
 * Checks the main screen's exit on back: one press only toasts, and a press within 2 s of the
 * previous one finishes the activity. MainScreen opens the activity signed in and closes it after
 * each test.
 */
package com.quadenia.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quadenia.BackendRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Back on the main screen asks again, a second back within 2 s leaves the app. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public BackendRule server = new BackendRule();

    @After
    public void closeMain() {
        MainScreen.close();
    }

    @Test
    public void secondBackWithinTwoSecondsLeaves() throws InterruptedException {
        MainActivity activity = MainScreen.open(server.backend, server.backend.seedAccount());
        activity.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // BaseMainFragment times the presses with the wall clock
        Thread.sleep(2100);
        // Coming 2.1 s after the first press, this counts as a new first press, so it toasts
        // again.
        activity.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // This press comes within 2 s of the previous one, so the activity finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
