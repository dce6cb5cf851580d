/*
 * Checks the main screen's project tab. The tab lists only the signed-in user's projects, pages
 * them ten rows at a time, shows a retry footer when a page fails and offers a new project when
 * the list is empty. Before each test the backend's projects table is trimmed or filled. The test
 * then opens MainScreen as the seed account and polls the adapter until the expected row count
 * appears; closeMain shuts the screen after every test.
 */
package com.quadenia.ui.main.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.quadenia.BackendRule;
import com.quadenia.R;
import com.quadenia.ui.main.MainActivity;
import com.quadenia.ui.main.MainScreen;
import com.quadenia.ui.project.ProjectDetailActivity;
import com.quadenia.ui.project.ProjectNewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The project tab lists the user's own projects page by page (P1), opens a project, shows
 * the empty view and reloads when a project was created.
 */
@RunWith(RobolectricTestRunner.class)
public class RecruitFragmentTest {

    @Rule
    public BackendRule server = new BackendRule();

    /** The list starts with the two projects of seed-CentreApi.json; other parts' seeded projects leave. */
    @Before
    public void keepTwoProjects() {
        // Keeps only group_ids in 1000..1099, because integer division by 100 must give 10; e.g.
        // 1001 stays and 2001 is removed.
        server.backend.table("projects").removeIf(p -> p.get("group_id").getAsInt() / 100 != 10);
    }

    @After
    public void closeMain() {
        MainScreen.close();
    }

    private MainActivity mActivity;

    /** Opens the main screen as the seed account and waits for the first page of rows. */
    private RecyclerView openList(int rows) {
        mActivity = MainScreen.open(server.backend, server.backend.seedAccount());
        RecyclerView list = MainScreen.tab(mActivity, RecruitFragment.class).getView().findViewById(R.id.rv_data);
        // Polls because the first page arrives asynchronously.
        BackendRule.waitUntil(() -> rows(list) == rows);
        return list;
    }

    private static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Adds projects of the owner, copies of the seeded project 1000 with their own names. */
    private void addProjects(int owner, int count, String name) {
        // Every copy starts from the seeded project 1000, so only the owner and the name differ
        // from it.
        JsonObject seeded = server.backend.row("projects", "group_id", 1000);
        for (int i = 0; i < count; i++) {
            JsonObject copy = seeded.deepCopy();
            copy.addProperty("owner_id", owner);
            // A single copy keeps the plain name, while several get a space and their index, e.g.
            // name 0, name 1.
            copy.addProperty("group_name", name + (count > 1 ? " " + i : ""));
            server.backend.insert("projects", "group_id", copy);
        }
    }

    private static String footer(RecyclerView list) {
        // Scrolling to the last position lays out the footer, and idling the main looper lets that
        // layout run before the footer is read.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View last = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
        // Anything other than a TextView footer gives an empty string, so the caller's wait keeps
        // polling.
        return last instanceof TextView ? ((TextView) last).getText().toString() : "";
    }

    private static void waitForRows(RecyclerView list, int rows) {
        BackendRule.waitUntil(() -> {
            // Scrolling to the end on each poll is what triggers loading the next page.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return rows(list) == rows;
        });
    }

    @Test
    public void listsOwnProjectsAndOpensOne() {
        // Owner 99's project must not appear, so the list stays at the two seeded rows.
        addProjects(99, 1, "别人的项目");
        RecyclerView list = openList(2);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("仓库分拣临时工", ((TextView) first.findViewById(R.id.tv_jobtitle)).getText().toString());
        assertEquals("招聘12人", ((TextView) first.findViewById(R.id.tv_number)).getText().toString());
        assertEquals("2026-04-01-2026-04-30", ((TextView) first.findViewById(R.id.tv_period)).getText().toString());
        assertEquals("川沙路1200号B仓", ((TextView) first.findViewById(R.id.tv_jobaddr)).getText().toString());
        first.performClick();
        Intent next = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(ProjectDetailActivity.class.getName(), next.getComponent().getClassName());
        // The row click starts ProjectDetailActivity with the project's group_id as the ProjectId
        // extra.
        assertEquals(1001, next.getIntExtra("ProjectId", -1));
    }

    @Test
    public void pagesLoadUpToTheLastPage() {
        // 2 seeded projects plus 23 added make 25 rows, loaded as pages of 10, 10 and 5.
        addProjects(1, 23, "项目");
        RecyclerView list = openList(10);
        waitForRows(list, 20);
        waitForRows(list, 25);
        BackendRule.waitUntil(() -> "没有更多数据".equals(footer(list)));
        assertEquals(25, rows(list));
    }

    @Test
    public void failedPageIsRetriedFromTheFooter() {
        addProjects(1, 13, "项目");
        RecyclerView list = openList(10);
        // With the tokens revoked, the next page request fails and the first 10 rows stay.
        server.backend.revokeTokens();
        BackendRule.waitUntil(() -> "加载失败，点击重试".equals(footer(list)));
        assertEquals(10, rows(list));
        BackendRule.signIn(server.backend, server.backend.seedAccount());
        // Position 10 is the footer after the ten rows; clicking it retries the page once the user
        // is signed in again.
        list.getLayoutManager().findViewByPosition(10).performClick();
        // 2 seeded plus 13 added make 15 rows once the retried page loads.
        waitForRows(list, 15);
        BackendRule.waitUntil(() -> "没有更多数据".equals(footer(list)));
    }

    @Test
    public void emptyListOffersANewProject() {
        // With no projects at all, the empty view must show up and lead to the new-project screen.
        server.backend.table("projects").clear();
        mActivity = MainScreen.open(server.backend, server.backend.seedAccount());
        View page = MainScreen.tab(mActivity, RecruitFragment.class).getView();
        BackendRule.waitUntil(() -> page.findViewById(R.id.ll_nodata) != null
                && page.findViewById(R.id.ll_nodata).isShown());
        page.findViewById(R.id.ll_nodata).performClick();
        Intent next = shadowOf(mActivity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ProjectNewActivity.class.getName(), next.getComponent().getClassName());
    }
}
