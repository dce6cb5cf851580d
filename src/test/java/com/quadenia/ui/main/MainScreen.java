package com.quadenia.ui.main;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.lzy.okgo.OkGo;
import com.quadenia.BackendRule;
import com.quadenia.server.Backend;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helper shared by the main screen's tests: signs an account in as a login would and opens
 * MainActivity, the app's start point after login.
 */
public final class MainScreen {

    private static final List<ActivityController<MainActivity>> sOpened = new ArrayList<>();

    private MainScreen() {
    }

    /** Stores a fresh token of the account and opens MainActivity with its tabs. */
    public static MainActivity open(Backend backend, Backend.Account account) {
        BackendRule.signIn(backend, account);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        sOpened.add(controller);
        return controller.get();
    }

    /**
     * Destroys the main screens opened by the test (call it @After) once their replies are in, so no
     * late reply reaches a screen of the next test.
     */
    public static void close() {
        // replies still on their way are delivered to the screens that asked for them first
        BackendRule.idleUntil(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0, 5000);
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<MainActivity> controller : sOpened) controller.pause().stop().destroy();
        sOpened.clear();
    }

    /** The tab fragment of that class inside MainFragment. */
    public static <T extends Fragment> T tab(MainActivity activity, Class<T> type) {
        MainFragment main = activity.findFragment(MainFragment.class);
        for (Fragment f : main.getChildFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no tab " + type.getSimpleName());
    }
}
