/*
 * Shows a paged list of messages in a pull-to-refresh RecyclerView and keeps it current. onRefresh
 * fetches page 1 and replaces the adapter data. onLoadMoreRequested then appends later pages using
 * mCurrentPage, which each fetch that is not the last page advances, while mRefreshGeneration lets
 * a refresh void load-more replies still in flight. When an EventBus notice says the pusher
 * channel is connected, the fragment rebinds two listeners on the parent's private channel, and
 * either event triggers a full refresh on the UI thread. Tapping an unread item sends a mark-read
 * request and opens a detail screen chosen by the item's type.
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

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvishew.xlog.XLog;
import com.quadenia.R;
import com.quadenia.adapter.rv.MessageAdapter;
import com.quadenia.event.MessageConsumedEvent;
import com.quadenia.event.PusherConnectedSubscribedEvent;
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.item.MessageModel;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.ui.detail.resume.ResumeDetail2Fragment;
import com.quadenia.ui.main.MainFragment;
import com.quadenia.ui.main.message.MessageFragment;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.pusher.client.channel.Channel;
import com.pusher.client.channel.PrivateChannelEventListener;
import com.pusher.client.channel.PusherEvent;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as both the swipe listener and the adapter's load-more listener, so the two paging paths
 * share mCurrentPage and the adapter's load-more state.
 */
public class MessageListFragment extends BaseBackFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.clayout_title)
    ConstraintLayout mClayoutTitle;
    @BindView(R.id.rv_data)
    RecyclerView mRvData;
    @BindView(R.id.srl_data)
    SwipeRefreshLayout mSrlData;
    /**
     * Created in initView; onRefresh dereferences it, so onRefresh must not run before initView.
     */
    private MessageAdapter mRvAdapter = null;
    /**
     * Inflated once in initView against the RecyclerView's parent without attaching it, and handed
     * to the adapter only when a refresh returns an empty list.
     */
    private View mNoDataView;
    /**
     * Next page to request. Each refresh resets it to 1, and it moves on only after a page arrives
     * that is not the last, so a failed or final load leaves it on the same page.
     */
    private int mCurrentPage = 1;
    /**
     * Advanced on every refresh, so a load-more reply that was requested before the refresh is
     * ignored.
     */
    private int mRefreshGeneration = 0;

    /**
     * The channel the listeners were last bound on, kept so pusherUnbind removes them from that
     * same instance.
     */
    private Channel mBoundChannel;
    /**
     * Held so the exact listener object can be passed to unbind; null when nothing is bound.
     */
    private PrivateChannelEventListener mApplyListener;
    private PrivateChannelEventListener mJoinListener;

    /**
     * The argument Bundle is attached empty; no values are put in it.
     */
    public static MessageListFragment newInstance() {
        Bundle args = new Bundle();

        MessageListFragment fragment = new MessageListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_message_message;
    }

    @Override
    protected void initData() {

    }

    /**
     * Wires the adapter, layout manager, swipe colours and listeners, prepares the empty view,
     * then starts the first refresh before returning the inflated layout.
     */
    @Override
    protected View initView(Bundle savedInstanceState) {
        mRvAdapter = new MessageAdapter(_mActivity);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRvData.setLayoutManager(manager);
        // Load-more is attached together with the RecyclerView, so the adapter calls
        // onLoadMoreRequested when the user scrolls to the end.
        mRvAdapter.setOnLoadMoreListener(this, mRvData);
        mRvData.setAdapter(mRvAdapter);
        mSrlData.setColorSchemeResources(R.color.colorPrimary);
        mSrlData.setOnRefreshListener(this);
        mNoDataView = getLayoutInflater().inflate(R.layout.empty_list_message_message, (ViewGroup) mRvData.getParent(), false);

        mRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Navigation goes through the grandparent, which is cast to MainFragment; if
                // either parent is missing, the tap is ignored, including the mark-read call.
                if (getParentFragment() != null && getParentFragment().getParentFragment() != null) {
                    // An empty read_at means unread, so only unread messages send the mark-read
                    // request; that request is asynchronous and does not hold up opening the
                    // detail screen.
                    if (mRvAdapter.getData().get(position).getRead_at().isEmpty()) {
                        // mark the message as read
                        httpMessageSetRead(position);
                    }
                    // Type 2 opens MessageApplyFragment and every other type opens
                    // ResumeDetail2Fragment; both are given the item's notify_item_id.
                    if (mRvAdapter.getData().get(position).getType() != 2) {
                        ((MainFragment) getParentFragment().getParentFragment()).start(ResumeDetail2Fragment.newInstance(mRvAdapter.getData().get(position).getNotify_item_id()));
                    } else {
                        ((MainFragment) getParentFragment().getParentFragment()).start(MessageApplyFragment.newInstance(mRvAdapter.getData().get(position).getNotify_item_id()));
                    }
                }
            }
        });

        // The initial load needs mRvAdapter, so it comes after the adapter is created.
        onRefresh();
        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole lifetime, not tied to the view, so pusher notices
        // are received even while the view is being rebuilt.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removing the channel listeners stops later pusher events from calling onRefresh on a
        // destroyed fragment.
        pusherUnbind();
    }

    /**
     * Resets paging and re-fetches page 1. Incrementing mRefreshGeneration voids any pending
     * load-more reply, and load-more stays switched off until the reply decides whether more pages
     * exist.
     */
    @Override
    public void onRefresh() {
        setRefreshing(true);
        mCurrentPage = 1;
        mRefreshGeneration++;
        mRvAdapter.setEnableLoadMore(false);

        // The page parameter reads mCurrentPage after the reset, so this request is always for
        // page 1.
        OkGo.<LzyResponse<MessageModel>>get(Constants.URL_MESSAGE)
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .params("page", mCurrentPage)
                .execute(new BaseJsonCallback<LzyResponse<MessageModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<MessageModel>> response) {
                        // Any code other than 200 is handled like a network failure and clears the
                        // list.
                        if (response.body().code == 200) {
                            MessageModel data = response.body().data;
                            XLog.tag("pusher").d("MessageListFragment-list: " + String.valueOf(data));
                            // A null model, item list or page block counts as a parse error.
                            if (data != null && data.getData() != null && data.getPage() != null) {
                                if (data.getData().size() == 0) {
                                    // 1.empty
                                    refreshHttpEmpty();
                                } else {
                                    // With last_page 1 there is nothing further to fetch, so both
                                    // branches call loadMoreEnd; they differ only in whether
                                    // load-more stays enabled, split at 7 items.
                                    if (data.getPage().getLast_page() == 1) {
                                        // 2.only 1 page
                                        if (data.getData().size() < 7) {
                                            // 2.1.page size not enough
                                            mRvAdapter.setNewData(data.getData());
                                            mRvAdapter.setEnableLoadMore(false);
                                            mRvAdapter.loadMoreEnd();
                                            mSrlData.setRefreshing(false);
                                        } else {
                                            // 2.2.page size full
                                            mRvAdapter.setNewData(data.getData());
                                            mRvAdapter.setEnableLoadMore(true);
                                            mRvAdapter.loadMoreEnd();
                                            mSrlData.setRefreshing(false);
                                        }
                                    } else {
                                        // 3.more than 1 page
                                        mRvAdapter.setNewData(data.getData());
                                        // Example: with last_page 3 and 10 items, the list shows
                                        // them, load-more is enabled, and mCurrentPage becomes 2
                                        // for the next request.
                                        mRvAdapter.setEnableLoadMore(true);
                                        setRefreshing(false);
                                        mCurrentPage++;
                                    }
                                }
                            } else {
                                // 4.parse error
                                refreshHttpError();
                            }
                        } else {
                            refreshHttpError();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<MessageModel>> response) {
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                        refreshHttpError();
                    }
                });

    }

    /**
     * Fetches mCurrentPage and appends it. The generation captured here is compared on reply: if a
     * refresh ran meanwhile, the reply is dropped, so old rows are not appended after page 1 and
     * the page counter is not moved.
     */
    @Override
    public void onLoadMoreRequested() {
        final int generation = mRefreshGeneration;
        OkGo.<LzyResponse<MessageModel>>get(Constants.URL_MESSAGE)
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
                        if (response.body().code == 200) {
                            MessageModel data = response.body().data;

                            if (data == null || data.getData() == null || data.getPage() == null) {
                                // 1.parse error
                                loadMoreHttpError();
                            } else {
                                // An empty page ends load-more without adding rows or moving the
                                // counter.
                                if (data.getData().size() == 0) {
                                    // 2.no more data
                                    loadMoreHttpEmpty();
                                } else {
                                    // Matching last_page means this was the final page: rows are
                                    // added and load-more ends without advancing. Example with
                                    // last_page 3: after page 2 the counter becomes 3; after page
                                    // 3 it stays 3.
                                    if (mCurrentPage == data.getPage().getLast_page()) {
                                        // 3.the last page
                                        mRvAdapter.addData(data.getData());
                                        mRvAdapter.loadMoreEnd();
                                    } else {
                                        // 4.not the last page
                                        mRvAdapter.addData(data.getData());
                                        mRvAdapter.loadMoreComplete();
                                        mCurrentPage++;
                                    }
                                }
                            }
                        } else {
                            loadMoreHttpError();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<MessageModel>> response) {
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                        // The error is still passed to handlerHttpError for a stale request; only
                        // the adapter state change is skipped.
                        if (generation == mRefreshGeneration) {
                            loadMoreHttpError();
                        }
                    }
                });
    }

    /**
     * ASYNC mode runs this on a background thread rather than the posting or main thread, so only
     * list updates are moved to the UI thread. Unbinding first keeps a repeated notice from
     * leaving two listeners on the same events.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void pusherConnectedSubscribed(PusherConnectedSubscribedEvent event) {
        XLog.tag("pusher").d("MessageListFragment-接收到pusher的ConnectedSubscribed通知");
        pusherUnbind();
        pusherApplyBind();
        pusherJoinCompanyBind();
    }

    /**
     * Takes the parent's private channel, stores it for pusherUnbind and binds the apply-event
     * listener. The parent must be a MessageFragment; without a parent, nothing is bound.
     */
    private void pusherApplyBind() {
        if (getParentFragment() != null) {
            mBoundChannel = ((MessageFragment) (getParentFragment())).mPrivateChannel;
            mBoundChannel.bind("business.recruit.apply.subject.event",
                    mApplyListener = new PrivateChannelEventListener() {
                        @Override
                        public void onAuthenticationFailure(String message, Exception e) {
                            XLog.tag("pusher").d("MessageListFragment-pusherApplyBind()-onAuthenticationFailure()-message: " + message);
                            XLog.tag("pusher").d("MessageListFragment-pusherApplyBind()-onAuthenticationFailure()-e: " + e.toString());
                        }

                        @Override
                        public void onSubscriptionSucceeded(String channelName) {
                            XLog.tag("pusher").d("MessageListFragment-pusherApplyBind()-onSubscriptionSucceeded()-channelName: " + channelName);
                        }

                        @Override
                        public void onEvent(PusherEvent event) {
                            XLog.tag("pusher").d("MessageListFragment-pusherApplyBind()-onEvent()-data: " + event.getData());
                            XLog.tag("pusher").d("MessageListFragment-pusherApplyBind()-onEvent()-userId: " + event.getUserId());
                            XLog.tag("pusher").d("MessageListFragment-pusherApplyBind()-onEvent()-eventName: " + event.getEventName());
                            XLog.tag("pusher").d("MessageListFragment-pusherApplyBind()-onEvent()-channelName: " + event.getChannelName());
                            // Any event leads to a full reload from page 1.
                            updateListWhenEventsCame(event.getData());
                        }
                    });
        }
    }

    /**
     * Same steps as pusherApplyBind for the company-join event; both write mBoundChannel from the
     * same parent field, so both listeners end up on one channel.
     */
    private void pusherJoinCompanyBind() {
        if (getParentFragment() != null) {
            mBoundChannel = ((MessageFragment) (getParentFragment())).mPrivateChannel;
            mBoundChannel.bind("business.company.join.event",
                    mJoinListener = new PrivateChannelEventListener() {
                        @Override
                        public void onAuthenticationFailure(String message, Exception e) {
                            XLog.tag("pusher").d("MessageListFragment-pusherJoinCompanyBind()-onAuthenticationFailure()-message: " + message);
                            XLog.tag("pusher").d("MessageListFragment-pusherJoinCompanyBind()-onAuthenticationFailure()-e: " + e.toString());
                        }

                        @Override
                        public void onSubscriptionSucceeded(String channelName) {
                            XLog.tag("pusher").d("MessageListFragment-pusherJoinCompanyBind()-onSubscriptionSucceeded()-channelName: " + channelName);
                        }

                        @Override
                        public void onEvent(PusherEvent event) {
                            XLog.tag("pusher").d("MessageListFragment-pusherJoinCompanyBind()-onEvent()-data: " + event.getData());
                            XLog.tag("pusher").d("MessageListFragment-pusherJoinCompanyBind()-onEvent()-userId: " + event.getUserId());
                            XLog.tag("pusher").d("MessageListFragment-pusherJoinCompanyBind()-onEvent()-eventName: " + event.getEventName());
                            XLog.tag("pusher").d("MessageListFragment-pusherJoinCompanyBind()-onEvent()-channelName: " + event.getChannelName());
                            updateListWhenEventsCame(event.getData());
                        }
                    });
        }
    }

    /**
     * Removes each stored listener from the stored channel, then clears both references even when
     * no channel is stored, so the next bind starts from nothing.
     */
    private void pusherUnbind() {
        if (mBoundChannel != null) {
            if (mApplyListener != null) {
                mBoundChannel.unbind("business.recruit.apply.subject.event", mApplyListener);
            }
            if (mJoinListener != null) {
                mBoundChannel.unbind("business.company.join.event", mJoinListener);
            }
        }
        mApplyListener = null;
        mJoinListener = null;
    }

    /**
     * The refresh is run on the UI thread because it changes the adapter and the swipe layout; the
     * event data is not inspected.
     */
    private void updateListWhenEventsCame(final String data) {
        _mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        });
    }

    //=============================================================下拉刷新失败================================================
    private void refreshHttpError() {
        // Passing null empties the adapter's list; unlike refreshHttpEmpty, no empty view is set
        // here.
        mRvAdapter.setNewData(null);
        mSrlData.setRefreshing(false);
    }

    //==============================================================下拉刷新无数据================================================
    private void refreshHttpEmpty() {
        // .置空 adapter 数据
        // .加载空界面
        // .取消刷新
        mRvAdapter.setNewData(null);
        // The adapter shows this view while its list is empty.
        mRvAdapter.setEmptyView(mNoDataView);
        mSrlData.setRefreshing(false);
    }

    //=============================================================上拉加载失败(网络或解析)================================================
    private void loadMoreHttpError() {
        // 上拉加载失败
        mRvAdapter.loadMoreFail();
    }

    //==============================================================上拉加载无数据================================================
    private void loadMoreHttpEmpty() {
        // .加载全部完成
        mRvAdapter.loadMoreEnd();
    }

    /**
     * Applies the spinner state on a later pass of the view's message queue rather than
     * immediately.
     */
    private void setRefreshing(final boolean refreshing) {
        mSrlData.post(new Runnable() {
            @Override
            public void run() {
                mSrlData.setRefreshing(refreshing);
            }
        });
    }

    /**
     * Sends a PUT to URL_MESSAGE_SET_READ followed by "/" and the item id; for example, id 42
     * gives ".../42". The item is captured before the call and found again by indexOf on success,
     * because a refresh may replace the list meanwhile; an item no longer present gets no redraw.
     */
    private void httpMessageSetRead(final int position) {
        final MessageModel.DataBean item = mRvAdapter.getData().get(position);
        OkGo.<LzyResponse<String>>put(String.format(Locale.US, "%s/%d", Constants.URL_MESSAGE_SET_READ,
                mRvAdapter.getData().get(position).getId()))
                .tag(this)
                .headers("Accept", "application/json")
                .headers("Content-Type", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .execute(new BaseJsonCallback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        XLog.d("OnSuccess() - body: " + String.valueOf(response.body()));
                        if (response.body().code == 200) {
                            // The tap check only tests read_at for emptiness, so any non-empty
                            // text marks the item as read.
                            item.setRead_at("message read");
                            int index = mRvAdapter.getData().indexOf(item);
                            if (index >= 0) {
                                mRvAdapter.notifyItemChanged(index);
                            }
                            // Tells other EventBus subscribers that a message was read.
                            EventBus.getDefault().post(new MessageConsumedEvent());
                        } else {
                            ToastUtils.showShort(response.body().message);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                    }
                });
    }

}
