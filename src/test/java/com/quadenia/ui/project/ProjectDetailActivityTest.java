/*
 * Robolectric tests that open a stored project's detail screen by tapping its row in the project
 * list, then check what the screen shows and what an edit writes back. Before each test, signIn
 * stores the account and its code-to-label dictionaries, and addProject inserts the project row,
 * which mProject keeps. After each test, closeAll destroys every activity that
 * ProjectScreens.launch started. The edit test goes from the detail screen to the edit activity,
 * through the payment picker dialog and the map address page, and saves. It then waits for the
 * detail screen to reload and reads the saved values from the same row object.
 */
package com.quadenia.ui.project;

import static com.quadenia.ui.project.ProjectScreens.detailFragment;
import static com.quadenia.ui.project.ProjectScreens.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;
import com.quadenia.BackendRule;
import com.quadenia.R;
import com.quadenia.ui.detail.address.AddressNewFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** A project's detail opened from the project list, and editing the project. */
@RunWith(RobolectricTestRunner.class)
public class ProjectDetailActivityTest {

    @Rule
    public BackendRule server = new BackendRule();

    /**
     * The row that addProject inserted. The edit test asserts on this object after saving, so it
     * relies on the backend updating the stored row in place.
     */
    private JsonObject mProject;

    @Before
    public void signIn() {
        ProjectScreens.signIn(server.backend);
        // Both tests look the project up in the list by this exact name, so the name must match
        // the text passed to openFromList.
        mProject = ProjectScreens.addProject(server.backend, "五一促销活动");
    }

    @After
    public void closeScreens() {
        // Destroys the started activities newest first, so a detail screen never outlives the list
        // screen that opened it.
        ProjectScreens.closeAll();
    }

    /**
     * Throws if the id is absent from the layout or is not a TextView, which fails the test at
     * that step instead of comparing against null.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void rowOpensDetailWithSixTabsAndTheProject() {
        // openFromList returns only once the detail fragment holds the loaded project, so the
        // title below can be read without waiting.
        ProjectDetailActivity activity = ProjectScreens.openFromList("五一促销活动");
        DetailFragment detail = detailFragment(activity);
        assertEquals("五一促销活动", text(detail.getView(), R.id.tv_title));
        // The SlidingTabLayout's first child holds one view per tab, so its child count is the
        // number of pages. selectTab relies on the same structure.
        assertEquals(6, ((ViewGroup) ((ViewGroup) detail.getView().findViewById(R.id.tlayout_project_detail))
                .getChildAt(0)).getChildCount());
        // the loading dialog shows as the screen appears and closes after half a second
        assertTrue(detail.mLoadingDialog.getDialog().isShowing());
        // Advances the main looper's clock 600 ms, past the half-second delay, so the scheduled
        // dismiss runs. The check below accepts either a cleared dialog or a hidden one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(detail.mLoadingDialog.getDialog() == null || !detail.mLoadingDialog.getDialog().isShowing());

        View info = page(activity, Detail1Fragment.class).getView();
        // Only the job name is polled. The other fields are read directly afterwards, so this
        // relies on the page filling them all in the same pass.
        BackendRule.waitUntil(() -> "促销员".equals(text(info, R.id.tv_jobname)));
        // Built from salary "150" and salary_unit 2, which the salary-unit dictionary stored in
        // signIn maps to 元/天.
        assertEquals("150元/天", text(info, R.id.tv_wage));
        // payment 1 maps to 日结, and jobtype 2 maps to 短期 in the next line.
        assertEquals("日结", text(info, R.id.tv_payment));
        assertEquals("短期", text(info, R.id.tv_jobtype));
        assertEquals("2020-05-01", text(info, R.id.tv_timebegan));
        assertEquals("2020-05-05", text(info, R.id.tv_timeend));
        // work_time 09:00 and outwork_time 18:00, joined with a dash.
        assertEquals("09:00-18:00", text(info, R.id.tv_jobtime));
        // The seeded street address followed by house_num 3楼, with no separator.
        assertEquals("漕溪北路88号3楼", text(info, R.id.tv_address));
        assertEquals("负责门店促销", text(info, R.id.tv_content));
    }

    @Test
    public void editSavesTheProjectAndDetailReloadsOnFirstTab() {
        ProjectDetailActivity activity = ProjectScreens.openFromList("五一促销活动");
        ProjectScreens.selectTab(activity, "招聘");
        SlidingTabLayout tabs = detailFragment(activity).getView().findViewById(R.id.tlayout_project_detail);
        // 招聘 is the second tab, so a selected index of 1 confirms the tap reached it.
        BackendRule.waitUntil(() -> tabs.getCurrentTab() == 1);

        detailFragment(activity).getView().findViewById(R.id.iv_edit).performClick();
        // getNextStartedActivity removes the intent from the queue. launch then registers the edit
        // activity so closeAll destroys it too.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProjectEditActivity.class.getName(), next.getComponent().getClassName());
        ProjectEditActivity edit = ProjectScreens.launch(ProjectEditActivity.class, next);
        BackendRule.waitUntil(() -> edit.findViewById(R.id.et_name) != null
                && "五一促销活动".equals(((EditText) edit.findViewById(R.id.et_name)).getText().toString()));
        assertEquals("日结", ((TextView) edit.findViewById(R.id.tv_payment)).getText().toString());

        ((EditText) edit.findViewById(R.id.et_name)).setText("五一促销活动二期");
        // payment through the same picker as creation
        edit.findViewById(R.id.clayout_payment).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        NumberPicker wheel = findWheel(picker.getWindow().getDecorView());
        // Value 1 is expected to land on 周结, which the backend stores as payment 2 (see the
        // asserts at the end).
        wheel.setValue(1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BackendRule.waitUntil(() -> "周结".equals(((TextView) edit.findViewById(R.id.tv_payment)).getText().toString()));
        // the address moves to another district through the map picker
        ProjectNewScreens.geocoderAnswers(ProjectNewScreens.address("浙江省杭州市西湖区文三路90号",
                "浙江省", "杭州市", "西湖区", "330106", 30.2799, 120.1295));
        // The geocoder answer must be set before the map page opens, because the page fills its
        // fields from that answer.
        edit.findViewById(R.id.clayout_address).performClick();
        AddressNewFragment map = ProjectNewScreens.shown(edit, AddressNewFragment.class);
        // The old address has to reach et_general first. Otherwise the text typed next could be
        // overwritten when the page fills in.
        BackendRule.waitUntil(() -> !ProjectNewScreens.text(map, R.id.et_general).isEmpty());
        // the old address keeps its field; the user types the new street
        ((EditText) ProjectNewScreens.view(map, R.id.et_general)).setText("文三路90号");
        ProjectNewScreens.tap(map, R.id.tv_ok);
        BackendRule.waitUntil(() -> ((TextView) edit.findViewById(R.id.tv_address)).getText().toString().contains("文三路"));
        edit.findViewById(R.id.tv_ok).performClick();

        // Saving finishes the edit activity. The detail screen must then reload: new title, back
        // on the first tab, and the new payment label.
        BackendRule.waitUntil(edit::isFinishing);
        BackendRule.waitUntil(() -> "五一促销活动二期".equals(text(detailFragment(activity).getView(), R.id.tv_title)));
        BackendRule.waitUntil(() -> tabs.getCurrentTab() == 0);
        BackendRule.waitUntil(() -> "周结".equals(text(page(activity, Detail1Fragment.class).getView(), R.id.tv_payment)));
        assertEquals("五一促销活动二期", mProject.get("group_name").getAsString());
        assertEquals(2, mProject.get("payment").getAsInt());
        assertEquals("促销员", mProject.getAsJsonObject("position").get("position_title").getAsString());
        JsonObject place = mProject.getAsJsonObject("job_address");
        // Province, city and district come from the geocoder answer, not from the typed street.
        assertEquals("浙江省 杭州市 西湖区", place.get("province").getAsString() + " "
                + place.get("city").getAsString() + " " + place.get("district").getAsString());
        // Only the edit activity closes; the detail screen stays open under it.
        assertFalse(activity.isFinishing());
    }

    /**
     * Depth-first search that returns the first NumberPicker under v, or null if there is none.
     * Unlike ProjectNewScreens.collect, it does not check visibility.
     */
    private static NumberPicker findWheel(View v) {
        if (v instanceof NumberPicker) return (NumberPicker) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NumberPicker found = findWheel(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
