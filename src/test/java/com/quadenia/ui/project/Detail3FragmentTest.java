/*
 * Drives the project detail screen's resume tab in Robolectric against the fake backend from
 * BackendRule. It signs in, adds one application and opens project 1401. It then narrows the
 * resume list through the time popup and the status popup, and opens one row's detail. Each check
 * polls with BackendRule.waitUntil because the list and detail contents only appear after the
 * backend replies. The names helper reads the adapter's data, so the list can be compared name by
 * name in order.
 */
package com.quadenia.ui.project;

import static com.quadenia.HiringScreens.click;
import static com.quadenia.HiringScreens.clickInPopup;
import static com.quadenia.HiringScreens.clickRow;
import static com.quadenia.HiringScreens.shown;
import static com.quadenia.HiringScreens.tap;
import static com.quadenia.HiringScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.quadenia.BackendRule;
import com.quadenia.HiringScreens;
import com.quadenia.R;
import com.quadenia.adapter.rv.DetailResumeAdapter;
import com.quadenia.item.ResumeModel;
import com.quadenia.server.ResumeApi;
import com.quadenia.ui.detail.resume.ResumeDetail1Fragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A project's resumes, filtered by period and status, and one resume's detail. */
@RunWith(RobolectricTestRunner.class)
public class Detail3FragmentTest {

    /**
     * Supplies the backend that signIn, openProject and the added application all go through.
     */
    @Rule
    public BackendRule server = new BackendRule();

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Reads names from the adapter's backing data rather than the views, so rows not yet laid
        // out still count. The cast throws if the list holds another adapter type.
        for (ResumeModel.DataBean row : ((DetailResumeAdapter) list.getAdapter()).getData()) names.add(row.getCv_name());
        return names;
    }

    @Test
    public void filtersResumesAndOpensOne() {
        HiringScreens.signIn(server.backend);
        // The application is added before the project opens, so the first load already holds it.
        // The wait below expects 周敏 first, ahead of the five seeded resumes.
        server.backend.part(ResumeApi.class).apply(1401, 1460, "周敏", "13900001460", 2, 20);
        ProjectDetailActivity activity = HiringScreens.openProject(1401);
        click(activity, "简历");
        Detail3Fragment tab = shown(activity, Detail3Fragment.class);
        RecyclerView list = tab.getView().findViewById(R.id.rv_data);
        BackendRule.waitUntil(() -> names(list).equals(Arrays.asList("周敏", "张伟", "李娜", "王芳", "孙丽", "赵强")));

        tap(tab.getView().findViewById(R.id.ll_time));
        clickInPopup(activity, "三天内");
        // "三天内" (within three days) leaves only the application just added.
        BackendRule.waitUntil(() -> names(list).equals(Arrays.asList("周敏")));
        tap(tab.getView().findViewById(R.id.ll_time));
        // Resetting to "不限" has to restore all six rows first, so the status filter below is
        // checked on its own and not on top of the time filter.
        clickInPopup(activity, "不限");
        BackendRule.waitUntil(() -> names(list).size() == 6);
        tap(tab.getView().findViewById(R.id.ll_operation));
        clickInPopup(activity, "面试邀请");
        // The status "面试邀请" leaves only 李娜, and her row must carry the new flag.
        BackendRule.waitUntil(() -> names(list).equals(Arrays.asList("李娜")));
        assertTrue(((DetailResumeAdapter) list.getAdapter()).getData().get(0).isIs_new());

        // back before the detail's reply is handled: the late reply finds no views and is dropped
        HiringScreens.clickRowAndLeaveAtOnce(activity, list, 0, ResumeDetail1Fragment.class);
        // Opens the same row again normally after the abandoned attempt.
        clickRow(list, 0);
        ResumeDetail1Fragment detail = shown(activity, ResumeDetail1Fragment.class);
        // The name is the sign that the detail's reply has arrived, so the remaining fields are
        // asserted without waiting.
        BackendRule.waitUntil(() -> "李娜".equals(text(detail.getView(), R.id.tv_name)));
        assertEquals("女", text(detail.getView(), R.id.tv_sex));
        assertEquals("24岁", text(detail.getView(), R.id.tv_age));
        assertEquals("163cm", text(detail.getView(), R.id.tv_height));
        assertEquals("兼职邀请", text(detail.getView(), R.id.tv_invite));
    }
}
