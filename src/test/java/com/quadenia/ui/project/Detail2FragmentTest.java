/*
 * Tests the recruit tab of ProjectDetailActivity. It covers publishing and saving job posts, the
 * real-name gate before publishing, the form's title and length checks, paging, a post's detail
 * with its map, and the operation sheet's edit, on/off and delete actions. signIn adds a project
 * for the seed account before each test, and openPosts launches the project screen with that
 * project's group_id, selects the tab and waits for the first page. Each action is checked both in
 * the adapter's rows and in the backend's posts table, where subject_status_ext is 2 after
 * publishing and 1 after saving or switching off.
 */
package com.quadenia.ui.project;

import static com.quadenia.ui.project.ProjectScreens.dialogWith;
import static com.quadenia.ui.project.ProjectScreens.page;
import static com.quadenia.ui.project.ProjectScreens.rowWithText;
import static com.quadenia.ui.project.ProjectScreens.started;
import static com.quadenia.ui.project.ProjectScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.quadenia.BackendRule;
import com.quadenia.R;
import com.quadenia.adapter.rv.RecruitInfoAdapter;
import com.quadenia.item.http.InfoModel;
import com.quadenia.ui.detail.Steps;
import com.quadenia.ui.detail.info.InfoDetailFragment;
import com.quadenia.ui.detail.info.InfoEditFragment;
import com.quadenia.ui.detail.info.InfoNewFragment;
import com.quadenia.ui.detail.realname.RealNameFragment;
import com.quadenia.ui.detail.realname.UnderReviewFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * On the project's "招聘" tab (Detail2Fragment): publish or save a job post, the
 * real-name gate (215), the post form's own checks, the paged list and one post with its map,
 * editing, switching on/off and deleting a post.
 */
@RunWith(RobolectricTestRunner.class)
public class Detail2FragmentTest {

    @Rule
    public BackendRule server = new BackendRule();

    /**
     * The project row added in signIn; its group_id selects the screen, and the posts belong to
     * it.
     */
    private JsonObject mProject;

    @Before
    public void signIn() throws Exception {
        ProjectScreens.signIn(server.backend);
        mProject = ProjectScreens.addProject(server.backend, "五一促销活动");
    }

    @After
    public void closeScreens() {
        ProjectScreens.closeAll();
    }

    /** The project screen as RecruitFragment opens it, on the "招聘" tab with the first page loaded. */
    private ProjectDetailActivity openPosts() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectDetailActivity.class)
                .putExtra("ProjectId", mProject.get("group_id").getAsInt());
        ProjectDetailActivity activity = ProjectScreens.launch(ProjectDetailActivity.class, intent);
        // The project detail must be loaded before the tabs can be switched.
        BackendRule.waitUntil(() -> ProjectScreens.detailFragment(activity).getProjectDetail() != null);
        ProjectScreens.selectTab(activity, "招聘");
        // Waits until the tab's page exists and is the visible one.
        BackendRule.waitUntil(() -> page(activity, Detail2Fragment.class) != null
                && page(activity, Detail2Fragment.class).getUserVisibleHint());
        // An empty list still holds one item, its empty view, so this only waits for the first
        // load.
        BackendRule.waitUntil(() -> list(activity).getAdapter().getItemCount() > 0);
        return activity;
    }

    private static RecyclerView list(ProjectDetailActivity activity) {
        return page(activity, Detail2Fragment.class).getView().findViewById(R.id.rv_data);
    }

    private static List<InfoModel.DataBean> rows(ProjectDetailActivity activity) {
        return ((RecruitInfoAdapter) list(activity).getAdapter()).getData();
    }

    /** Opens the empty list's "publish" view and fills in the post form. */
    private static InfoNewFragment newPost(ProjectDetailActivity activity, String title, String requirement) {
        // The empty view lives inside the list, so this helper works only while there are no
        // posts.
        View empty = list(activity).findViewById(R.id.ll_nodata);
        assertNotNull(empty);
        tap(empty);
        BackendRule.waitUntil(() -> started(activity, InfoNewFragment.class) != null
                && started(activity, InfoNewFragment.class).getView() != null);
        View form = started(activity, InfoNewFragment.class).getView();
        // The form shows the project's name, confirming it was opened for this project.
        assertEquals("五一促销活动", ((TextView) form.findViewById(R.id.tv_name)).getText().toString());
        ((EditText) form.findViewById(R.id.et_recruittitle)).setText(title);
        ((EditText) form.findViewById(R.id.et_requirement)).setText(requirement);
        return started(activity, InfoNewFragment.class);
    }

    /** Opens the operation sheet of the row with that title and taps one of its actions. */
    private static void operate(ProjectDetailActivity activity, String title, int action) {
        // Each row has its own operation button, which opens a sheet of actions.
        tap(rowWithText(list(activity), title).findViewById(R.id.clayout_operation));
        // The sheet appears asynchronously.
        BackendRule.waitUntil(() -> dialogWith(activity, action) != null);
        tap(dialogWith(activity, action));
    }

    private List<JsonObject> posts() {
        return server.backend.table("posts");
    }

    @Test
    public void publishShowsThePostInTheList() {
        ProjectDetailActivity activity = openPosts();
        tap(newPost(activity, "周末促销员", "周末两天").getView().findViewById(R.id.btn_post));

        // Publishing asks for a confirmation first.
        BackendRule.waitUntil(() -> dialogWith(activity, R.id.tv_ok) != null);
        tap(dialogWith(activity, R.id.tv_ok));
        BackendRule.waitUntil(() -> started(activity, InfoNewFragment.class) == null);
        BackendRule.waitUntil(() -> rows(activity).size() == 1);
        assertEquals("周末促销员", rows(activity).get(0).getTitle());
        // A published post is stored with status 2.
        assertEquals(2, posts().get(0).get("subject_status_ext").getAsInt());
        assertEquals("周末两天", posts().get(0).get("require").getAsString());
    }

    @Test
    public void notRealNamePublishOffersRealNameVerification() throws Exception {
        // A certify value of 0 leaves the seed account unverified, so publishing runs into the
        // real-name gate.
        server.backend.seedAccount().certify = 0;
        ProjectDetailActivity activity = openPosts();
        tap(newPost(activity, "周末促销员", "").getView().findViewById(R.id.btn_post));

        BackendRule.waitUntil(() -> dialogWith(activity, R.id.tv_go_realname) != null);
        tap(dialogWith(activity, R.id.tv_go_realname));
        RealNameFragment realName = Steps.shown(activity, RealNameFragment.class);
        // Nothing is posted while the gate blocks the publish.
        assertTrue(posts().isEmpty());

        // real-name verification from here (code 1): the review screen's OK leads back to the form, still filled in
        View form = realName.getView();
        ((EditText) form.findViewById(R.id.et_name)).setText("王经理");
        ((EditText) form.findViewById(R.id.et_idcode)).setText("11010519491231002X");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000001");
        tap(form.findViewById(R.id.tv_getcode));
        // The backend records the SMS code it sent, and the test types that code back.
        BackendRule.waitUntil(() -> server.backend.smsCode("13800000001") != null);
        ((EditText) form.findViewById(R.id.et_code)).setText(server.backend.smsCode("13800000001"));
        // Both ID card images are picked before saving.
        Steps.pickImage(activity, form.findViewById(R.id.iv_idcard_front), true);
        Steps.pickImage(activity, form.findViewById(R.id.iv_idcard_back), true);
        tap(form.findViewById(R.id.tv_save));
        tap(Steps.shown(activity, UnderReviewFragment.class).getView().findViewById(R.id.tv_ok));
        // The form comes back still filled in, and the review screen is gone from the stack.
        InfoNewFragment back = Steps.shown(activity, InfoNewFragment.class);
        assertEquals("周末促销员", ((EditText) back.getView().findViewById(R.id.et_recruittitle)).getText().toString());
        assertNull(started(activity, UnderReviewFragment.class));
        // Submitting the verification sets certify to 1.
        assertEquals(1, server.backend.seedAccount().certify);
    }

    @Test
    public void postFormChecksTitleAndLengthThenSaves() {
        ProjectDetailActivity activity = openPosts();
        View form = newPost(activity, "", "").getView();
        // The request count is taken before the checks, to show that the refused taps sent
        // nothing.
        int requests = server.backend.requests();
        tap(form.findViewById(R.id.btn_post));
        // An empty title is refused with a toast.
        assertEquals(activity.getString(R.string.toast_no_title), ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.et_recruittitle)).setText("周末促销员");
        StringBuilder tooLong = new StringBuilder();
        // 801 characters, one more than the 800 that are accepted below.
        for (int i = 0; i < 801; i++) tooLong.append('字');
        ((EditText) form.findViewById(R.id.et_requirement)).setText(tooLong);
        // The length counter shows the count as typed, even when it is over the limit.
        assertEquals("801", ((TextView) form.findViewById(R.id.tv_length)).getText().toString());
        tap(form.findViewById(R.id.tv_save));
        assertEquals(activity.getString(R.string.toast_word_exceed), ShadowToast.getTextOfLatestToast());
        // Neither refusal sent a request.
        assertEquals(requests, server.backend.requests());

        ((EditText) form.findViewById(R.id.et_requirement)).setText(tooLong.substring(1));
        tap(form.findViewById(R.id.tv_save));
        BackendRule.waitUntil(() -> started(activity, InfoNewFragment.class) == null);
        BackendRule.waitUntil(() -> rows(activity).size() == 1);
        // Saving stores status 1 rather than the published 2.
        assertEquals(1, posts().get(0).get("subject_status_ext").getAsInt());
        assertEquals(800, posts().get(0).get("require").getAsString().length());
    }

    @Test
    public void listPagesAndRowOpensThePostWithItsMap() {
        // Twelve published posts; with 10 rows per page, 2 are left for page 2.
        for (int i = 1; i <= 12; i++) ProjectScreens.addPost(server.backend, mProject, "岗位" + i, 2);
        ProjectDetailActivity activity = openPosts();
        assertEquals(10, rows(activity).size());
        // Newest first, so the last post added heads the list.
        assertEquals("岗位12", rows(activity).get(0).getTitle());
        // reaching the end of the list loads page 2
        RecyclerView list = list(activity);
        // Scrolling to the end loads the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        BackendRule.waitUntil(() -> rows(activity).size() == 12);
        assertEquals("岗位1", rows(activity).get(11).getTitle());

        list.scrollToPosition(0);
        // After scrolling back, the first row is laid out again and can be tapped.
        BackendRule.waitUntil(() -> rowWithText(list, "岗位12") != null);
        tap(rowWithText(list, "岗位12").findViewById(R.id.clayout_info));
        BackendRule.waitUntil(() -> started(activity, InfoDetailFragment.class) != null
                && started(activity, InfoDetailFragment.class).getView() != null);
        View post = started(activity, InfoDetailFragment.class).getView();
        BackendRule.waitUntil(() -> "岗位12".equals(((TextView) post.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals("促销员", ((TextView) post.findViewById(R.id.tv_jobname)).getText().toString());
        assertEquals("150元/天", ((TextView) post.findViewById(R.id.tv_wage)).getText().toString());
        assertEquals("上海市-徐汇区", ((TextView) post.findViewById(R.id.tv_district)).getText().toString());
        assertEquals("能吃苦耐劳", ((TextView) post.findViewById(R.id.tv_requirement)).getText().toString());
        TextureMapView map = post.findViewById(R.id.tmapview);
        LatLng target = map.getMap().getCameraPosition().target;
        // The map camera targets the post's point, within 1e-6 degrees.
        assertEquals(31.19, target.latitude, 1e-6);
        assertEquals(121.43, target.longitude, 1e-6);
        // The address appears as text somewhere inside the map view's children.
        assertNotNull(rowWithTextIn(map, "漕溪北路88号3楼"));
    }

    @Test
    public void editChangesThePostAndTheListReloads() {
        ProjectScreens.addPost(server.backend, mProject, "周末促销员", 1);
        ProjectDetailActivity activity = openPosts();
        operate(activity, "周末促销员", R.id.tv_edit);
        BackendRule.waitUntil(() -> started(activity, InfoEditFragment.class) != null
                && started(activity, InfoEditFragment.class).getView() != null);
        View form = started(activity, InfoEditFragment.class).getView();
        EditText requirement = form.findViewById(R.id.et_requirement);
        // The requirement arrives after the form opens, so it is polled.
        BackendRule.waitUntil(() -> "能吃苦耐劳".equals(requirement.getText().toString()));
        assertEquals("周末促销员", ((EditText) form.findViewById(R.id.et_recruittitle)).getText().toString());

        ((EditText) form.findViewById(R.id.et_recruittitle)).setText("周末理货员");
        requirement.setText("会用扫码枪");
        tap(form.findViewById(R.id.btn_post));
        BackendRule.waitUntil(() -> started(activity, InfoEditFragment.class) == null);
        BackendRule.waitUntil(() -> "周末理货员".equals(rows(activity).get(0).getTitle()));
        // Submitting the edit with btn_post publishes the post, giving status 2.
        assertEquals(2, rows(activity).get(0).getSubject_status_ext());
        assertEquals("会用扫码枪", posts().get(0).get("require").getAsString());
    }

    @Test
    public void sheetSwitchesThePostOnAndOff() {
        JsonObject post = ProjectScreens.addPost(server.backend, mProject, "周末促销员", 1);
        ProjectDetailActivity activity = openPosts();
        // Switching on moves the status from 1 to 2, both in the row and in the stored post.
        operate(activity, "周末促销员", R.id.tv_on);
        BackendRule.waitUntil(() -> rows(activity).get(0).getSubject_status_ext() == 2);
        assertEquals(2, post.get("subject_status_ext").getAsInt());

        // Waits for the sheet to close before opening it again.
        BackendRule.waitUntil(() -> dialogWith(activity, R.id.tv_off) == null);
        operate(activity, "周末促销员", R.id.tv_off);
        BackendRule.waitUntil(() -> rows(activity).get(0).getSubject_status_ext() == 1);
        assertEquals(1, post.get("subject_status_ext").getAsInt());
    }

    @Test
    public void confirmedDeleteRemovesTheRow() {
        ProjectScreens.addPost(server.backend, mProject, "周末促销员", 2);
        ProjectScreens.addPost(server.backend, mProject, "夜班理货员", 2);
        ProjectDetailActivity activity = openPosts();
        // Deleting asks for a confirmation first.
        operate(activity, "夜班理货员", R.id.tv_delete);
        BackendRule.waitUntil(() -> dialogWith(activity, R.id.tv_ok) != null);
        tap(dialogWith(activity, R.id.tv_ok));

        BackendRule.waitUntil(() -> rows(activity).size() == 1);
        assertEquals("周末促销员", rows(activity).get(0).getTitle());
        assertEquals(1, posts().size());
        assertEquals("周末促销员", posts().get(0).get("title").getAsString());
        // The deleted title is in neither the adapter's rows nor the laid-out list.
        assertNull(rowWithText(list(activity), "夜班理货员"));
    }

    /**
     * Depth-first search that returns the direct child of group which is, or contains, a TextView
     * with exactly this text; null when none does.
     */
    private static View rowWithTextIn(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
            // Returns the direct child, not the nested TextView that matched.
            if (v instanceof ViewGroup && rowWithTextIn((ViewGroup) v, text) != null) return v;
        }
        return null;
    }
}
