/*
 * Drives MainActivity's message tab under Robolectric against the in-process backend from
 * BackendRule. Each test signs in the seed account, opens the tab, polls the list adapters, clicks
 * laid-out rows and then checks both the views and the backend's stored rows. Only the read-notice
 * test registers this instance on the EventBus, and mConsumed counts each MessageConsumedEvent it
 * receives. closeMain unregisters the instance and destroys the activity after every test. The
 * push tests first wait until the list fragments have bound listeners on MessageFragment's private
 * channel, so the events the backend pushes have a listener to reach.
 */
package com.quadenia.ui.main.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.pusher.client.channel.impl.ChannelImpl;
import com.quadenia.BackendRule;
import com.quadenia.R;
import com.quadenia.event.MessageConsumedEvent;
import com.quadenia.item.MessageModel;
import com.quadenia.server.Backend;
import com.quadenia.server.MessageApi;
import com.quadenia.ui.detail.message.FeedbackListFragment;
import com.quadenia.ui.detail.message.MessageApplyFragment;
import com.quadenia.ui.detail.message.MessageListFragment;
import com.quadenia.ui.detail.resume.ResumeDetail2Fragment;
import com.quadenia.ui.main.MainActivity;
import com.quadenia.ui.main.MainFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;

/**
 * The message tab of MainActivity (messages, join requests, candidates' feedback) and
 * its live reload through the replacement's Pusher socket. MessageInviteFragment has no
 * caller and is not tested.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    @Rule
    public BackendRule server = new BackendRule();

    private ActivityController<MainActivity> mMain;
    /**
     * Number of MessageConsumedEvent posts seen since this instance registered; stays zero in
     * tests that never register.
     */
    private int mConsumed;

    @After
    public void closeMain() {
        // Runs after every test, including those that never registered this instance.
        EventBus.getDefault().unregister(this);
        // MessageFragment disconnects its Pusher client when destroyed.
        if (mMain != null) mMain.pause().stop().destroy();
    }

    @Subscribe
    public void consumed(MessageConsumedEvent event) {
        mConsumed++;
    }

    private MessageApi api() {
        // The backend part the tests call to create and push message-side events such as
        // applications, join requests and invitation answers.
        return server.backend.part(MessageApi.class);
    }

    /** Signs in the seed account (admin of company 1), opens MainActivity and its message tab. */
    private MessageFragment openMessageTab() {
        BackendRule.signIn(server.backend, server.backend.seedAccount());
        // setup() takes the activity through create, start and resume, so the tab views exist
        // before the click below.
        mMain = Robolectric.buildActivity(MainActivity.class).setup();
        mMain.get().findViewById(R.id.tv_tab_message).performClick();
        // mMain is kept in the field so closeMain can destroy the activity afterwards.
        return mMain.get().findFragment(MainFragment.class).findChildFragment(MessageFragment.class);
    }

    private static RecyclerView list(Object fragment) {
        return ((android.support.v4.app.Fragment) fragment).getView().findViewById(R.id.rv_data);
    }

    @SuppressWarnings("unchecked")
    private static List<MessageModel.DataBean> rows(RecyclerView rv) {
        return ((BaseQuickAdapter<MessageModel.DataBean, ?>) rv.getAdapter()).getData();
    }

    /** The laid-out view of a row, for reading and clicking it. */
    private static View row(RecyclerView rv, int position) {
        // Rows are bound only after a measure and layout pass; without it
        // findViewHolderForAdapterPosition finds no holder. An exact 1080x1920 size leaves room
        // for the first rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // A position outside the laid-out area has no holder, so this line then throws
        // NullPointerException.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A request to join company 1, as C9 stores it. */
    private JsonObject joinRequest(Backend.Account applicant) {
        JsonObject r = new JsonObject();
        r.addProperty("company_id", 1);
        r.addProperty("applicant_id", applicant.id);
        // The request starts at status 0; refusing it sets status 2, as adminRefusesJoinRequest
        // checks.
        r.addProperty("status", 0);
        r.addProperty("created_at", "2026-03-05 09:00:00");
        // The row is stored with apply_id as its key column.
        return server.backend.insert("join_requests", "apply_id", r);
    }

    /** Opens the join request from the message list and waits for its detail. */
    private MessageApplyFragment openJoinRequest(Backend.Account applicant) {
        joinRequest(applicant);
        RecyclerView rv = list(openMessageTab().findChildFragment(MessageListFragment.class));
        // The list loads asynchronously, so the test waits for exactly the one join request before
        // it reads row 0.
        BackendRule.waitUntil(() -> rows(rv).size() == 1);
        View item = row(rv, 0);
        assertEquals("申请加入公司", text(item, R.id.tv_title));
        item.performClick();
        MainFragment main = mMain.get().findFragment(MainFragment.class);
        // A click only adds the detail fragment and its view is created later, so both conditions
        // are polled.
        BackendRule.waitUntil(() -> main.findFragment(MessageApplyFragment.class) != null
                && main.findFragment(MessageApplyFragment.class).getView() != null);
        View apply = main.findFragment(MessageApplyFragment.class).getView();
        // The default text is filled once the request's detail arrives; the agree/refuse block
        // must be visible, because callers tap into it.
        BackendRule.waitUntil(() -> text(apply, R.id.tv_default_content).startsWith("张三申请加入到星河人力资源有限公司"));
        assertEquals(View.VISIBLE, apply.findViewById(R.id.clayout_default).getVisibility());
        return main.findFragment(MessageApplyFragment.class);
    }

    /** The main screen's message tab, with the unread count when there is one. */
    private String tabText() {
        // Holds the label alone, or the label with the unread count in parentheses, e.g. one
        // unread message adds (1).
        return ((TextView) mMain.get().findViewById(R.id.tv_tab_message)).getText().toString();
    }

    /**
     * True once a list fragment has bound the event on MessageFragment's private channel, beside
     * MessageFragment's own listener on the message events.
     */
    private static boolean bound(MessageFragment f, String event) throws Exception {
        // A channel that is not subscribed yet cannot have any listener bound.
        if (f.mPrivateChannel == null || !f.mPrivateChannel.isSubscribed()) return false;
        // getInterestedListeners is not public on ChannelImpl, so it is reached through
        // reflection.
        Method listeners = ChannelImpl.class.getDeclaredMethod("getInterestedListeners", String.class);
        listeners.setAccessible(true);
        Set<?> set = (Set<?>) listeners.invoke(f.mPrivateChannel, event);
        // For the apply and join events MessageFragment already holds one listener, so a list
        // fragment's binding must raise the count above 1; for other events any listener counts.
        // E.g. EVENT_JOIN with two listeners gives true, and with one it gives false.
        return set != null && set.size() > (event.equals(MessageApi.EVENT_APPLY) || event.equals(MessageApi.EVENT_JOIN) ? 1 : 0);
    }

    @Test
    public void applicationNoticeIsMarkedReadAndOpensResume() {
        // Registers so that consumed() counts the event posted when the notice is opened.
        EventBus.getDefault().register(this);
        Backend.Account me = server.backend.seedAccount();
        // The returned object is the stored message; its read_at field is checked after the click.
        JsonObject message = api().seekerApplied(me, 1400, "李小红", "仓库分拣员");
        RecyclerView rv = list(openMessageTab().findChildFragment(MessageListFragment.class));
        // Waits for the row and the tab's count together before asserting on the row.
        BackendRule.waitUntil(() -> rows(rv).size() == 1 && "消息(1)".equals(tabText()));
        View item = row(rv, 0);
        assertEquals("报名通知", text(item, R.id.tv_title));
        assertEquals("李小红报名了您发布的「仓库分拣员」", text(item, R.id.tv_content));
        assertEquals(View.VISIBLE, item.findViewById(R.id.iv_unread_reminder).getVisibility());

        item.performClick();
        // Opening the notice must post exactly one consumed event and clear the tab's count.
        BackendRule.waitUntil(() -> mConsumed == 1 && "消息".equals(tabText()));
        // read_at is filled on the backend's stored row, so the read reached the server.
        assertFalse(message.get("read_at").getAsString().isEmpty());
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.iv_unread_reminder).getVisibility());
        // R2 (the resume itself) is another part's; the read-only resume screen opens for cv 1400.
        ResumeDetail2Fragment resume = mMain.get().findFragment(MainFragment.class).findFragment(ResumeDetail2Fragment.class);
        // The resume screen carries the cv id given to seekerApplied as its ResumeId argument.
        assertEquals(1400, resume.getArguments().getInt("ResumeId"));
    }

    @Test
    public void adminApprovesJoinRequest() {
        Backend.Account applicant = server.backend.addAccount("13900000002", "secret12", "张三", 1);
        View apply = openJoinRequest(applicant).getView();
        apply.findViewById(R.id.tv_default_agree).performClick();
        BackendRule.waitUntil(() -> apply.findViewById(R.id.clayout_agreed).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, apply.findViewById(R.id.clayout_default).getVisibility());
        // Approval writes the company and member level onto the applicant's account object held by
        // the backend.
        assertEquals(Integer.valueOf(1), applicant.companyId);
        assertEquals(1, applicant.memberLevel);
    }

    @Test
    public void adminRefusesJoinRequest() {
        Backend.Account applicant = server.backend.addAccount("13900000002", "secret12", "张三", 1);
        View apply = openJoinRequest(applicant).getView();
        apply.findViewById(R.id.tv_default_refuse).performClick();
        BackendRule.waitUntil(() -> apply.findViewById(R.id.clayout_refused).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, apply.findViewById(R.id.clayout_default).getVisibility());
        // Refusal leaves the applicant without a company and moves the stored request from status
        // 0 to 2.
        assertNull(applicant.companyId);
        assertEquals(2, server.backend.table("join_requests").get(0).get("status").getAsInt());
    }

    @Test
    public void feedbackTabListsCandidatesAnswersNewestFirst() {
        MessageFragment messages = openMessageTab();
        messages.getView().findViewById(R.id.tv_tab_feedback_list).performClick();
        RecyclerView rv = list(messages.findChildFragment(FeedbackListFragment.class));
        // The seed data holds two feedback entries, and the newest one comes first.
        BackendRule.waitUntil(() -> rows(rv).size() == 2);
        assertEquals("【兼职邀请反馈】", text(row(rv, 0), R.id.tv_title));
        assertEquals("赵强拒绝了您的兼职邀请", text(row(rv, 0), R.id.tv_content));
        assertEquals("李小红接受了您的面试邀请", text(row(rv, 1), R.id.tv_content));
    }

    @Test
    public void pushedEventsReloadTheOpenLists() {
        MessageFragment messages = openMessageTab();
        RecyclerView messageRv = list(messages.findChildFragment(MessageListFragment.class));
        RecyclerView feedbackRv = list(messages.findChildFragment(FeedbackListFragment.class));
        // Both list fragments must have bound their events before anything is pushed.
        BackendRule.waitUntil(() -> bound(messages, MessageApi.EVENT_JOIN) && bound(messages, MessageApi.EVENT_HIRE_FEEDBACK));
        assertTrue(rows(messageRv).isEmpty());

        // Someone asks to join the company: the open message list reloads by itself.
        api().joinRequested(joinRequest(server.backend.addAccount("13900000002", "secret12", "张三", 1)));
        BackendRule.waitUntil(() -> rows(messageRv).size() == 1);
        // The value the message list uses as the row type of a join request.
        assertEquals(2, rows(messageRv).get(0).getType());

        // A candidate answers a hire invitation: the feedback list reloads.
        api().hireInviteAnswered(server.backend.seedAccount(), "周敏", true);
        // Two seeded entries plus the new answer make 3, and the new answer sorts first as the
        // newest.
        BackendRule.waitUntil(() -> rows(feedbackRv).size() == 3);
        assertEquals("周敏接受了您的兼职邀请", rows(feedbackRv).get(0).getNotify_content());
    }

    @Test
    public void messageTabCountsUnreadMessages() {
        MessageFragment messages = openMessageTab();
        RecyclerView rv = list(messages.findChildFragment(MessageListFragment.class));
        // Waits for the EVENT_APPLY binding so that the pushes below change the tab count.
        BackendRule.waitUntil(() -> bound(messages, MessageApi.EVENT_APPLY));
        assertEquals("消息", tabText());

        Backend.Account me = server.backend.seedAccount();
        api().seekerApplied(me, 1400, "李小红", "仓库分拣员");
        BackendRule.waitUntil(() -> "消息(1)".equals(tabText()));
        api().seekerApplied(me, 1401, "赵强", "仓库分拣员");
        // Each push raises the count by one, first to (1) and then to (2).
        BackendRule.waitUntil(() -> "消息(2)".equals(tabText()) && rows(rv).size() == 2);

        // Opening one unread row lowers the count from 2 to 1.
        row(rv, 0).performClick();
        BackendRule.waitUntil(() -> "消息(1)".equals(tabText()));
    }
}
