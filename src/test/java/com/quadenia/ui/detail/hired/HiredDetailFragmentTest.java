/*
 * Signs in through HiringScreens, opens project 1401, switches to the 录用 tab and opens one hired
 * person's detail. It then checks the profile fields, the grouped attendance list and changing the
 * employment end date against backend tables. openHired returns the detail view only after the
 * expected name has loaded. rows flattens the adapter's data into strings, so a whole list can be
 * compared in one assert.
 */
package com.quadenia.ui.detail.hired;

import static com.quadenia.HiringScreens.click;
import static com.quadenia.HiringScreens.clickRow;
import static com.quadenia.HiringScreens.pick;
import static com.quadenia.HiringScreens.shown;
import static com.quadenia.HiringScreens.tap;
import static com.quadenia.HiringScreens.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.JsonObject;
import com.quadenia.BackendRule;
import com.quadenia.HiringScreens;
import com.quadenia.R;
import com.quadenia.adapter.rv.HiredAttendanceAdapter;
import com.quadenia.item.rv.HiredAttendanceLevel0;
import com.quadenia.item.rv.HiredAttendanceLevel1;
import com.quadenia.ui.project.Detail41Fragment;
import com.quadenia.ui.project.ProjectDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** A project's hired staff, one person's attendance, and a new employment end date. */
@RunWith(RobolectricTestRunner.class)
public class HiredDetailFragmentTest {

    @Rule
    public BackendRule server = new BackendRule();

    /** Project 1401 → hiring tab (hired staff) → the person in that row, loaded. */
    private View openHired(int row, String name) {
        HiringScreens.signIn(server.backend);
        ProjectDetailActivity activity = HiringScreens.openProject(1401);
        click(activity, "录用");
        clickRow(shown(activity, Detail41Fragment.class).getView().findViewById(R.id.rv_data), row);
        View detail = shown(activity, HiredDetailFragment.class).getView();
        // The detail loads asynchronously. Waiting for the name ensures later reads see the loaded
        // person.
        BackendRule.waitUntil(() -> name.equals(text(detail, R.id.tv_name)));
        return detail;
    }

    /** The attendance rows as shown: "title:figure" for a group, the text of an opened group's entries. */
    private static List<String> rows(RecyclerView list) {
        // Each entry is either a group (HiredAttendanceLevel0) or an entry of an opened group
        // (HiredAttendanceLevel1). For example, the group titled 工时 with figure 35.5 becomes
        // "工时:35.5".
        List<String> rows = new ArrayList<>();
        for (MultiItemEntity e : ((HiredAttendanceAdapter) list.getAdapter()).getData()) {
            rows.add(e instanceof HiredAttendanceLevel0 ? ((HiredAttendanceLevel0) e).getTitle() + ":"
                    + ((HiredAttendanceLevel0) e).getStatistics() : ((HiredAttendanceLevel1) e).getInfo());
        }
        return rows;
    }

    @Test
    public void hiredPersonWithWholeAndMonthAttendance() {
        // A clock record dated today, for the same group and employee. It is added to
        // clock_records only after the whole-period figures are checked, so the whole view loads
        // without it.
        JsonObject today = new JsonObject();
        today.addProperty("record_id", 1499);
        today.addProperty("group_id", 1401);
        today.addProperty("emp_id", 1470);
        today.addProperty("date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
        today.addProperty("clock_in", "09:00");
        today.addProperty("clock_out", "17:00");
        View detail = openHired(0, "赵强");
        assertEquals("13900001413", text(detail, R.id.tv_phone));
        assertEquals("2026-11-01", text(detail, R.id.tv_began));
        assertEquals("2027-06-30", text(detail, R.id.tv_end));
        RecyclerView list = detail.findViewById(R.id.rv_data);
        // The whole-period view: five groups, none of them opened.
        BackendRule.waitUntil(() -> rows(list).equals(Arrays.asList(
                "工时:35.5", "出勤天数:4", "正常:2", "早退:1", "迟到:1")));

        // Opening the fifth group (迟到, adapter position 4) appends its single entry after it.
        tap(list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.iv_more));
        assertEquals(Arrays.asList("工时:35.5", "出勤天数:4", "正常:2", "早退:1", "迟到:1", "2026-11-03 09:12"), rows(list));

        server.backend.table("clock_records").add(today);
        // Switching to the month reloads with today's record. Its 09:00 to 17:00 span is the 8
        // hours and the single day the groups expect, and it counts as one early leave.
        tap(detail.findViewById(R.id.tv_month));
        BackendRule.waitUntil(() -> rows(list).equals(Arrays.asList(
                "工时:8", "出勤天数:1", "正常:0", "早退:1", "迟到:0")));
    }

    @Test
    public void personWithoutAttendanceShowsNoData() {
        // Row 1, 孙丽, has no attendance, so the no-data view replaces the data layout.
        View detail = openHired(1, "孙丽");
        BackendRule.waitUntil(() -> detail.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.clayout_data).getVisibility());
    }

    @Test
    public void endDateIsChangedWithinTheEmployment() {
        View detail = openHired(0, "赵强");
        tap(detail.findViewById(R.id.iv_edit));
        // Month 3 comes back as 03, so pick takes a 1-based month. The new end lies inside the
        // employment period checked in the first test.
        pick(2027, 3, 31);
        BackendRule.waitUntil(() -> "2027-03-31".equals(text(detail, R.id.tv_end)));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The toast and the hires row for employee 1470 must both reflect the new end date.
        assertEquals("2027-03-31", server.backend.row("hires", "emp_id", 1470).get("job_enddate").getAsString());
    }
}
