package com.quadenia.ui.detail.resume;

import static com.quadenia.HiringScreens.click;
import static com.quadenia.HiringScreens.clickRow;
import static com.quadenia.HiringScreens.shown;
import static com.quadenia.HiringScreens.tap;
import static com.quadenia.HiringScreens.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quadenia.BackendRule;
import com.quadenia.HiringScreens;
import com.quadenia.R;
import com.quadenia.adapter.rv.ResumeRvAdapter;
import com.quadenia.item.http.ResumeModel;
import com.quadenia.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** My projects' resumes by stage, from the personal centre, and one resume with its call action. */
@RunWith(RobolectricTestRunner.class)
public class ResumeFragmentTest {

    @Rule
    public BackendRule server = new BackendRule();

    /** The names listed by the page of that class once it is on screen. */
    private static List<String> names(MainActivity activity, Class<? extends Fragment> page) {
        RecyclerView list = shown(activity, page).getView().findViewById(R.id.rv_data);
        List<String> names = new ArrayList<>();
        for (ResumeModel.DataBean row : ((ResumeRvAdapter) list.getAdapter()).getData()) names.add(row.getName());
        return names;
    }

    @Test
    public void resumesByStageAndOneResume() {
        HiringScreens.signIn(server.backend);
        MainActivity activity = HiringScreens.openCentre();
        tap(activity.findViewById(R.id.ll_interview));
        BackendRule.waitUntil(() -> names(activity, ResumeInterviewFragment.class).equals(Arrays.asList("李娜")));
        // the pager has also built the page beside it, which loads as well; let it finish first
        BackendRule.waitUntil(() -> names(activity, ResumeAllFragment.class).size() == 6);
        click(activity, "邀约");
        BackendRule.waitUntil(() -> names(activity, ResumeInviteFragment.class).equals(Arrays.asList("王芳")));
        click(activity, "已录用");
        BackendRule.waitUntil(() -> names(activity, ResumeHiredFragment.class).equals(Arrays.asList("孙丽", "赵强")));
        click(activity, "全部");
        BackendRule.waitUntil(() -> names(activity, ResumeAllFragment.class).equals(
                Arrays.asList("刘洋", "张伟", "李娜", "王芳", "孙丽", "赵强")));

        // back before a detail's reply is handled: the late reply finds no views and is dropped
        RecyclerView all = shown(activity, ResumeAllFragment.class).getView().findViewById(R.id.rv_data);
        HiringScreens.clickRowAndLeaveAtOnce(activity, all, 2, ResumeDetail2Fragment.class);

        clickRow(all, 1);
        View resume = shown(activity, ResumeDetail2Fragment.class).getView();
        BackendRule.waitUntil(() -> "张伟".equals(text(resume, R.id.tv_name)));
        assertEquals("22岁", text(resume, R.id.tv_age));
        tap(resume.findViewById(R.id.tv_call));
        Intent dial = HiringScreens.nextStarted(activity);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900001410", dial.getDataString());
    }
}
