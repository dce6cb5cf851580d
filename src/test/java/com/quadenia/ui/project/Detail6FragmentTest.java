/*
 * Tests project 1500's notifications tab against the fake backend. openNotificationTab waits for
 * the seeded notification to appear, and openNewForm builds on it by pushing the compose form and
 * waiting for the sender's name. openPicker then pushes AttendanceWhoFragment from that form and
 * waits for the staff list. The tests cover one notification's detail and recipients, sending to
 * two picked staff and reading what the backend stored, and the validation toasts of the form and
 * the picker. Assertions wait on a known text before reading, because each screen fills only after
 * its reply.
 */
package com.quadenia.ui.project;

import static com.quadenia.ui.project.ProjectTabs.click;
import static com.quadenia.ui.project.ProjectTabs.findText;
import static com.quadenia.ui.project.ProjectTabs.row;
import static com.quadenia.ui.project.ProjectTabs.text;
import static com.quadenia.ui.project.ProjectTabs.waitTop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quadenia.BackendRule;
import com.quadenia.R;
import com.quadenia.server.AttendanceApi;
import com.quadenia.ui.detail.attendance.AttendanceWhoFragment;
import com.quadenia.ui.detail.notification.NotificationDetailFragment;
import com.quadenia.ui.detail.notification.NotificationNewFragment;
import com.timmy.tdialog.TDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * A project's notifications tab, one notification with its recipients, and sending a
 * new one to staff picked in AttendanceWhoFragment. The seed project 1500 has five hired staff and
 * one notification ("本周排班调整", sent to 李明, 张晓红 and 王磊).
 */
@RunWith(RobolectricTestRunner.class)
public class Detail6FragmentTest {

    private static final int PROJECT = 1500;

    @Rule
    public BackendRule server = new BackendRule();

    /**
     * Waiting for the seeded title means later lookups don't race the first load of the list.
     */
    private static Detail6Fragment openNotificationTab(ProjectDetailActivity activity) {
        Detail6Fragment tab = ProjectTabs.tab(activity, "通知", Detail6Fragment.class);
        BackendRule.waitUntil(() -> findText(tab.getView().findViewById(R.id.rv_data), "本周排班调整") != null);
        return tab;
    }

    /**
     * Reads a TextView's text from any fragment's view.
     */
    private static String shown(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void notificationWithItsRecipients() {
        ProjectDetailActivity activity = ProjectTabs.open(server.backend, PROJECT);
        Detail6Fragment tab = openNotificationTab(activity);
        // The row also shows the notification's send time.
        assertNotNull(findText(tab.getView(), "2026-12-01 10:00:00"));

        // row() climbs from the title text to its whole row, so the click lands on the row's
        // handler.
        click(row(text(tab.getView().findViewById(R.id.rv_data), "本周排班调整")));
        NotificationDetailFragment detail = waitTop(activity, NotificationDetailFragment.class);
        View who = detail.getView().findViewById(R.id.rv_who);
        // Waits for both the recipient list and the title, so the assertions below read a filled
        // screen.
        BackendRule.waitUntil(() -> findText(who, "王磊") != null && !shown(detail, R.id.tv_name).isEmpty());
        assertEquals("周六起早班改为08:30到岗，请大家相互转告。", shown(detail, R.id.tv_content));
        assertEquals("2026-12-01 10:00:00", shown(detail, R.id.tv_date));
        // Each recipient row also shows a phone number. 陈静 must be absent because she was not a
        // recipient.
        assertNotNull(findText(who, "13900001501"));
        assertNotNull(findText(who, "张晓红"));
        assertNull(findText(who, "陈静"));
    }

    private static NotificationNewFragment openNewForm(ProjectDetailActivity activity) {
        Detail6Fragment tab = openNotificationTab(activity);
        click(tab.getView().findViewById(R.id.ll_new));
        NotificationNewFragment form = waitTop(activity, NotificationNewFragment.class);
        // The sender name 王经理 shows that the form's data has loaded.
        BackendRule.waitUntil(() -> "王经理".equals(shown(form, R.id.tv_from)));
        return form;
    }

    /** Opens the staff picker from the form and waits for the project's staff. */
    private static AttendanceWhoFragment openPicker(ProjectDetailActivity activity, NotificationNewFragment form) {
        // clayout_to opens the staff picker over the form.
        click(form.getView().findViewById(R.id.clayout_to));
        AttendanceWhoFragment who = waitTop(activity, AttendanceWhoFragment.class);
        // 刘洋 appearing signals that the project's staff list has loaded.
        BackendRule.waitUntil(() -> findText(who.getView().findViewById(R.id.rv_data), "刘洋") != null);
        return who;
    }

    @Test
    public void sendToChosenStaff() {
        ProjectDetailActivity activity = ProjectTabs.open(server.backend, PROJECT);
        NotificationNewFragment form = openNewForm(activity);
        ((EditText) form.getView().findViewById(R.id.et_name)).setText("盘点通知");
        ((EditText) form.getView().findViewById(R.id.et_content)).setText("本周五晚班后全员盘点。");

        AttendanceWhoFragment who = openPicker(activity, form);
        View staff = who.getView().findViewById(R.id.rv_data);
        // Selects 陈静 and 刘洋 by clicking their whole rows.
        click(row(text(staff, "陈静")));
        click(row(text(staff, "刘洋")));
        click(who.getView().findViewById(R.id.tv_ok));
        // The same form instance must come back on top, so the title and content typed above are
        // still in place.
        assertSame(form, waitTop(activity, NotificationNewFragment.class));
        View preview = form.getView().findViewById(R.id.rv_to_preview);
        // The preview lists only the picked staff, with their phones; 李明 was not picked and must
        // not appear.
        BackendRule.waitUntil(() -> findText(preview, "刘洋") != null);
        assertNotNull(findText(preview, "13900001504"));
        assertNull(findText(preview, "李明"));

        click(form.getView().findViewById(R.id.btn_ok));
        // Polls until the success dialog is actually showing.
        BackendRule.waitUntil(() -> successDialog(activity) != null);
        click(successDialog(activity).getView().findViewById(R.id.tv_ok));
        // After the dialog closes, the notifications tab must list the new title.
        Detail6Fragment tab = ProjectTabs.tab(activity, "通知", Detail6Fragment.class);
        BackendRule.waitUntil(() -> findText(tab.getView().findViewById(R.id.rv_data), "盘点通知") != null);
        // The backend now holds two notifications: the seeded one and the one just sent, at index
        // 1. The picked 陈静 and 刘洋 are stored as seeker ids 1503 and 1504, in that order.
        List<JsonObject> sent = server.backend.part(AttendanceApi.class).notifications(PROJECT);
        assertEquals(2, sent.size());
        assertEquals("本周五晚班后全员盘点。", sent.get(1).get("msg_content").getAsString());
        assertEquals("[1503,1504]", sent.get(1).get("seeker_ids").toString());
    }

    /** The "sent" dialog (dialog_notification_succeed) while it is shown. */
    private static TDialog successDialog(ProjectDetailActivity activity) {
        // Scans the activity's fragments for a TDialog whose view holds tv_ok and whose dialog is
        // showing. It returns null when there is none, which the caller treats as not yet shown.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof TDialog && f.getView() != null && f.getView().findViewById(R.id.tv_ok) != null
                    && ((TDialog) f).getDialog().isShowing()) return (TDialog) f;
        }
        return null;
    }

    @Test
    public void formNeedsTitleContentAndRecipients() {
        ProjectDetailActivity activity = ProjectTabs.open(server.backend, PROJECT);
        NotificationNewFragment form = openNewForm(activity);
        // Each submit reports only the first missing field, in the order title, content,
        // recipients.
        click(form.getView().findViewById(R.id.btn_ok));
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) form.getView().findViewById(R.id.et_name)).setText("盘点通知");
        click(form.getView().findViewById(R.id.btn_ok));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) form.getView().findViewById(R.id.et_content)).setText("本周五晚班后全员盘点。");
        click(form.getView().findViewById(R.id.btn_ok));
        assertEquals("请选择要通知的人员", ShadowToast.getTextOfLatestToast());

        // the picker itself wants at least one person
        AttendanceWhoFragment who = openPicker(activity, form);
        // Confirming with nobody selected must be refused.
        click(who.getView().findViewById(R.id.tv_ok));
        assertEquals(activity.getString(R.string.toast_one_atleast), ShadowToast.getTextOfLatestToast());
        // The picker stays on top, and the backend still holds only the seeded notification.
        assertSame(who, ProjectTabs.top(activity));
        assertEquals(1, server.backend.part(AttendanceApi.class).notifications(PROJECT).size());
    }
}
