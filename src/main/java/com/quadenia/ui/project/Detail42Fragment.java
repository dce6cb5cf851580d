/*
 * Shows a paged, pull-to-refresh list of invites for the project held by the grandparent
 * DetailFragment, fetched from the invite endpoint with the project's group id and a bearer token.
 * onLazyInitView reads the project and calls onRefresh, which loads page 1 and replaces the rows.
 * onLoadMoreRequested, called by the adapter, appends the page in mCurrentPage. mRefreshGeneration
 * lets load-more replies that predate a refresh be ignored. Tapping a row opens the invite's
 * detail through the grandparent.
 */
package com.quadenia.ui.project;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quadenia.R;
import com.quadenia.adapter.rv.InviteAdapter;
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.item.http.InviteModel;
import com.quadenia.item.http.ProjectDetailModel;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.ui.detail.invite.InviteDetailFragment;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyUtil;
import com.quadenia.view.LinearSpacingItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;

public class Detail42Fragment
        extends BaseBackFragment
        implements SwipeRefreshLayout.OnRefreshListener,
                   BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.rv_data)
    RecyclerView      mRvData;
    @BindView(R.id.srl_data)
    SwipeRefreshLayout mSrlData;

    private InviteAdapter mRvAdapter = null;
    /**
     * Page number the next request sends; reset to 1 on refresh and advanced only when a non-final
     * page arrives, so after page 1 of 4 it is 2.
     */
    private int mCurrentPage = 1;
    /**
     * Advanced on every refresh, so a load-more reply that was requested before the refresh is
     * ignored.
     */
    private int mRefreshGeneration = 0;
    /**
     * Empty-state view, inflated once and attached to the adapter only when a refresh yields no
     * rows.
     */
    private View mNoDataView;
    /**
     * Source of the group id sent with every request; filled in onLazyInitView and read by both
     * request methods without a null check.
     */
    private ProjectDetailModel mCurrentProject = null;

    /**
     * No project is put in the bundle; it is looked up from the grandparent fragment when the view
     * is first shown.
     */
    public static Detail42Fragment newInstance() {
        Bundle args = new Bundle();
        Detail42Fragment fragment = new Detail42Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_project_detail_4_2;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        // Created here because both request methods and the click listener use this adapter.
        mRvAdapter = new InviteAdapter();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRvData.setLayoutManager(layoutManager);
        mRvData.addItemDecoration(new LinearSpacingItemDecoration(ConvertUtils.dp2px(16)));
        // Fixed size is off, so adapter changes may trigger a full relayout of the list.
        mRvData.setHasFixedSize(false);
        mRvData.setNestedScrollingEnabled(false);

        // Hooks this fragment up as the adapter's load-more callback, active only while load-more
        // is enabled.
        mRvAdapter.setOnLoadMoreListener(this, mRvData);
        mRvData.setAdapter(mRvAdapter);

        mRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // Opens the invite detail for the tapped row's id via the grandparent, cast to
            // DetailFragment.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                ((DetailFragment) getParentFragment().getParentFragment()).start(InviteDetailFragment.newInstance(mRvAdapter.getData().get(i).getId()));
            }
        });

        mSrlData.setColorSchemeResources(R.color.colorPrimary);
        mSrlData.setOnRefreshListener(this);

        // Inflated with the list's parent for layout params but left unattached so the adapter can
        // show it as its empty view.
        mNoDataView = getLayoutInflater().inflate(R.layout.empty_list_invite, (ViewGroup) mRvData.getParent(), false);
        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        // If either ancestor fragment is missing, mCurrentProject stays null.
        if (getParentFragment() != null && getParentFragment().getParentFragment() != null) {
            mCurrentProject = ((DetailFragment) getParentFragment().getParentFragment()).getProjectDetail();
        }
        // Loads page 1 the first time the fragment becomes visible.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The spinner is shown through a posted runnable; most completion branches stop it
        // directly.
        setRefreshing(true);
        mCurrentPage = 1;
        // A new generation makes callbacks of any load-more still in flight return early.
        mRefreshGeneration++;
        // Load-more is off until page 1 arrives, so no page request competes with the refresh.
        mRvAdapter.setEnableLoadMore(false);

        if (getParentFragment() != null) {
            OkGo.<LzyResponse<InviteModel>>get(Constants.URL_PROJECT_HIRE_INVITE)
                    .cacheMode(CacheMode.NO_CACHE)
                    .headers("Accept", "application/json")
                    .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                    .params("page", mCurrentPage)
                    .params("group_id", mCurrentProject.getGroup_id())
                    .execute(new BaseJsonCallback<LzyResponse<InviteModel>>() {
                                 @Override
                                 public void onSuccess(Response<LzyResponse<InviteModel>> response) {
                                     // A body code other than 200 clears the list through
                                     // refreshHttpError.
                                     if (response.body().code == 200) {
                                         InviteModel rvListData = response.body().data;
                                         // Absent data, list or page info clears the list; an
                                         // empty list also shows the empty-state view.
                                         if (rvListData == null ||
                                             rvListData.getData() == null ||
                                             rvListData.getPage() == null) {
                                             refreshHttpError();
                                         } else if (rvListData.getData().size() == 0) {
                                             refreshHttpEmpty();
                                         } else if (rvListData.getPage().getLast_page() == 1) {
                                             if (rvListData.getData().size() < 5) {
                                                 mRvAdapter.setNewData(rvListData.getData());
                                                 mRvAdapter.setEnableLoadMore(false);
                                                 mRvAdapter.loadMoreEnd();
                                                 mSrlData.setRefreshing(false);
                                             } else {
                                                 mRvAdapter.setNewData(rvListData.getData());
                                                 mRvAdapter.setEnableLoadMore(true);
                                                 mRvAdapter.loadMoreEnd();
                                                 mSrlData.setRefreshing(false);
                                             }
                                         } else {
                                             // Further pages exist: show page 1, allow load-more
                                             // and set mCurrentPage to 2.
                                             mRvAdapter.setNewData(rvListData.getData());
                                             mRvAdapter.setEnableLoadMore(true);
                                             setRefreshing(false);
                                             mCurrentPage++;
                                         }
                                     } else {
                                         // http 请求出错
                                         refreshHttpError();
                                     }
                                 }

                                 @Override
                                 public void onError(Response<LzyResponse<InviteModel>> response) {
                                     // Transport failures are reported and the spinner is
                                     // stopped. The list is left as it is.
                                     MyUtil.handlerHttpError(_mActivity, response.getException());
                                     setRefreshing(false);
                                 }
                             }
                    );
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Captured generation; a reply is applied only if no refresh started after this request.
        final int generation = mRefreshGeneration;
        if (getParentFragment() != null) {
            OkGo.<LzyResponse<InviteModel>>get(Constants.URL_PROJECT_HIRE_INVITE)
                    .cacheMode(CacheMode.NO_CACHE)
                    .headers("Accept", "application/json")
                    .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                    .params("page", mCurrentPage)
                    .params("group_id", mCurrentProject.getGroup_id())
                    .execute(new BaseJsonCallback<LzyResponse<InviteModel>>() {
                                 @Override
                                 public void onSuccess(Response<LzyResponse<InviteModel>> response) {
                                     if (generation != mRefreshGeneration) {
                                         return;
                                     }
                                     if (response.body().code == 200) {
                                         InviteModel rvListData = response.body().data;
                                         if (rvListData == null ||
                                             rvListData.getData() == null ||
                                             rvListData.getPage() == null) {
                                             loadMoreHttpError();
                                         } else if (rvListData.getData().size() == 0) {
                                             loadMoreHttpEmpty();
                                         } else {
                                             // Reaching last_page ends loading; otherwise rows are
                                             // appended and the page advances. With last_page 2,
                                             // page 2 arriving calls loadMoreEnd and leaves
                                             // mCurrentPage at 2.
                                             if (mCurrentPage == rvListData.getPage().getLast_page()) {
                                                 mRvAdapter.addData(rvListData.getData());
                                                 mRvAdapter.loadMoreEnd();
                                             } else {
                                                 mRvAdapter.addData(rvListData.getData());
                                                 mRvAdapter.loadMoreComplete();
                                                 mCurrentPage++;
                                             }
                                         }
                                     } else {
                                         // http 请求出错
                                         loadMoreHttpError();
                                     }
                                 }

                                 @Override
                                 public void onError(Response<LzyResponse<InviteModel>> response) {
                                     // The error is reported even for a stale request; only a
                                     // current one puts the footer in its failed state.
                                     MyUtil.handlerHttpError(_mActivity, response.getException());
                                     if (generation == mRefreshGeneration) {
                                         loadMoreHttpError();
                                     }
                                 }
                             }
                    );
        }
    }

    /**
     * Failed refresh: list cleared, spinner stopped directly.
     */
    private void refreshHttpError() {
        mRvAdapter.setNewData(null);
        mSrlData.setRefreshing(false);
    }

    /**
     * Clears the rows and installs the empty-state view.
     */
    private void refreshHttpEmpty() {
        mRvAdapter.setNewData(null);
        mRvAdapter.setEmptyView(mNoDataView);
        mSrlData.setRefreshing(false);
    }

    /**
     * Failed load-more keeps mCurrentPage, so the next attempt re-requests the same page.
     */
    private void loadMoreHttpError() {
        mRvAdapter.loadMoreFail();
    }

    /**
     * An empty page ends loading and leaves mCurrentPage as it is.
     */
    private void loadMoreHttpEmpty() {
        mRvAdapter.loadMoreEnd();
    }

    /**
     * Runs the change from the swipe layout's message queue, after work already queued on the UI
     * thread.
     */
    private void setRefreshing(final boolean refreshing) {
        mSrlData.post(new Runnable() {
            @Override public void run() {
                mSrlData.setRefreshing(refreshing);
            }
        });
    }
}
