/*
 * Shows a paged, pull-to-refresh list of hired entries for the project held by the grandparent
 * DetailFragment. The list comes from the hired-list endpoint, queried with the project's group id
 * and a bearer token. onLazyInitView reads the project and calls onRefresh, which loads page 1 and
 * replaces the rows; onLoadMoreRequested, driven by the adapter, appends whichever page
 * mCurrentPage names. Both share mCurrentPage and mRefreshGeneration, so load-more replies issued
 * before the latest refresh are dropped. Tapping a row makes the grandparent open a hired-detail
 * screen.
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
import com.quadenia.adapter.rv.HiredAdapter;
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.item.HiredParcel;
import com.quadenia.item.http.HiredModel;
import com.quadenia.item.http.ProjectDetailModel;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.ui.detail.hired.HiredDetailFragment;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyUtil;
import com.quadenia.view.LinearSpacingItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;

public class Detail41Fragment
        extends BaseBackFragment
        implements SwipeRefreshLayout.OnRefreshListener,
                   BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.rv_data)
    RecyclerView      mRvData;
    @BindView(R.id.srl_data)
    SwipeRefreshLayout mSrlData;

    private HiredAdapter mRvAdapter = null;
    /**
     * Page number the next request sends. Each refresh resets it to 1, and it advances only when a
     * page that is not the last arrives; after page 1 of 3 loads it holds 2.
     */
    private int mCurrentPage = 1;
    /**
     * Advanced on every refresh, so a load-more reply that was requested before the refresh is
     * ignored.
     */
    private int mRefreshGeneration = 0;
    /**
     * Empty-state view, inflated once in initView and given to the adapter only when a refresh
     * returns zero rows.
     */
    private View mNoDataView;
    /**
     * Project whose group id goes into every request. It is set in onLazyInitView before the first
     * refresh, and both request methods read it without a null check.
     */
    private ProjectDetailModel mCurrentProject = null;

    /**
     * The argument bundle stays empty; the project is not passed in but read from the grandparent
     * fragment later.
     */
    public static Detail41Fragment newInstance() {
        Bundle args = new Bundle();
        Detail41Fragment fragment = new Detail41Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_project_detail_4_1;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        // The adapter is built here because onRefresh and onLoadMoreRequested both use it and
        // expect it to exist.
        mRvAdapter = new HiredAdapter(_mActivity);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRvData.setLayoutManager(layoutManager);
        mRvData.addItemDecoration(new LinearSpacingItemDecoration(ConvertUtils.dp2px(16)));
        mRvData.setHasFixedSize(true);
        // Nested scrolling off, so this list does not pass scroll gestures to an enclosing
        // nested-scrolling parent.
        mRvData.setNestedScrollingEnabled(false);

        // The adapter calls onLoadMoreRequested when the user nears the end of the list, but only
        // while load-more is enabled.
        mRvAdapter.setOnLoadMoreListener(this, mRvData);
        mRvData.setAdapter(mRvAdapter);

        mRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Copies the tapped row's group, seeker and employee ids into a parcel; the
                // grandparent, cast to DetailFragment, then pushes the detail screen built from
                // it.
                HiredParcel data = new HiredParcel();
                data.setGroup_id(mRvAdapter.getData().get(i).getGroup_id());
                data.setSeeker_id(mRvAdapter.getData().get(i).getSeeker_id());
                data.setEmp_id(mRvAdapter.getData().get(i).getEmp_id());

                ((DetailFragment) getParentFragment().getParentFragment()).start(
                        HiredDetailFragment.newInstance(data)
                );
            }
        });

        mSrlData.setColorSchemeResources(R.color.colorPrimary);
        mSrlData.setOnRefreshListener(this);

        // Inflated with the list's parent only for layout params and not attached, so the adapter
        // can later own it as its empty view.
        mNoDataView = getLayoutInflater().inflate(R.layout.empty_list_hired, (ViewGroup) mRvData.getParent(), false);
        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        // The project lives two fragment levels up; if either level is missing, mCurrentProject
        // stays null.
        if (getParentFragment() != null && getParentFragment().getParentFragment() != null) {
            mCurrentProject = ((DetailFragment) getParentFragment().getParentFragment()).getProjectDetail();
        }
        // The first page loads as soon as the fragment first becomes visible.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Shown through a posted runnable; the completion branches below mostly stop the spinner
        // directly instead.
        setRefreshing(true);
        mCurrentPage = 1;
        // Bumping the generation invalidates any load-more still in flight, because its callbacks
        // captured the old value.
        mRefreshGeneration++;
        // Load-more stays off until page 1 arrives, so the adapter cannot ask for another page
        // while the list is being replaced.
        mRvAdapter.setEnableLoadMore(false);

        if (getParentFragment() != null) {
            OkGo.<LzyResponse<HiredModel>>get(Constants.URL_PROJECT_HIRE_HIRED)
                    .cacheMode(CacheMode.NO_CACHE)
                    .headers("Accept", "application/json")
                    .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                    .params("page", mCurrentPage)
                    .params("group_id", mCurrentProject.getGroup_id())
                    .execute(new BaseJsonCallback<LzyResponse<HiredModel>>() {
                                 @Override
                                 public void onSuccess(Response<LzyResponse<HiredModel>> response) {
                                     // Only body code 200 counts as success; any other code goes
                                     // to refreshHttpError and clears the list.
                                     if (response.body().code == 200) {
                                         HiredModel rvListData = response.body().data;
                                         // Missing data, list or page info counts as an error,
                                         // while a present but empty list shows the empty-state
                                         // view.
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
                                             // More pages exist, so page 1 is shown, load-more is
                                             // enabled and mCurrentPage moves to 2 for the
                                             // adapter's next request.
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
                                 public void onError(Response<LzyResponse<HiredModel>> response) {
                                     // Transport failures are reported and then handled like a
                                     // server error.
                                     MyUtil.handlerHttpError(_mActivity, response.getException());
                                     refreshHttpError();
                                 }
                             }
                    );
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Generation captured at request time; the callbacks compare it with the current value so
        // a reply that crosses a refresh neither appends rows nor changes the footer.
        final int generation = mRefreshGeneration;
        if (getParentFragment() != null) {
            OkGo.<LzyResponse<HiredModel>>get(Constants.URL_PROJECT_HIRE_HIRED)
                    .cacheMode(CacheMode.NO_CACHE)
                    .headers("Accept", "application/json")
                    .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                    .params("page", mCurrentPage)
                    .params("group_id", mCurrentProject.getGroup_id())
                    .execute(new BaseJsonCallback<LzyResponse<HiredModel>>() {
                                 @Override
                                 public void onSuccess(Response<LzyResponse<HiredModel>> response) {
                                     if (generation != mRefreshGeneration) {
                                         return;
                                     }
                                     if (response.body().code == 200) {
                                         HiredModel rvListData = response.body().data;
                                         if (rvListData == null ||
                                             rvListData.getData() == null ||
                                             rvListData.getPage() == null) {
                                             loadMoreHttpError();
                                         } else if (rvListData.getData().size() == 0) {
                                             loadMoreHttpEmpty();
                                         } else {
                                             // A page equal to last_page ends loading; otherwise
                                             // rows are appended and the page advances. With
                                             // last_page 3, page 2 arriving sets mCurrentPage to
                                             // 3, and page 3 arriving calls loadMoreEnd.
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
                                 public void onError(Response<LzyResponse<HiredModel>> response) {
                                     // The error is always reported, but the footer changes only
                                     // when the request is still current.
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
     * A failed refresh empties the list and stops the spinner directly.
     */
    private void refreshHttpError() {
        mRvAdapter.setNewData(null);
        mSrlData.setRefreshing(false);
    }

    /**
     * Replaces the rows with nothing and installs the empty-state view before stopping the
     * spinner.
     */
    private void refreshHttpEmpty() {
        mRvAdapter.setNewData(null);
        mRvAdapter.setEmptyView(mNoDataView);
        mSrlData.setRefreshing(false);
    }

    /**
     * The footer goes to the adapter's failed state; mCurrentPage is unchanged, so the next
     * attempt asks for the same page.
     */
    private void loadMoreHttpError() {
        mRvAdapter.loadMoreFail();
    }

    /**
     * An empty page ends loading without advancing mCurrentPage.
     */
    private void loadMoreHttpEmpty() {
        mRvAdapter.loadMoreEnd();
    }

    /**
     * The change is queued on the swipe layout's message queue and runs after work already queued
     * on the UI thread, not at once.
     */
    private void setRefreshing(final boolean refreshing) {
        mSrlData.post(new Runnable() {
            @Override public void run() {
                mSrlData.setRefreshing(refreshing);
            }
        });
    }
}
