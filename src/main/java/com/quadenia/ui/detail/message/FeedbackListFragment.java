/*
 * Shows a paged list of feedback messages from the server, with pull-to-refresh and
 * scroll-to-load-more. onRefresh asks for page 1 and replaces the adapter's items, and
 * onLoadMoreRequested asks for mCurrentPage and appends. mCurrentPage advances only after a page
 * that is not the last, and mRefreshGeneration lets load-more replies that predate a refresh be
 * dropped. When EventBus reports that Pusher is connected, two listeners are bound to the parent
 * fragment's private channel, and either event refreshes the list on the UI thread. The fragment
 * registers with EventBus in onCreate, and unregisters and unbinds in onDestroy.
 */
package com.quadenia.ui.detail.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvishew.xlog.XLog;
import com.quadenia.R;
import com.quadenia.adapter.rv.FeedbackAdapter;
import com.quadenia.event.PusherConnectedSubscribedEvent;
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.item.MessageModel;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.ui.main.message.MessageFragment;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.pusher.client.channel.Channel;
import com.pusher.client.channel.PrivateChannelEventListener;
import com.pusher.client.channel.PusherEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 反馈消息
 */

public class FeedbackListFragment extends BaseBackFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Filled by FeedbackListFragment_ViewBinding from views in the layout named by getLayoutResId.
     */
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.clayout_title)
    ConstraintLayout mClayoutTitle;

    @BindView(R.id.rv_data)
    RecyclerView mRvData;
    @BindView(R.id.srl_data)
    SwipeRefreshLayout mSrlData;


    /**
     * Created in initView; onRefresh dereferences it, so no refresh may run before initView.
     */
    private FeedbackAdapter mRvAdapter = null;

    /**
     * Empty-state view inflated once in initView and attached to the list only by
     * refreshHttpEmpty.
     */
    private View mNoDataView;
    /**
     * Page that the next load-more request asks for. For example, with last_page 3, a refresh
     * loads page 1 and sets it to 2, load-more loads page 2 and sets it to 3, and page 3 then ends
     * loading while it stays 3.
     */
    private int mCurrentPage = 1;
    /**
     * Advanced on every refresh, so a load-more reply that was requested before the refresh is
     * ignored.
     */
    private int mRefreshGeneration = 0;

    /**
     * Channel the listeners were last bound to, kept so pusherUnbind removes them from that same
     * channel.
     */
    private Channel mBoundChannel;
    /**
     * Listener references are kept because unbind needs the same instance; pusherUnbind nulls
     * both.
     */
    private PrivateChannelEventListener mInterviewListener;
    private PrivateChannelEventListener mInviteListener;

    public static FeedbackListFragment newInstance() {
        Bundle args = new Bundle();
        FeedbackListFragment fragment = new FeedbackListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {

    }

    /**
     * The adapter, layout manager and listeners are set up before onRefresh, because onRefresh
     * calls into mRvAdapter and mSrlData.
     */
    @Override
    protected View initView(Bundle savedInstanceState) {


        mRvAdapter = new FeedbackAdapter();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRvData.setLayoutManager(layoutManager);
        // Ties the adapter's load-more trigger on mRvData to onLoadMoreRequested.
        mRvAdapter.setOnLoadMoreListener(this, mRvData);
        mRvData.setAdapter(mRvAdapter);

        mSrlData.setColorSchemeResources(R.color.colorPrimary);
        mSrlData.setOnRefreshListener(this);

        // The RecyclerView's parent supplies layout params only; the view is not attached here,
        // since false is passed.
        mNoDataView = getLayoutInflater().inflate(R.layout.empty_list_message_feedback, (ViewGroup) mRvData
                .getParent(), false);

        mRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
            }
        });

        // Starts the first load as soon as the list is set up.
        onRefresh();

        return View.inflate(_mActivity, getLayoutResId(), null);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered for the fragment's whole life so pusherConnectedSubscribed can receive
        // events; onDestroy undoes this.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        // Removes the channel listeners so later Pusher events no longer refresh a destroyed
        // fragment.
        pusherUnbind();
    }

    /**
     * Resets paging and starts a page-1 request. The reply takes one of three paths: an empty list
     * shows the empty view, a single page shows its items and ends loading, and more pages enable
     * load-more and advance mCurrentPage to 2.
     */
    @Override
    public void onRefresh() {
        setRefreshing(true);

        mCurrentPage = 1;
        // Invalidates any load-more request still in flight; see onLoadMoreRequested.
        mRefreshGeneration++;
        // Load-more stays off while the refresh is pending, so no load-more request starts with
        // the page number just reset.
        mRvAdapter.setEnableLoadMore(false);

        OkGo.<LzyResponse<MessageModel>>get(Constants.URL_FEEDBACK)
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .params("page", mCurrentPage)
                .execute(new BaseJsonCallback<LzyResponse<MessageModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<MessageModel>> response) {
                        // Success is decided by the code field in the body, not by the HTTP
                        // status; any other code clears the list.
                        if (response.body().code == 200) {
                            MessageModel listData = response.body().data;
                            XLog.tag("pusher").d("MessageListFragment-list: " + listData);

                            if (listData != null && listData.getData() != null && listData.getPage() != null) {

                                // 没有数据,则显示空界面
                                if (listData.getData().size() == 0) {
                                    refreshHttpEmpty();

                                    // 只有一页数据
                                } else if (listData.getPage().getLast_page() == 1) {
                                    // Both branches show the single page and mark loading as
                                    // ended. They differ only in whether load-more stays enabled,
                                    // which depends on whether the page holds fewer than 7 items.
                                    if (listData.getData().size() < 7) {
                                        mRvAdapter.setNewData(listData.getData());
                                        mRvAdapter.setEnableLoadMore(false);
                                        mRvAdapter.loadMoreEnd();
                                        mSrlData.setRefreshing(false);
                                    } else {
                                        mRvAdapter.setNewData(listData.getData());
                                        mRvAdapter.setEnableLoadMore(true);
                                        mRvAdapter.loadMoreEnd();
                                        mSrlData.setRefreshing(false);
                                    }

                                    // 还有更多数据,可以加载更多
                                } else {
                                    mRvAdapter.setNewData(listData.getData());
                                    mRvAdapter.setEnableLoadMore(true);
                                    setRefreshing(false);
                                    // Page 1 has been shown, so the next load-more asks for page
                                    // 2.
                                    mCurrentPage++;
                                }
                            } else {
                                // A reply without data or page info is handled like a failed
                                // request.
                                refreshHttpError();
                            }
                        } else {
                            refreshHttpError();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<MessageModel>> response) {
                        // Reports the failure to the user, then clears the list.
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                        refreshHttpError();
                    }
                });
    }

    /**
     * Captures the current refresh generation. If a refresh runs before the reply arrives, the
     * counters differ and the reply is dropped. For example, generation 3 is captured, a
     * pull-to-refresh makes it 4, and the old page 2 is not appended after the new page 1.
     */
    @Override
    public void onLoadMoreRequested() {
        final int generation = mRefreshGeneration;
        OkGo.<LzyResponse<MessageModel>>get(Constants.URL_FEEDBACK)
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .params("page", mCurrentPage)
                .execute(new BaseJsonCallback<LzyResponse<MessageModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<MessageModel>> response) {
                        if (generation != mRefreshGeneration) {
                            return;
                        }
                        // A non-200 code keeps the loaded items and marks the footer as failed.
                        if (response.body().code != 200) {
                            loadMoreHttpError();
                            return;
                        }

                        MessageModel listData = response.body().data;
                        if (listData == null || listData.getData() == null || listData.getPage() == null) {
                            loadMoreHttpError();
                        } else if (listData.getData().size() == 0) {
                            // An empty page ends loading and keeps the existing items.
                            loadMoreHttpEmpty();
                        } else {
                            // mCurrentPage is still the page just loaded. With last_page 3 and
                            // mCurrentPage 3, the page is appended and loading ends; with
                            // mCurrentPage 2, it is appended and the counter moves to 3.
                            if (mCurrentPage == listData.getPage().getLast_page()) {
                                mRvAdapter.addData(listData.getData());
                                mRvAdapter.loadMoreEnd();
                            } else {
                                mRvAdapter.addData(listData.getData());
                                mRvAdapter.loadMoreComplete();
                                mCurrentPage++;
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<MessageModel>> response) {
                        // The error is reported even for a stale request, but only a current one
                        // changes the footer.
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                        if (generation == mRefreshGeneration) {
                            loadMoreHttpError();
                        }
                    }
                });
    }


    // pusher通讯 监听 -------------------------------------------------------------------------------------------------
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void pusherConnectedSubscribed(PusherConnectedSubscribedEvent event) {
        // Runs on an EventBus background thread. Unbinding first keeps a repeated connected event
        // from adding duplicate listeners, which would refresh twice per push.
        XLog.tag("pusher").d("FeedbackListFragment-接收到pusher的ConnectedSubscribed通知");

        pusherUnbind();
        pusherInterviewBind();
        pusherInviteBind();
    }


    /**
     * 监听面试反馈,收到后刷新列表
     */
    private void pusherInterviewBind() {
        // Without a parent nothing is bound. The parent must be a MessageFragment whose
        // mPrivateChannel is already set, because both are used without checks.
        if (getParentFragment() != null) {
            mBoundChannel = ((MessageFragment) getParentFragment()).mPrivateChannel;
            // The listener is stored while it is bound, so pusherUnbind can later remove this
            // exact instance.
            mBoundChannel.bind("business.inv.view.event", mInterviewListener = new PrivateChannelEventListener() {
                @Override
                public void onAuthenticationFailure(String message, Exception e) {
                    XLog.tag("pusher").d("FeedbackListFragment-pusherApplyBind()-onAuthenticationFailure()-message: " + message);
                    XLog.tag("pusher").d("FeedbackListFragment-pusherApplyBind()-onAuthenticationFailure()-e: " + e.toString());
                }

                @Override
                public void onSubscriptionSucceeded(String channelName) {
                    XLog.tag("pusher").d("MessageListFragment-pusherApplyBind()-onSubscriptionSucceeded()-channelName: " + channelName);
                }

                @Override
                public void onEvent(PusherEvent event) {
                    XLog.tag("pusher").d("FeedbackListFragment-pusherInterviewBind()-onEvent()-data: " + event.getData());
                    XLog.tag("pusher").d("FeedbackListFragment-pusherInterviewBind()-onEvent()-userId: " + event.getUserId());
                    XLog.tag("pusher").d("FeedbackListFragment-pusherInterviewBind()-onEvent()-eventName: " + event.getEventName());
                    XLog.tag("pusher").d("FeedbackListFragment-pusherInterviewBind()-onEvent()-channelName: " + event.getChannelName());

                    // Pusher events arrive off the UI thread, and onRefresh touches views and the
                    // adapter, so it is posted to the UI thread.
                    _mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onRefresh();
                        }
                    });
                }
            });
        }
    }

    /**
     * 监听邀请反馈,收到后刷新列表
     */
    private void pusherInviteBind() {
        if (getParentFragment() != null) {
            // Takes the same parent channel as pusherInterviewBind, so mBoundChannel covers both
            // listeners.
            mBoundChannel = ((MessageFragment) getParentFragment()).mPrivateChannel;
            mBoundChannel.bind("business.inv.hireinv.event", mInviteListener = new
                    PrivateChannelEventListener() {
                        @Override
                        public void onAuthenticationFailure(String s, Exception e) {
                            XLog.tag("pusher").d("MessageListFragment-pusherApplyBind()-onAuthenticationFailure()-message: " + s);
                            XLog.tag("pusher").d("MessageListFragment-pusherApplyBind()-onAuthenticationFailure()-e: " + e.toString());
                        }

                        @Override
                        public void onSubscriptionSucceeded(String s) {
                            XLog.tag("pusher").d("MessageListFragment-pusherApplyBind()-onSubscriptionSucceeded()-channelName: " + s);
                        }

                        @Override
                        public void onEvent(PusherEvent pusherEvent) {
                            XLog.tag("pusher").d("FeedbackListFragment-pusherInviteBind()-onEvent()-data: " + pusherEvent.getData());
                            XLog.tag("pusher").d("FeedbackListFragment-pusherInviteBind()-onEvent()-userId: " + pusherEvent.getUserId());
                            XLog.tag("pusher").d("FeedbackListFragment-pusherInviteBind()-onEvent()-eventName: " + pusherEvent.getEventName());
                            XLog.tag("pusher").d("FeedbackListFragment-pusherInviteBind()-onEvent()-channelName: " + pusherEvent.getChannelName());

                            _mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    onRefresh();
                                }
                            });
                        }
                    });
        }
    }

    /**
     * Unbinds only the listeners that exist, then nulls both, so a second call unbinds nothing.
     * mBoundChannel is left set.
     */
    private void pusherUnbind() {
        if (mBoundChannel != null) {
            if (mInterviewListener != null) {
                mBoundChannel.unbind("business.inv.view.event", mInterviewListener);
            }
            if (mInviteListener != null) {
                mBoundChannel.unbind("business.inv.hireinv.event", mInviteListener);
            }
        }
        mInterviewListener = null;
        mInviteListener = null;
    }

    /**
     * 刷新数据,请求出错
     */
    private void refreshHttpError() {
        // Clears the items and stops the spinner, but unlike refreshHttpEmpty it sets no empty
        // view.
        mRvAdapter.setNewData(null);
        mSrlData.setRefreshing(false);
    }

    /**
     * 刷新数据,数据为空
     */
    private void refreshHttpEmpty() {
        mRvAdapter.setNewData(null);
        mRvAdapter.setEmptyView(mNoDataView);
        mSrlData.setRefreshing(false);
    }

    /**
     * 加载更多,请求出错
     */
    private void loadMoreHttpError() {
        // Marks the footer as failed; mCurrentPage is unchanged, so a retry asks for the same
        // page.
        mRvAdapter.loadMoreFail();
    }

    /**
     * 加载更多,数据为空
     */
    private void loadMoreHttpEmpty() {
        mRvAdapter.loadMoreEnd();
    }

    /**
     * 通过post设置SwipeRefreshLayout的刷新状态
     *
     * @param refreshing 是否刷新
     */
    private void setRefreshing(final boolean refreshing) {
        // Queues the change on the view's message queue instead of applying it at once, as
        // onRefresh does when called from initView.
        mSrlData.post(new Runnable() {
            @Override
            public void run() {
                mSrlData.setRefreshing(refreshing);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_message_feedback;
    }
}
