/*
 * Tests the company member list against the rule's fake backend, with two accounts in one company:
 * the seeded admin at level 2 and a second member added before each test at level 1. members()
 * signs in as either account, opens the member tile and waits until both rows are listed; popup
 * menu items are looked up over the activity's content. Results are checked in toasts, screens,
 * the backend's member_invites table and the Account objects, whose companyId and memberLevel
 * change as the backend acts.
 */
package com.quadenia.ui.detail.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quadenia.BackendRule;
import com.quadenia.R;
import com.quadenia.server.Backend;
import com.quadenia.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * From the 我的 tab's member tile: the admin removes a member, a member invites someone,
 * the admin hands the role on, the user quits the company; a plain member can't remove anyone.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagerMemberFragmentTest {

    @Rule
    public BackendRule server = new BackendRule();

    private Backend.Account admin;
    private Backend.Account member;
    private MainActivity main;

    @Before
    public void secondMember() {
        admin = server.backend.seedAccount();
        member = server.backend.addAccount("13800000002", "member2026", "李专员", 2);
        // The second account joins the admin's company as a plain member at level 1, while the
        // admin starts at 2, as the transfer test asserts.
        member.companyId = admin.companyId;
        member.memberLevel = 1;
    }

    /** The member list of the account, opened from the 我的 tab, once it shows both members. */
    private ManagerMemberFragment members(Backend.Account account) {
        main = CompanyScreens.openCentre(server.backend, account);
        ManagerMemberFragment screen = CompanyScreens.openTile(main, R.id.ll_company_member, ManagerMemberFragment.class);
        // Waiting for row 1 makes sure both members are listed before a test acts.
        CompanyScreens.row(list(screen), 1);
        return screen;
    }

    private static RecyclerView list(ManagerMemberFragment screen) {
        return screen.getView().findViewById(R.id.rv_data);
    }

    /** Opens MemberPopup (it lies over the activity's content) and returns one of its items. */
    private View popupItem(ManagerMemberFragment screen, int item) {
        CompanyScreens.click(screen.getView().findViewById(R.id.iv_operation));
        ViewGroup content = main.findViewById(android.R.id.content);
        // The popup is added as the content view's last child, so items are searched there rather
        // than in the fragment.
        return content.getChildAt(content.getChildCount() - 1).findViewById(item);
    }

    private void menu(ManagerMemberFragment screen, int item) {
        CompanyScreens.click(popupItem(screen, item));
    }

    @Test
    public void adminRemovesMember() {
        ManagerMemberFragment screen = members(admin);
        View row = CompanyScreens.row(list(screen), 1);
        assertEquals("李专员", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // A plain member's row hides the admin mark.
        assertEquals(View.GONE, row.findViewById(R.id.tv_type).getVisibility());
        CompanyScreens.click(row.findViewById(R.id.btn_delete));
        BackendRule.waitUntil(() -> ShadowToast.showedToast("删除成功"));
        assertEquals(1, list(screen).getAdapter().getItemCount());
        // The Account object reflects the backend's change, so the removed member no longer has a
        // company.
        assertNull(member.companyId);
    }

    @Test
    public void memberCannotRemoveOthers() {
        ManagerMemberFragment screen = members(member);
        // the popup offers a member no transfer
        assertEquals(View.GONE, popupItem(screen, R.id.tv_assign).getVisibility());
        CompanyScreens.click(CompanyScreens.row(list(screen), 0).findViewById(R.id.btn_delete));
        assertTrue(ShadowToast.showedToast("不可操作"));
        // Across a 500 wait the admin must keep its company, and both rows remain.
        assertFalse(BackendRule.idleUntil(() -> admin.companyId == null, 500));
        assertEquals(2, list(screen).getAdapter().getItemCount());
    }

    @Test
    public void memberInvitesSomeone() {
        menu(members(member), R.id.tv_invite);
        MemberInviteFragment invite = CompanyScreens.shown(main, MemberInviteFragment.class);
        ((EditText) invite.getView().findViewById(R.id.et_name)).setText("赵新人");
        ((EditText) invite.getView().findViewById(R.id.et_phone)).setText("13900000003");
        CompanyScreens.click(invite.getView().findViewById(R.id.tv_ok));
        BackendRule.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirmation joins the typed name and phone into one sentence.
        assertEquals("确认邀请赵新人 手机号13900000003 加入到公司吗？",
                ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        CompanyScreens.click(confirm.findViewById(R.id.tv_ok));
        BackendRule.waitUntil(() -> ShadowToast.showedToast("邀请成功"));
        BackendRule.waitUntil(() -> CompanyScreens.gone(main, MemberInviteFragment.class));
        List<JsonObject> invites = server.backend.table("member_invites");
        assertEquals(1, invites.size());
        assertEquals("13900000003", invites.get(0).get("phone").getAsString());
        assertEquals(admin.companyId.intValue(), invites.get(0).get("company_id").getAsInt());
        // The stored invite carries the inviting member's company, which is the admin's, and
        // starts at status 0.
        assertEquals(0, invites.get(0).get("status").getAsInt());
    }

    @Test
    public void inviteFormNeedsNameAndValidPhone() {
        menu(members(admin), R.id.tv_invite);
        MemberInviteFragment invite = CompanyScreens.shown(main, MemberInviteFragment.class);
        CompanyScreens.click(invite.getView().findViewById(R.id.tv_ok));
        assertTrue(ShadowToast.showedToast("请输入姓名"));
        ((EditText) invite.getView().findViewById(R.id.et_name)).setText("赵新人");
        ((EditText) invite.getView().findViewById(R.id.et_phone)).setText("1390000");
        CompanyScreens.click(invite.getView().findViewById(R.id.tv_ok));
        assertTrue(ShadowToast.showedToast("请输入有效的手机号"));
        // Neither refusal opens the confirmation dialog or stores an invite.
        assertFalse(BackendRule.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 300));
        assertTrue(server.backend.table("member_invites").isEmpty());
    }

    @Test
    public void adminTransfersTheRole() {
        menu(members(admin), R.id.tv_assign);
        MemberAssignFragment assign = CompanyScreens.shown(main, MemberAssignFragment.class);
        RecyclerView candidates = assign.getView().findViewById(R.id.rv_data);
        View row = CompanyScreens.row(candidates, 0);
        // Only the other member is offered as a candidate for the role.
        assertEquals(1, candidates.getAdapter().getItemCount());
        CompanyScreens.click(assign.getView().findViewById(R.id.tv_ok));
        assertTrue(ShadowToast.showedToast("请选择一个"));
        // Confirming without a choice is refused, and the admin keeps level 2.
        assertEquals(2, admin.memberLevel);
        CompanyScreens.click(row);
        CompanyScreens.click(assign.getView().findViewById(R.id.tv_ok));
        BackendRule.waitUntil(() -> ShadowToast.showedToast("转让成功"));
        BackendRule.waitUntil(() -> CompanyScreens.gone(main, MemberAssignFragment.class));
        assertEquals(1, admin.memberLevel);
        // The levels swap: the former admin drops to 1 and the member rises to 2.
        assertEquals(2, member.memberLevel);
        // the list reloads: the new admin comes first and carries the admin mark
        ManagerMemberFragment screen = CompanyScreens.shown(main, ManagerMemberFragment.class);
        BackendRule.waitUntil(() -> "李专员".equals(
                ((TextView) CompanyScreens.row(list(screen), 0).findViewById(R.id.tv_name)).getText().toString()));
        // The reloaded list puts the new admin first with the admin mark visible.
        assertEquals(View.VISIBLE, CompanyScreens.row(list(screen), 0).findViewById(R.id.tv_type).getVisibility());
    }

    @Test
    public void userQuitsTheCompany() {
        menu(members(member), R.id.tv_quit);
        quitConfirmed();
        BackendRule.waitUntil(() -> ShadowToast.showedToast("已退出公司"));
        BackendRule.waitUntil(() -> CompanyScreens.gone(main, ManagerMemberFragment.class));
        // The member has left the company and the list screen has closed.
        assertNull(member.companyId);
        // back on the 我的 tab, C4 now reports no company
        BackendRule.waitUntil(() -> main.findViewById(R.id.clayout_company_no).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.clayout_company_yes).getVisibility());
    }

    @Test
    public void adminWithMembersMustHandOverBeforeQuitting() {
        ManagerMemberFragment screen = members(admin);
        menu(screen, R.id.tv_quit);
        quitConfirmed();
        BackendRule.waitUntil(() -> ShadowToast.showedToast("请先转让管理员"));
        // The admin is still in company 1 and stays on the list.
        assertEquals(1, admin.companyId.intValue());
        assertTrue(screen.isVisible());
    }

    private static void quitConfirmed() {
        // CompanyScreens.click idled the looper after the menu tap, so the confirmation is already
        // the latest alert dialog; its positive button confirms the quit.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出公司吗？", org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }
}
