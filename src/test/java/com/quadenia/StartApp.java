/*
 * Drives the app screen by screen under Robolectric. It resolves the manifest's launcher activity
 * and builds it, then prints the visible texts and any new toasts, and taps the main screen's
 * extra tabs when they exist. It logs in once on a screen that has a password-login button, then
 * follows whichever activity the current one started. The loop ends when no activity was started
 * or after six screens. Each screen gets a fixed idle of the main looper so replies from the
 * backend replacement can arrive.
 */
package com.quadenia;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quadenia.server.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command: plays the host's part for the app. It launches the launcher activity
 * named in the manifest with the backend replacement up, grants the location permission as the user
 * would, types the seed account into the login screen and prints each screen it reaches. Not part of
 * the test suite (surefire only picks it when named with -Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Rule
    public BackendRule server = new BackendRule();

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front so no runtime permission prompt halts the flow on a screen that asks
        // for location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Resolving through the package manager takes the launcher activity from the manifest
        // instead of naming a class here.
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        Intent next = launcher.setClassName(app, info.activityInfo.name);
        boolean loggedIn = false;
        // At most six screens, so activities that keep starting one another cannot loop forever.
        for (int screens = 0; next != null && screens < 6; screens++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // The condition is never true, so this idles the main looper for the full 1.5 s and
            // gives startup requests time to be answered.
            BackendRule.idleUntil(() -> false, 1500);
            print(activity);
            // the main screen's other tabs (ids of MainFragment's tab bar), each shown in turn
            for (String tab : new String[]{"tv_tab_message", "tv_tab_centre"}) {
                // Ids are looked up by name: 0 means the app has no such id, and null means the
                // view is not on this screen.
                if (id(activity, tab) == 0 || activity.findViewById(id(activity, tab)) == null) continue;
                System.out.println("    (taps " + tab + ")");
                activity.findViewById(id(activity, tab)).performClick();
                BackendRule.idleUntil(() -> false, 1500);
                print(activity);
            }
            final Activity current = activity;
            // loggedIn stops the credentials from being typed again if a login screen shows up
            // later.
            if (!loggedIn && id(activity, "btn_pwdlogin") != 0 && activity.findViewById(id(activity, "btn_pwdlogin")) != null) {
                Backend.Account seed = server.backend.seedAccount();
                ((EditText) activity.findViewById(id(activity, "et_phone"))).setText(seed.phone);
                ((EditText) activity.findViewById(id(activity, "et_pwd"))).setText(seed.password);
                System.out.println("    (types " + seed.phone + " and the password, taps the login button)");
                activity.findViewById(id(activity, "btn_pwdlogin")).performClick();
                loggedIn = true;
            }
            // Waits up to 10 s for the screen to start another activity; peek leaves the intent in
            // place so getNextStartedActivity below can take it.
            BackendRule.idleUntil(() -> shadowOf(current).peekNextStartedActivity() != null, 10000);
            // Null when nothing was started, which ends the loop.
            next = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    private static void print(Activity activity) {
        System.out.println("== screen: " + activity.getClass().getSimpleName());
        if (activity instanceof FragmentActivity) {
            Fragment top = null;
            // Keeps the last visible fragment in the manager's list as the one reported on top.
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments())
                if (f != null && f.isVisible()) top = f;
            if (top != null) System.out.println("   fragment: " + top.getClass().getSimpleName());
        }
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("   texts: " + texts);
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        // sToastsPrinted lives across screens, so each toast prints once even though the shadow's
        // list keeps every toast shown so far.
        for (; sToastsPrinted < toasts.size(); sToastsPrinted++)
            System.out.println("   toast: " + ReflectionHelpers.getField(Shadow.extract(toasts.get(sToastsPrinted)), "text"));
    }

    private static int sToastsPrinted;

    private static void collect(View view, List<String> texts) {
        // Invisible and gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // Empty fields report their hint instead, so input boxes still appear in the listing.
            CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (text != null && text.length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
