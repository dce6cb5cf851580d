package com.quadenia;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.quadenia.server.Backend;
import com.quadenia.ui.main.MainActivity;
import com.quadenia.ui.project.DetailFragment;
import com.quadenia.ui.project.ProjectDetailActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared steps of the resume and hiring tests: signing in as the seed account,
 * opening a project or the main screen, finding the fragment on screen, reading and clicking texts,
 * and turning the wheels of the date/time picker dialogs.
 */
public final class HiringScreens {

    private HiringScreens() {
    }

    /** Signs the seed account in as an earlier login would have. */
    public static void signIn(Backend backend) {
        BackendRule.signIn(backend, backend.seedAccount());
    }

    /** Opens a project as RecruitFragment's rows do and waits for its detail. */
    public static ProjectDetailActivity openProject(int groupId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectDetailActivity.class)
                .putExtra("ProjectId", groupId);
        ProjectDetailActivity activity = Robolectric.buildActivity(ProjectDetailActivity.class, intent).setup().get();
        BackendRule.waitUntil(() -> activity.findFragment(DetailFragment.class).getProjectDetail() != null);
        return activity;
    }

    /** Opens the main screen on its personal-centre tab. */
    public static MainActivity openCentre() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BackendRule.waitUntil(() -> activity.findViewById(R.id.tv_tab_centre) != null);
        tap(activity.findViewById(R.id.tv_tab_centre));
        return activity;
    }

    /** Waits until a fragment of that class is on screen (anywhere in the fragment tree). */
    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        List<T> found = new ArrayList<>();
        BackendRule.waitUntil(() -> {
            found.clear();
            find(activity.getSupportFragmentManager(), type, found);
            return !found.isEmpty();
        });
        return found.get(0);
    }

    private static <T extends Fragment> void find(FragmentManager fm, Class<T> type, List<T> into) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null && f.getView().isShown()) into.add(type.cast(f));
            if (f.isAdded()) find(f.getChildFragmentManager(), type, into);
        }
    }

    /** The text of a TextView by id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits for a shown view with exactly that text under the activity's window and taps it. */
    public static void click(FragmentActivity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    /** Taps the entry with that text in the popup open over the activity (the content view's top child). */
    public static void clickInPopup(FragmentActivity activity, String text) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        click(content.getChildAt(content.getChildCount() - 1), text);
    }

    /** Waits for a shown view with exactly that text under root and taps it. */
    public static void click(View root, String text) {
        List<View> found = new ArrayList<>();
        BackendRule.waitUntil(() -> {
            found.clear();
            withText(root, text, found);
            return !found.isEmpty();
        });
        View v = found.get(0);
        while (!v.isClickable()) v = (View) v.getParent();
        tap(v);
    }

    private static void withText(View v, String text, List<View> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) withText(((ViewGroup) v).getChildAt(i), text, out);
        }
    }

    /** Waits until the list shows at least one row, then taps the row at position. */
    public static void clickRow(RecyclerView list, int position) {
        BackendRule.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * Taps the row and goes back before anything else runs on the main thread, so the screen it
     * opened gets its first reply only after it has gone.
     */
    public static void clickRowAndLeaveAtOnce(FragmentActivity activity, RecyclerView list, int position,
                                              Class<? extends Fragment> opened) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(opened.getName()));
        assertTrue(activity.getSupportFragmentManager().popBackStackImmediate());
        BackendRule.idleUntil(() -> false, 500);
    }

    /** Turns the wheels of the picker dialog shown last (year, month, day or hour, minute) and confirms. */
    public static void pick(int... values) {
        BackendRule.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(dialog.getWindow().getDecorView(), wheels);
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
            // the wheel's own listener re-limits the wheels after it, as turning it by hand would
            NumberPicker.OnValueChangeListener turned = shadowOf(wheels.get(i)).getOnValueChangeListener();
            if (turned != null) turned.onValueChange(wheels.get(i), 0, values[i]);
        }
        // the dialog hands the press to its listener through the main loop
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static void wheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /**
     * Taps a view and lets the main loop run: ButterKnife's click listeners ignore every tap (in the
     * whole process) until the previous tap's re-enable, posted on the loop, has run.
     */
    public static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity a tap on a phone action opened, for the dialer checks. */
    public static Intent nextStarted(FragmentActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
