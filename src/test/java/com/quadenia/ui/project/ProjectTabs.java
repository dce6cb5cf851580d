package com.quadenia.ui.project;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadenia.BackendRule;
import com.quadenia.server.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Test helper: opens a project's detail as RecruitFragment does (ProjectDetailActivity, "ProjectId")
 * for the signed-in seed account, picks a tab, and finds views and the fragment on top.
 */
final class ProjectTabs {

    private ProjectTabs() {
    }

    /** Signs the seed account in, opens the project and waits for its detail (P3). */
    static ProjectDetailActivity open(Backend backend, int projectId) {
        BackendRule.signIn(backend, backend.seedAccount());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectDetailActivity.class)
                .putExtra("ProjectId", projectId);
        ProjectDetailActivity activity = Robolectric.buildActivity(ProjectDetailActivity.class, intent).setup().get();
        DetailFragment detail = activity.findFragment(DetailFragment.class);
        BackendRule.waitUntil(() -> detail.getProjectDetail() != null);
        return activity;
    }

    /** Taps the tab with that title and waits until its page is on screen. */
    static <T extends Fragment> T tab(ProjectDetailActivity activity, String title, Class<T> page) {
        DetailFragment detail = activity.findFragment(DetailFragment.class);
        click(text(detail.getView(), title));
        BackendRule.waitUntil(() -> {
            for (Fragment f : detail.getChildFragmentManager().getFragments()) {
                if (page.isInstance(f) && f.getUserVisibleHint() && f.getView() != null) return true;
            }
            return false;
        });
        for (Fragment f : detail.getChildFragmentManager().getFragments()) {
            if (page.isInstance(f) && f.getUserVisibleHint()) return page.cast(f);
        }
        throw new AssertionError(page.getName());
    }

    /** The fragment started last on the activity's stack (DetailFragment when none was started). */
    static SupportFragment top(ProjectDetailActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof SupportFragment) return (SupportFragment) fragments.get(i);
        }
        return null;
    }

    /** Taps the view and lets the main loop run, so the next tap is not swallowed as a double tap. */
    static void click(View v) {
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the fragment of that class is on top with its view, and returns it. */
    static <T extends SupportFragment> T waitTop(ProjectDetailActivity activity, Class<T> cls) {
        BackendRule.waitUntil(() -> cls.isInstance(top(activity)) && top(activity).getView() != null
                && !top(activity).isHidden());
        return cls.cast(top(activity));
    }

    /** The first shown TextView under root whose text is exactly that, or null. */
    static TextView findText(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, text, found);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Like findText, but fails when there is none. */
    static TextView text(View root, String text) {
        TextView tv = findText(root, text);
        if (tv == null) throw new AssertionError("no text \"" + text + "\"");
        return tv;
    }

    /** The list row (the RecyclerView's child) that holds the view. */
    static View row(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** All shown texts under root, in layout order. */
    static List<String> texts(View root) {
        List<TextView> found = new ArrayList<>();
        collect(root, null, found);
        List<String> texts = new ArrayList<>();
        for (TextView tv : found) texts.add(tv.getText().toString());
        return texts;
    }

    private static void collect(View v, String text, List<TextView> into) {
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && (text == null || text.equals(((TextView) v).getText().toString())))
            into.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), text, into);
        }
    }
}
