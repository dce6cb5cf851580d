/*
 * Shows a paged list of notifications for the project group held by the parent DetailFragment,
 * with pull-to-refresh and scroll-to-load-more. A refresh resets to page 1, fetches it and
 * replaces the adapter data; a load-more fetches mCurrentPage and appends to it. Both request
 * paths share mCurrentPage and mRefreshGeneration, and the generation counter lets a load-more
 * reply that started before the latest refresh be dropped. Each request reads group_id from the
 * parent's current project detail, and both item clicks and the "new" button open screens through
 * the parent fragment.
 */
package com.quadenia.ui.project;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quadenia.R;
import com.quadenia.adapter.rv.NotificationAdapter;
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.item.http.NotificationModel;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.ui.detail.notification.NotificationDetailFragment;
import com.quadenia.ui.detail.notification.NotificationNewFragment;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;

/**
 * @description 「通知」页面
 */

public class Detail6Fragment extends BaseBackFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_data)
    RecyclerView mRvData;
    @BindView(R.id.srl_data)
    SwipeRefreshLayout mSrlData;

    /**
     * Next page to request. Trace with last_page 3: the refresh loads page 1 and sets this to 2;
     * load-more fetches page 2, which is not 3, so it appends and sets 3; load-more fetches page
     * 3, which equals last_page, so it appends, ends loading, and the value stays 3.
     */
    private int mCurrentPage = 1;
    /**
     * Advanced on every refresh, so a load-more reply that was requested before the refresh is
     * ignored.
     */
    private int mRefreshGeneration = 0;
    /**
     * Inflated once in initView and set as the adapter's empty view only when a refresh returns
     * zero items.
     */
    private View mNoDataView;

    private NotificationAdapter mRvAdapter = null;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_project_detail_6;
    }

    /**
     * The arguments bundle is empty; this fragment reads nothing from it.
     */
    public static Detail6Fragment newInstance() {
        Bundle args = new Bundle();
        Detail6Fragment fragment = new Detail6Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        mRvAdapter = new NotificationAdapter();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRvData.setLayoutManager(layoutManager);
        mRvData.setHasFixedSize(true);
        mRvData.setNestedScrollingEnabled(false);
        // Registering with the RecyclerView lets the adapter call onLoadMoreRequested when the
        // list is scrolled to its end.
        mRvAdapter.setOnLoadMoreListener(this, mRvData);
        mRvData.setAdapter(mRvAdapter);
        mRvAdapter.setOnLoadMoreListener(this, mRvData);
        mRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Casts the parent to DetailFragment, which throws ClassCastException under any
                // other parent, and opens the detail page for the id of the clicked row.
                DetailFragment detailFragment = (DetailFragment) getParentFragment();
                detailFragment.start(NotificationDetailFragment.newInstance(mRvAdapter.getData().get(position).getId()));
            }
        });

        // 设置下拉刷新监听
        mSrlData.setColorSchemeResources(R.color.colorPrimary);
        mSrlData.setOnRefreshListener(this);

        // The RecyclerView's parent is passed only to supply layout params; with attach set to
        // false the view is not added to it.
        mNoDataView = getLayoutInflater().inflate(R.layout.empty_list_message_message,
                (ViewGroup) mRvData.getParent(), false);

        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        onRefresh();
    }

    @OnClick(R.id.ll_new)
    public void newNotification(View view) {
        DetailFragment detailFragment = (DetailFragment) getParentFragment();
        // The new-notification form receives the group id of the project the parent has loaded.
        detailFragment.start(NotificationNewFragment.newInstance(
                ((DetailFragment) getParentFragment()).getProjectDetail().getGroup_id()));
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Goes through the posting helper, so the spinner appears even when this runs from
        // onSupportVisible.
        setRefreshing(true);

        mCurrentPage = 1;
        // Any load-more callback that captured the old value will now ignore its reply.
        mRefreshGeneration++;
        // Disabled so that scrolling to the bottom cannot start a page request while page 1 is
        // still being fetched.
        mRvAdapter.setEnableLoadMore(false);
        // NO_CACHE means every refresh hits the network.
        OkGo.<LzyResponse<NotificationModel>>get(Constants.URL_PROJECT_NOTIFICATION_LIST)
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .params("group_id", ((DetailFragment) getParentFragment()).getProjectDetail().getGroup_id())
                .params("page", mCurrentPage)
                .execute(new BaseJsonCallback<LzyResponse<NotificationModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<NotificationModel>> response) {
                        // A non-200 code is handled like a transport failure and clears the list.
                        if (response.body().code == 200) {
                            NotificationModel notificationModel = response.body().data;
                            // A reply without a data list or page info is treated as an error.
                            if (notificationModel == null
                                    || notificationModel.getData() == null
                                    || notificationModel.getPage() == null) {
                                Detail6Fragment.this.refreshHttpError();
                                return;
                            }
                            // Zero items clears the list and shows the empty view instead.
                            if (notificationModel.getData().size() == 0) {
                                Detail6Fragment.this.refreshHttpEmpty();
                                return;
                            }
                            // For a single page, five or more items leave load-more enabled and
                            // fewer disable it; in both cases loadMoreEnd tells the adapter that
                            // no further page follows, and mCurrentPage stays 1.
                            if (notificationModel.getPage().getLast_page() == 1) {
                                if (notificationModel.getData().size() < 5) {
                                    Detail6Fragment.this.mRvAdapter.setNewData(notificationModel.getData());
                                    Detail6Fragment.this.mRvAdapter.setEnableLoadMore(false);
                                    Detail6Fragment.this.mRvAdapter.loadMoreEnd();
                                    mSrlData.setRefreshing(false);
                                } else {
                                    Detail6Fragment.this.mRvAdapter.setNewData(notificationModel.getData());
                                    Detail6Fragment.this.mRvAdapter.setEnableLoadMore(true);
                                    Detail6Fragment.this.mRvAdapter.loadMoreEnd();
                                    mSrlData.setRefreshing(false);
                                }
                            } else {
                                Detail6Fragment.this.mRvAdapter.setNewData(notificationModel.getData());
                                Detail6Fragment.this.mRvAdapter.setEnableLoadMore(true);
                                setRefreshing(false);
                                // Only a multi-page reply advances the page, so the first
                                // load-more asks for page 2.
                                mCurrentPage++;
                            }
                        } else {
                            Detail6Fragment.this.refreshHttpError();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<NotificationModel>> response) {
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                        Detail6Fragment.this.refreshHttpError();
                    }
                });
    }

    /**
     * 加载更多数据
     */
    @Override
    public void onLoadMoreRequested() {
        // Captures the generation at request time for comparison when the reply arrives.
        final int generation = mRefreshGeneration;
        OkGo.<LzyResponse<NotificationModel>>get(Constants.URL_PROJECT_NOTIFICATION_LIST)
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .params("group_id", ((DetailFragment) getParentFragment()).getProjectDetail().getGroup_id())
                .params("page", mCurrentPage)
                .execute(new BaseJsonCallback<LzyResponse<NotificationModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<NotificationModel>> response) {
                        // A refresh has started since this request, so the reply is discarded and
                        // the adapter state stays with the refresh.
                        if (generation != mRefreshGeneration) {
                            return;
                        }
                        if (response.body().code == 200) {
                            NotificationModel notificationModel = response.body().data;
                            if (notificationModel == null
                                    || notificationModel.getData() == null
                                    || notificationModel.getPage() == null) {
                                Detail6Fragment.this.loadMoreHttpError();
                                return;
                            }
                            if (notificationModel.getData().size() == 0) {
                                Detail6Fragment.this.loadMoreHttpEmpty();
                                return;
                            }
                            // Compares the page just requested with the server's last page to
                            // decide between ending and continuing.
                            if (mCurrentPage == notificationModel.getPage().getLast_page()) {
                                Detail6Fragment.this.mRvAdapter.addData(notificationModel.getData());
                                Detail6Fragment.this.mRvAdapter.loadMoreEnd();
                            } else {
                                Detail6Fragment.this.mRvAdapter.addData(notificationModel.getData());
                                Detail6Fragment.this.mRvAdapter.loadMoreComplete();
                                // Advanced only after a successful append, so a failed page is
                                // requested again on retry.
                                mCurrentPage++;
                            }
                        } else {
                            Detail6Fragment.this.loadMoreHttpError();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<NotificationModel>> response) {
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                        // The error is always reported, but the footer is marked failed only if no
                        // refresh has happened since.
                        if (generation == mRefreshGeneration) {
                            Detail6Fragment.this.loadMoreHttpError();
                        }
                    }
                });
    }

    /**
     * Clears the list without setting the empty view and stops the spinner.
     */
    private void refreshHttpError() {
        mRvAdapter.setNewData(null);
        mSrlData.setRefreshing(false);
    }

    private void refreshHttpEmpty() {
        mRvAdapter.setNewData(null);
        mRvAdapter.setEmptyView(mNoDataView);
        mSrlData.setRefreshing(false);
    }

    /**
     * Puts the load-more footer into its failed state.
     */
    private void loadMoreHttpError() {
        mRvAdapter.loadMoreFail();
    }

    private void loadMoreHttpEmpty() {
        mRvAdapter.loadMoreEnd();
    }

    /**
     * Posting to the SwipeRefreshLayout's queue applies the change after pending layout work; the
     * argument is copied into a final local so the anonymous Runnable can capture it.
     */
    private void setRefreshing(boolean refreshing) {
        final boolean REFRESHING = refreshing;
        mSrlData.post(new Runnable() {
            @Override
            public void run() {
                mSrlData.setRefreshing(REFRESHING);
            }
        });
    }

}
