package com.quadenia.ui.detail;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadenia.BackendRule;
import com.quadenia.R;
import com.quadenia.server.Backend;
import com.quadenia.ui.main.MainActivity;
import com.timmy.tdialog.TDialog;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Steps the onboarding tests (company, real name, personal info) share. */
public final class Steps {

    /** Activities the current test opened, destroyed when it ends (MainActivity's Pusher disconnects). */
    private static final List<ActivityController<?>> sOpened = new ArrayList<>();

    private Steps() {
    }

    /** Starts the activity as the system would and keeps it for {@link #settle}. */
    public static <A extends Activity> A open(Class<A> type) {
        ActivityController<A> controller = Robolectric.buildActivity(type).setup();
        sOpened.add(controller);
        return controller.get();
    }

    /** MainActivity of the signed-in account with the centre tab open. */
    public static MainActivity openCentre(Backend backend, Backend.Account account) {
        BackendRule.signIn(backend, account);
        MainActivity main = open(MainActivity.class);
        BackendRule.waitUntil(() -> main.findViewById(R.id.tv_tab_centre) != null);
        main.findViewById(R.id.tv_tab_centre).performClick();
        return main;
    }

    /** The visible fragment of that class on the activity's manager once it is shown. */
    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        BackendRule.waitUntil(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag(type.getName());
            return f != null && f.isResumed() && !f.isHidden() && f.getView() != null;
        });
        return type.cast(activity.getSupportFragmentManager().findFragmentByTag(type.getName()));
    }

    /** Clicks the view with that id in the open TDialog that has one. */
    public static void clickInDialog(FragmentActivity activity, int id) {
        BackendRule.waitUntil(() -> dialogView(activity, id) != null);
        dialogView(activity, id).performClick();
    }

    /** The view with that id in an open TDialog, or null. */
    public static View dialogView(FragmentActivity activity, int id) {
        return dialogView(activity.getSupportFragmentManager(), id);
    }

    /** Also searches the child managers, where pager pages show their dialogs. */
    private static View dialogView(FragmentManager fm, int id) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof TDialog && f.getView() != null && f.getView().findViewById(id) != null)
                return f.getView().findViewById(id);
            View inChild = f.isAdded() ? dialogView(f.getChildFragmentManager(), id) : null;
            if (inChild != null) return inChild;
        }
        return null;
    }

    /** Clicks the first view under root that shows exactly that text. */
    public static void clickText(View root, String text) {
        View v = withText(root, text);
        assertNotNull(text, v);
        v.performClick();
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Picks an image from the album as the user would: taps the view, chooses 相册 in the sheet when
     * one opens, grants storage and answers the system picker with a new file. Returns the bytes.
     */
    public static byte[] pickImage(FragmentActivity activity, View trigger, boolean sheet) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ShadowActivity shadow = shadowOf(activity);
        while (shadow.getNextStartedActivityForResult() != null) ;
        trigger.performClick();
        if (sheet) clickInDialog(activity, R.id.tv_album);
        BackendRule.waitUntil(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
        byte[] bytes = ("image " + System.nanoTime()).getBytes(StandardCharsets.UTF_8);
        File file = new File(app.getCacheDir(), "pick_" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        shadow.receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return bytes;
    }

    /**
     * Ends a test quietly: idles the main looper (ButterKnife re-enables clicks on the next turn)
     * until no request has reached the replacement for 300 ms, then destroys the activities it
     * opened, so nothing of this test lands in the next.
     */
    public static void settle(Backend backend) {
        quiet(backend);
        for (ActivityController<?> controller : sOpened) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        sOpened.clear();
        quiet(backend);
    }

    private static void quiet(Backend backend) {
        int seen = -1;
        for (int quiet = 0, round = 0; quiet < 3 && round < 50; round++) {
            BackendRule.idleUntil(() -> false, 100);
            int now = backend.requests();
            quiet = now == seen ? quiet + 1 : 0;
            seen = now;
        }
    }

    /** The bytes the replacement serves at that URL (as Glide would load them). */
    public static byte[] fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }
}
