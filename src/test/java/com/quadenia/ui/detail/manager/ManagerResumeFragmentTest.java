/*
 * Runs the company resume library under Robolectric after HiringScreens signs in and opens the
 * centre. It waits for the library to list the backend's six resumes in a fixed order, opens the
 * search screen, and checks that an empty search is refused with a toast. It then searches a
 * one-character name prefix, expects exactly one hit, and opens it on ResumeDetail1Fragment, where
 * the invite state is already shown as sent.
 */
package com.quadenia.ui.detail.manager;

import static com.quadenia.HiringScreens.clickRow;
import static com.quadenia.HiringScreens.shown;
import static com.quadenia.HiringScreens.tap;
import static com.quadenia.HiringScreens.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quadenia.BackendRule;
import com.quadenia.HiringScreens;
import com.quadenia.R;
import com.quadenia.item.ResumeModel;
import com.quadenia.ui.detail.resume.ResumeDetail1Fragment;
import com.quadenia.ui.main.MainActivity;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The company's resume library, a search by name and a found resume. */
@RunWith(RobolectricTestRunner.class)
public class ManagerResumeFragmentTest {

    /**
     * Supplies a fresh backend per test; HiringScreens.signIn uses it to sign in before any screen
     * opens.
     */
    @Rule
    public BackendRule server = new BackendRule();

    /**
     * Reads names from the adapter's current data, not from the rows on screen, so it also sees
     * rows that are not laid out yet.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Each row is cast to ResumeModel.DataBean, so this helper only suits lists whose adapter
        // holds that type.
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) names.add(((ResumeModel.DataBean) row).getCv_name());
        return names;
    }

    @Test
    public void libraryAndSearchByName() {
        HiringScreens.signIn(server.backend);
        MainActivity activity = HiringScreens.openCentre();
        View library = CompanyScreens.openTile(activity, R.id.ll_company_resume, ManagerResumeFragment.class).getView();
        RecyclerView all = library.findViewById(R.id.rv_data);
        // The expected order is exact, so a change in sorting or in the seeded resumes fails here,
        // not only a change in count.
        BackendRule.waitUntil(() -> names(all).equals(Arrays.asList("刘洋", "张伟", "李娜", "王芳", "孙丽", "赵强")));

        tap(library.findViewById(R.id.iv_search));
        View search = shown(activity, ResumeSearchFragment.class).getView();
        EditText key = search.findViewById(R.id.et_key);
        // Searching with the key still empty must only show the empty-name toast; it is read
        // straight away, with no wait.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索的姓名不能为空", ShadowToast.getTextOfLatestToast());
        key.setText("王");
        // The same search action is sent again, now with a one-character key; the result list is
        // read from the same search view.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.rv_data);
        BackendRule.waitUntil(() -> names(found).equals(Arrays.asList("王芳")));

        // Opening the single hit leads to ResumeDetail1Fragment, whose name field fills in after
        // its own load.
        clickRow(found, 0);
        View resume = shown(activity, ResumeDetail1Fragment.class).getView();
        BackendRule.waitUntil(() -> "王芳".equals(text(resume, R.id.tv_name)));
        assertEquals("已发送兼职邀请", text(resume, R.id.tv_invite));
    }
}
