/*
 * Drives the company project list and its detail screen under Robolectric, against an in-test
 * backend that each test fills with project rows. The project helper builds each stored project
 * from one fixed JSON template and varies only its name, company and owner. Both tests clear the
 * projects table, open the centre as the seed account, enter the project tile and read the list's
 * RecyclerView. One checks that scrolling loads a second page; the other checks that only company
 * 1's project is listed, how its row reads, and what the detail screen shows after a tap.
 */
package com.quadenia.ui.detail.manager;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quadenia.BackendRule;
import com.quadenia.R;
import com.quadenia.server.Backend;
import com.quadenia.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The company's projects from the 我的 tab, and one project's details (P3). */
@RunWith(RobolectricTestRunner.class)
public class ManagerProjectFragmentTest {

    /**
     * Gives each test its own backend through server.backend, so tables and accounts seeded here
     * do not leak between tests.
     */
    @Rule
    public BackendRule server = new BackendRule();

    /** A project as P2 stores it, published for the company by the owner. */
    private JsonObject project(String name, int companyId, int ownerId) {
        // Every field except name, company and owner comes from this template, so the row and
        // detail assertions below can rely on its position title, address parts and work hours.
        JsonObject row = JsonParser.parseString("{\"number\": 5, \"salary\": \"180\", \"salary_unit\": 2,"
                + " \"payment\": 1, \"jobtype\": 1, \"publish_way\": 1, \"welfare_grp\": \"1,2\","
                + " \"job_content\": \"门店收银与理货\", \"work_time\": \"09:00\", \"outwork_time\": \"18:00\","
                + " \"position\": {\"position_id\": 173, \"position_parent_id\": 172, \"position_title\": \"促销员\"},"
                + " \"job_address\": {\"adcode\": 310104, \"province\": \"上海市\", \"city\": \"上海市\","
                + " \"district\": \"徐汇区\", \"address\": \"漕溪北路88号\", \"house_num\": \"3楼\","
                + " \"lat\": \"31.19\", \"lng\": \"121.43\"},"
                + " \"creator_info\": {\"user_name\": \"李专员\"}}").getAsJsonObject();
        // Only group_name varies per call, which lets the list assertions tell the rows apart.
        row.addProperty("group_name", name);
        // company_info carries the company id that decides which company's list shows the project;
        // comp_name is just "公司" followed by that id.
        JsonObject company = new JsonObject();
        company.addProperty("company_id", companyId);
        company.addProperty("comp_name", "公司" + companyId);
        row.add("company_info", company);
        row.addProperty("owner_id", ownerId);
        // Stores the row in the backend's projects table, passing group_id as the key field name,
        // and returns whatever insert gives back.
        return server.backend.insert("projects", "group_id", row);
    }

    @Test
    public void projectListLoadsItsSecondPage() {
        // twelve company projects, ten to a page
        server.backend.table("projects").clear();
        // Twelve projects for company 1, all owned by the seed account: with ten to a page, this
        // is one full page plus two rows that only a second request can bring in.
        for (int i = 0; i < 12; i++) project("项目" + i, 1, server.backend.seedAccount().id);
        MainActivity main = CompanyScreens.openCentre(server.backend, server.backend.seedAccount());
        ManagerProjectFragment list = CompanyScreens.openTile(main, R.id.ll_company_project, ManagerProjectFragment.class);
        RecyclerView rows = list.getView().findViewById(R.id.rv_data);
        // Scrolling to the last row on every poll is what makes the list ask for the next page;
        // the wait ends once the adapter holds all 12 rows (10 + 2).
        BackendRule.waitUntil(() -> {
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 12;
        });
    }

    @Test
    public void companyProjectsOpenTheirDetails() {
        server.backend.table("projects").clear();
        // The colleague is placed in company 1 and owns both projects, so ownership cannot be what
        // separates them; only company_info differs.
        Backend.Account colleague = server.backend.addAccount("13800000002", "member2026", "李专员", 2);
        colleague.companyId = 1;
        colleague.memberLevel = 1;
        project("周末促销", 1, colleague.id);
        // Belongs to company 2, so it must not appear in company 1's list; the size check below
        // expects 1 row, not 2.
        project("别家的项目", 2, colleague.id);

        MainActivity main = CompanyScreens.openCentre(server.backend, server.backend.seedAccount());
        ManagerProjectFragment list = CompanyScreens.openTile(main, R.id.ll_company_project, ManagerProjectFragment.class);
        RecyclerView rows = list.getView().findViewById(R.id.rv_data);
        View row = CompanyScreens.row(rows, 0);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size());
        assertEquals("周末促销", ((TextView) row.findViewById(R.id.tv_jobtitle)).getText().toString());
        // The row's address is the template's address followed directly by its house_num, with no
        // separator between them.
        assertEquals("漕溪北路88号3楼", ((TextView) row.findViewById(R.id.tv_jobaddr)).getText().toString());

        CompanyScreens.click(row);
        // Tapping the row must bring up ProjectContentFragment; the title is waited for because
        // the detail loads after the screen is shown.
        ProjectContentFragment detail = CompanyScreens.shown(main, ProjectContentFragment.class);
        BackendRule.waitUntil(() -> "周末促销".equals(
                ((TextView) detail.getView().findViewById(R.id.tv_title)).getText().toString()));
        assertEquals("促销员", ((TextView) detail.getView().findViewById(R.id.tv_jobname)).getText().toString());
        // The time line joins the template's work_time and outwork_time with a hyphen: "09:00" and
        // "18:00" give "09:00-18:00".
        assertEquals("09:00-18:00", ((TextView) detail.getView().findViewById(R.id.tv_jobtime)).getText().toString());
        assertEquals("门店收银与理货", ((TextView) detail.getView().findViewById(R.id.tv_content)).getText().toString());
    }
}
