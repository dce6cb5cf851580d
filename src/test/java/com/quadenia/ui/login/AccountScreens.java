package com.quadenia.ui.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.quadenia.BackendRule;
import com.quadenia.R;
import com.quadenia.server.Backend;
import com.quadenia.ui.detail.setting.SettingFragment;
import com.quadenia.ui.main.MainActivity;
import com.quadenia.ui.main.centre.CentreFragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Steps shared by the account tests: find the screen on top, type, click, ask for
 * an SMS code, pick a sex, and reach Settings from a signed-in MainActivity.
 */
public final class AccountScreens {

    private AccountScreens() {
    }

    /** Waits until a fragment of that class is on screen (added, resumed, not hidden) and returns it. */
    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> cls) {
        BackendRule.waitUntil(() -> find(activity, cls) != null);
        return find(activity, cls);
    }

    /** The shown fragment of that class on the activity's stack or its tab hosts, or null. */
    public static <T extends Fragment> T find(FragmentActivity activity, Class<T> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!f.isResumed() || f.isHidden() || f.getView() == null) continue;
            if (cls.isInstance(f)) return cls.cast(f);
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (cls.isInstance(child) && child.isResumed() && !child.isHidden() && child.getView() != null)
                    return cls.cast(child);
            }
        }
        return null;
    }

    public static void type(Fragment screen, int id, String text) {
        ((TextView) screen.getView().findViewById(id)).setText(text);
    }

    /** Clicks after the main loop has run, so ButterKnife's debouncing lets the click through. */
    public static void click(Fragment screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getView().findViewById(id).performClick());
    }

    /** Taps "get code" on the screen and returns the code the phone receives. */
    public static String requestCode(Backend backend, Fragment screen, String phone) {
        String before = backend.smsCode(phone);
        click(screen, R.id.tv_getcode);
        BackendRule.waitUntil(() -> backend.smsCode(phone) != null && !backend.smsCode(phone).equals(before));
        return backend.smsCode(phone);
    }

    /** Taps the sex row of the basic-info screen and submits the picker at index (0 男, 1 女). */
    public static void pickSex(Fragment screen, int index) {
        click(screen, R.id.clayout_sex);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        wheel(picker.getWindow().getDecorView()).setValue(index);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static NumberPicker wheel(View view) {
        if (view instanceof NumberPicker) return (NumberPicker) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = wheel(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Signs the account in as a login would, opens MainActivity and goes 我的 → settings. */
    public static MainActivity openSettings(Backend backend, Backend.Account account) {
        BackendRule.signIn(backend, account);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BackendRule.waitUntil(() -> main.findViewById(R.id.tv_tab_centre) != null);
        main.findViewById(R.id.tv_tab_centre).performClick();
        click(shown(main, CentreFragment.class), R.id.iv_setting);
        shown(main, SettingFragment.class);
        return main;
    }
}
