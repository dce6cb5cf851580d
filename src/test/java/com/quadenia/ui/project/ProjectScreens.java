package com.quadenia.ui.project;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quadenia.BackendRule;
import com.quadenia.R;
import com.quadenia.server.Backend;
import com.quadenia.ui.main.MainActivity;
import com.quadenia.utils.Constants;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared steps of the project-detail tests: the seed account signed in with the dictionaries the
 * splash keeps, a project of its own in the store, and the way from the project list
 * (RecruitFragment) into ProjectDetailActivity.
 */
final class ProjectScreens {

    private ProjectScreens() {
    }

    /** Signs the seed account in as a finished login leaves it, with the splash's dictionaries. */
    static void signIn(Backend backend) {
        BackendRule.signIn(backend, backend.seedAccount());
        String[][] payment = {{"1", "日结"}, {"2", "周结"}, {"3", "月结"}, {"4", "完工结"}};
        String[][] unit = {{"1", "元/小时"}, {"2", "元/天"}, {"3", "元/月"}};
        String[][] welfare = {{"1", "包吃"}, {"2", "包住"}, {"3", "交通补贴"}};
        String[][] jobtype = {{"1", "长期"}, {"2", "短期"}, {"3", "实习"}};
        for (String[] e : payment) SPUtils.getInstance(Constants.QUADENIA_PAYMENT).put(e[0], e[1], true);
        for (String[] e : unit) SPUtils.getInstance(Constants.QUADENIA_SALARYUNIT).put(e[0], e[1], true);
        for (String[] e : welfare) SPUtils.getInstance(Constants.QUADENIA_WELFARE).put(e[0], e[1], true);
        for (String[] e : jobtype) SPUtils.getInstance(Constants.QUADENIA_JOBTYPE).put(e[0], e[1], true);
    }

    /** A short-term project of the seed account, published as its company, in the P3 shape. */
    static JsonObject addProject(Backend backend, String name) {
        JsonObject row = JsonParser.parseString("{\"group_name\":\"" + name + "\",\"number\":5,"
                + "\"salary\":\"150\",\"salary_unit\":2,\"payment\":1,\"jobtype\":2,\"publish_way\":1,"
                + "\"welfare_grp\":\"1,2\",\"job_content\":\"负责门店促销\",\"work_time\":\"09:00\","
                + "\"outwork_time\":\"18:00\",\"job_begdate\":\"2020-05-01\",\"job_enddate\":\"2020-05-05\","
                + "\"position\":{\"position_id\":173,\"position_parent_id\":172,\"position_title\":\"促销员\"},"
                + "\"job_address\":{\"adcode\":310104,\"province\":\"上海市\",\"city\":\"上海市\","
                + "\"district\":\"徐汇区\",\"address\":\"漕溪北路88号\",\"house_num\":\"3楼\","
                + "\"lat\":\"31.19\",\"lng\":\"121.43\"},"
                + "\"company_info\":{\"company_id\":1,\"comp_name\":\"星河人力资源有限公司\"},"
                + "\"creator_info\":{\"user_name\":\"王经理\"}}").getAsJsonObject();
        row.addProperty("owner_id", backend.seedAccount().id);
        return backend.insert("projects", "group_id", row);
    }

    /** A job post of the project as the app's J2 leaves it. */
    static JsonObject addPost(Backend backend, JsonObject project, String title, int status) {
        JsonObject row = new JsonObject();
        row.add("group_id", project.get("group_id"));
        row.addProperty("title", title);
        row.addProperty("require", "能吃苦耐劳");
        row.addProperty("subject_status_ext", status);
        row.addProperty("creator_id", backend.seedAccount().id);
        row.addProperty("created_at", "2020-04-20 10:00:00");
        row.addProperty("browse_count", 3);
        return backend.insert("posts", "subject_id", row);
    }

    /** Activities the test started; closed after it so none keeps listening (EventBus, Pusher). */
    private static final List<ActivityController<?>> sStarted = new ArrayList<>();

    /** Starts the activity as the system would for the intent (null: a plain launch). */
    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        sStarted.add(controller);
        return controller.setup().get();
    }

    /** Destroys what the test started, newest first. */
    static void closeAll() {
        for (int i = sStarted.size() - 1; i >= 0; i--) {
            ActivityController<?> c = sStarted.get(i);
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        sStarted.clear();
    }

    /** Opens the app on the project list and taps the project's row, as the user would. */
    static ProjectDetailActivity openFromList(String projectName) {
        MainActivity main = launch(MainActivity.class, null);
        BackendRule.waitUntil(() -> rowWithText(main.findViewById(R.id.rv_data), projectName) != null);
        rowWithText(main.findViewById(R.id.rv_data), projectName).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ProjectDetailActivity.class.getName(), next.getComponent().getClassName());
        ProjectDetailActivity detail = launch(ProjectDetailActivity.class, next);
        BackendRule.waitUntil(() -> detailFragment(detail).getProjectDetail() != null);
        return detail;
    }

    static DetailFragment detailFragment(FragmentActivity activity) {
        return find(activity.getSupportFragmentManager().getFragments(), DetailFragment.class);
    }

    /** The page of DetailFragment's pager of that class, or null before the pager made it. */
    static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        return find(detailFragment(activity).getChildFragmentManager().getFragments(), type);
    }

    /** The fragment of that class started on the activity's stack, or null. */
    static <T extends Fragment> T started(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(Iterable<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** Taps the tab with that title on the project's SlidingTabLayout. */
    static void selectTab(FragmentActivity activity, String title) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) detailFragment(activity).getView()
                .findViewById(R.id.tlayout_project_detail)).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (title.equals(((TextView) tabs.getChildAt(i)).getText().toString())) tabs.getChildAt(i).performClick();
        }
    }

    /** The view of a shown dialog fragment (TDialog) on any fragment manager that holds the view id, or null. */
    static View dialogWith(FragmentActivity activity, int viewId) {
        return dialogWith(activity.getSupportFragmentManager().getFragments(), viewId);
    }

    private static View dialogWith(List<Fragment> fragments, int viewId) {
        for (Fragment f : fragments) {
            if (f instanceof DialogFragment && f.getView() != null && f.getView().findViewById(viewId) != null)
                return f.getView().findViewById(viewId);
            View inChild = f.isAdded() ? dialogWith(f.getChildFragmentManager().getFragments(), viewId) : null;
            if (inChild != null) return inChild;
        }
        return null;
    }

    /** Taps a view and lets the main loop run, so ButterKnife's debounce is over before the next tap. */
    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list row (item view) showing that text, or null. */
    static View rowWithText(RecyclerView list, String text) {
        if (list == null) return null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (hasText(row, text)) return row;
        }
        return null;
    }

    /** The texts of the list's rows that show a title (tv_title), in order. */
    static java.util.List<String> titles(RecyclerView list) {
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null) titles.add(title.getText().toString());
        }
        return titles;
    }

    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
