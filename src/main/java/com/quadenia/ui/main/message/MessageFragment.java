/*
 * Work begins in initData: the profile request has to succeed before connectPusher runs, because
 * the channel name needs the user's phone, and only then is the first unread count requested.
 * Later counts are requested on channel events, which arrive on Pusher's thread, and on
 * MessageConsumedEvent, which arrives on the main thread. Each result is written into the parent
 * MainFragment's message tab. EventBus registration lasts from onCreate to onDestroy, and
 * onDestroy also disconnects the socket if one was opened. The two sub-tabs switch the way
 * MainFragment's tabs do, with mPrePosition tracking the visible child.
 */
package com.quadenia.ui.main.message;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.elvishew.xlog.XLog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pusher.client.Pusher;
import com.pusher.client.PusherOptions;
import com.pusher.client.channel.PrivateChannel;
import com.pusher.client.channel.PrivateChannelEventListener;
import com.pusher.client.channel.PusherEvent;
import com.pusher.client.connection.ConnectionEventListener;
import com.pusher.client.connection.ConnectionState;
import com.pusher.client.connection.ConnectionStateChange;
import com.pusher.client.util.HttpAuthorizer;
import com.quadenia.R;
import com.quadenia.event.MessageConsumedEvent;
import com.quadenia.event.PusherConnectedSubscribedEvent;
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.item.PersonalInfoModel;
import com.quadenia.ui.base.BaseMainFragment;
import com.quadenia.ui.main.MainFragment;
import com.quadenia.ui.detail.message.FeedbackListFragment;
import com.quadenia.ui.detail.message.MessageListFragment;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Message tab of MainFragment. Hosts MessageListFragment (消息) and FeedbackListFragment (反馈) as
 * child fragments and owns the Pusher connection: once the user's private channel is subscribed it
 * posts PusherConnectedSubscribedEvent, and the children bind their events on mPrivateChannel.
 * The unread message count on MainFragment's tab is fetched once the profile is in, on each message
 * event of the channel and on MessageConsumedEvent.
 */
public class MessageFragment extends BaseMainFragment {

    /**
     * Pusher app key. The socket runs on the API host (port 6001, no TLS) and private channels are
     * authorised at the API's broadcasting auth path with the user's bearer token.
     */
    private static final String PUSHER_KEY = "quadenia";
    /**
     * Appended to Constants.URL_BASE, so the auth endpoint uses the API's own scheme and host.
     */
    private static final String PUSHER_AUTH_PATH = "/broadcasting/auth";
    /**
     * The user's private channel is this prefix plus the user's phone number.
     */
    private static final String PUSHER_CHANNEL_PREFIX = "private-user.";

    /**
     * Assigned in connectPusher before the subscription can succeed, so it is set by the time
     * PusherConnectedSubscribedEvent is posted; it stays null until the profile request succeeds.
     */
    public PrivateChannel mPrivateChannel;

    /**
     * Stays null when the profile request fails, which is why onDestroy checks it before
     * disconnecting.
     */
    private Pusher mPusher;
    private SupportFragment[] mFragments = new SupportFragment[2];
    private TextView[] mTabs = new TextView[2];
    /**
     * Index of the visible child; it starts at 0 to match the child that loadMultipleRootFragment
     * shows first.
     */
    private int mPrePosition = 0;

    public static MessageFragment newInstance() {
        Bundle args = new Bundle();
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_message;
    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        int[] ids = {R.id.tv_tab_message_list, R.id.tv_tab_feedback_list};
        for (int i = 0; i < ids.length; i++) {
            final int position = i;
            mTabs[i] = mRootView.findViewById(ids[i]);
            mTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(position);
                }
            });
        }
        // Runs before onActivityCreated fills mFragments, so this first call only sets the
        // colours: position equals mPrePosition and mFragments[0] is still null.
        showTab(0);
        return mRootView;
    }

    @Override
    protected void initData() {
        // The channel is named after the user, so the profile is read before connecting.
        httpPersonalInfo();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // After recreation the children are already in the child fragment manager, so they are
        // looked up instead of being added a second time.
        SupportFragment firstFragment = findChildFragment(MessageListFragment.class);
        if (firstFragment == null) {
            mFragments[0] = MessageListFragment.newInstance();
            mFragments[1] = FeedbackListFragment.newInstance();
            // Index 0 shows the message list and keeps the feedback list hidden.
            loadMultipleRootFragment(R.id.fl_message_container, 0, mFragments[0], mFragments[1]);
        } else {
            mFragments[0] = firstFragment;
            mFragments[1] = findChildFragment(FeedbackListFragment.class);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, so consumed-message events still arrive while
        // another tab is showing.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The unregister matches the register in onCreate; the disconnect ends the socket, so
        // channel events stop triggering count requests.
        EventBus.getDefault().unregister(this);
        if (mPusher != null) {
            mPusher.disconnect();
        }
    }

    private void showTab(int position) {
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setTextColor(Color.parseColor(i == position ? "#F08300" : "#8D8A8A"));
        }
        // The null check skips the switch before the children exist; clicking the tab that is
        // already visible changes only the colours.
        if (position != mPrePosition && mFragments[position] != null) {
            showHideFragment(mFragments[position], mFragments[mPrePosition]);
            mPrePosition = position;
        }
    }

    /**
     * Connects to Pusher and subscribes the user's private channel. Listener callbacks arrive on
     * Pusher's own thread.
     */
    private void connectPusher(String phone) {
        // Pusher calls the authorizer when it subscribes a private channel. The bearer token is
        // read once, here, so this connection keeps using the token that was current at connect
        // time.
        HttpAuthorizer authorizer = new HttpAuthorizer(Constants.URL_BASE + PUSHER_AUTH_PATH);
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", "Bearer " + MyUtil.getAccessToken());
        authorizer.setHeaders(headers);
        // Only the host part of URL_BASE is kept; the scheme and port are replaced by plain ws on
        // 6001.
        PusherOptions options = new PusherOptions()
                .setHost(Uri.parse(Constants.URL_BASE).getHost())
                .setWsPort(6001)
                .setUseTLS(false)
                .setAuthorizer(authorizer);
        mPusher = new Pusher(PUSHER_KEY, options);
        // ConnectionState.ALL reports every state change to this listener; here the changes and
        // errors are only logged.
        mPusher.connect(new ConnectionEventListener() {
            @Override
            public void onConnectionStateChange(ConnectionStateChange change) {
                XLog.tag("pusher").d("MessageFragment-state: " + change.getCurrentState());
            }

            @Override
            public void onError(String message, String code, Exception e) {
                XLog.tag("pusher").d("MessageFragment-onError: " + message + " " + code);
            }
        }, ConnectionState.ALL);
        // Subscribing right after connect() is allowed, because the client subscribes once the
        // connection is up. For example, a phone of 123 gives the channel private-user.123.
        mPrivateChannel = mPusher.subscribePrivate(PUSHER_CHANNEL_PREFIX + phone, new PrivateChannelEventListener() {
            @Override
            public void onAuthenticationFailure(String message, Exception e) {
                XLog.tag("pusher").d("MessageFragment-onAuthenticationFailure: " + message);
            }

            @Override
            public void onSubscriptionSucceeded(String channelName) {
                XLog.tag("pusher").d("MessageFragment-onSubscriptionSucceeded: " + channelName);
                // Posted from Pusher's thread; this event tells the children that mPrivateChannel
                // can now take their bindings.
                EventBus.getDefault().post(new PusherConnectedSubscribedEvent());
            }

            @Override
            public void onEvent(PusherEvent event) {
                // Only the two event names listed below reach this listener; each one refetches
                // the count from the server instead of changing it locally.
                httpMessageNumber();
            }
        }, "business.recruit.apply.subject.event", "business.company.join.event");
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageConsumed(MessageConsumedEvent event) {
        httpMessageNumber();
    }

    private void httpMessageNumber() {
        OkGo.<LzyResponse<Integer>>get(Constants.URL_MESSAGE_NUMBER)
                .tag(this)
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .execute(new BaseJsonCallback<LzyResponse<Integer>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<Integer>> response) {
                        if (response.body().code == 200 && response.body().data != null) {
                            // The reply can arrive after this fragment has been detached, so a
                            // missing parent skips the update; the cast assumes MainFragment is
                            // the parent.
                            if (getParentFragment() != null) {
                                ((MainFragment) getParentFragment()).showMessageNumber(response.body().data);
                            }
                        } else {
                            // A code other than 200, or 200 with no data, shows the server's
                            // message and leaves the tab unchanged.
                            ToastUtils.showShort(response.body().message);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<Integer>> response) {
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                    }
                });
    }

    private void httpPersonalInfo() {
        OkGo.<LzyResponse<PersonalInfoModel>>get(Constants.URL_PERSONAL_INFORMATION)
                .tag(this)
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .execute(new BaseJsonCallback<LzyResponse<PersonalInfoModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<PersonalInfoModel>> response) {
                        if (response.body().code == 200 && response.body().data != null) {
                            // The phone number from the profile completes the private channel
                            // name.
                            connectPusher(response.body().data.getUser_phone());
                            // The first count is requested here rather than in initData, so it is
                            // fetched only after the profile call has returned 200.
                            httpMessageNumber();
                        } else {
                            ToastUtils.showShort(response.body().message);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<PersonalInfoModel>> response) {
                        // On failure neither the socket nor the count request is started, and
                        // nothing here retries them.
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                    }
                });
    }
}
