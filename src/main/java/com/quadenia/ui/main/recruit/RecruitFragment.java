/*
 * Shows the signed-in user's project list from the server, with pull-to-refresh and paged
 * load-more. onRefresh asks for page 1, replaces the adapter data and bumps mRefreshGeneration.
 * onLoadMoreRequested appends the page held in mCurrentPage and advances it while more pages
 * remain. The two paths share mCurrentPage and the generation counter, so a load-more reply that
 * arrives after a newer refresh is dropped. The first lazy init and each ProjectCreatedEvent start
 * a refresh. The add icon and the empty-list view both open the new-project screen.
 */
package com.quadenia.ui.main.recruit;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quadenia.R;
import com.quadenia.adapter.rv.RecruitProjectAdapter;
import com.quadenia.event.ProjectCreatedEvent;
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.item.http.ProjectModel;
import com.quadenia.ui.base.BaseMainFragment;
import com.quadenia.ui.project.ProjectDetailActivity;
import com.quadenia.ui.project.ProjectNewActivity;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecruitFragment extends BaseMainFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.srl_data)
    SwipeRefreshLayout mSrlData;
    @BindView(R.id.rv_data)
    RecyclerView mRvData;

    private RecruitProjectAdapter mRvAdapter = null;
    private View mNoDataView;
    /**
     * Page number the next request sends. With last_page 3: refresh loads page 1 and sets this to
     * 2. A load-more for page 2 (2 ≠ 3) completes and sets it to 3. Page 3 equals last_page, so
     * load-more ends and this stays 3.
     */
    private int mCurrentPage = 1;                                                       // 当前页
    /**
     * Advanced on every refresh, so a load-more reply that was requested before the refresh is
     * ignored.
     */
    private int mRefreshGeneration = 0;

    /**
     * The arguments bundle is empty, and nothing in this class reads it.
     */
    public static RecruitFragment newInstance() {

        Bundle args = new Bundle();

        RecruitFragment fragment = new RecruitFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {

    }

    /**
     * Wires the list adapter, refresh listener and click handlers. The empty view is inflated
     * against the RecyclerView's parent with attachToRoot false, so it gets layout params without
     * being added there; only refreshHttpEmpty installs it.
     */
    @Override
    protected View initView(Bundle savedInstanceState) {
        mRvData.setItemAnimator(new DefaultItemAnimator());
        mRvData.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRvAdapter = new RecruitProjectAdapter();
        mRvAdapter.openLoadAnimation(3);
        mRvAdapter.isFirstOnly(false);
        mRvAdapter.setOnLoadMoreListener(this, mRvData);
        mRvData.setAdapter(mRvAdapter);

        mSrlData.setColorSchemeResources(R.color.colorPrimary);
        mSrlData.setOnRefreshListener(this);

        mRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(_mActivity, ProjectDetailActivity.class);
                // The position indexes the adapter data directly, and the row's group_id is passed
                // on as the "ProjectId" extra.
                intent.putExtra("ProjectId", ((ProjectModel.DataBean) mRvAdapter.getData().get(position)).getGroup_id());
                startActivity(intent);
            }
        });

        mNoDataView = getLayoutInflater().inflate(R.layout.empty_list_project, (ViewGroup) mRvData.getParent(), false);
        mNoDataView.findViewById(R.id.ll_nodata).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(_mActivity, ProjectNewActivity.class);
                startActivity(intent);
            }
        });

        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        // Loads page 1 the first time the fragment becomes visible.
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume runs on every return to the screen, and EventBus throws if the same subscriber
        // registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick(R.id.iv_add)
    public void add(View view) {
        Intent intent = new Intent(_mActivity, ProjectNewActivity.class);
        startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_recruit;
    }

    /**
     * Turning load-more off while page 1 is in flight keeps a load-more from starting against the
     * page counter that was just reset.
     */
    @Override
    public void onRefresh() {
        setRefreshing(true);
        mCurrentPage = 1;
        mRefreshGeneration++;
        mRvAdapter.setEnableLoadMore(false);

        OkGo.<LzyResponse<ProjectModel>>get(Constants.URL_PROJECT_LIST)
                .cacheMode(CacheMode.NO_CACHE)                                      // 强制放弃缓存
                .headers("Accept", "application/json")
                .headers("Content-Type", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .params("page", mCurrentPage)
                .execute(new BaseJsonCallback<LzyResponse<ProjectModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<ProjectModel>> response) {

                        if (response.body().code == 200) {
                            ProjectModel data = response.body().data;

                            if (data != null && data.getData() != null && data.getPage() != null) {
                                if (data.getData().size() == 0) {
                                    refreshHttpEmpty();
                                } else {
                                    // A single page with fewer than 3 rows leaves load-more off.
                                    // With 3 or more rows, load-more is turned on and then
                                    // immediately marked ended.
                                    if (data.getPage().getLast_page() == 1) {
                                        if (data.getData().size() < 3) {
                                            mRvAdapter.setNewData(data.getData());
                                            mRvAdapter.setEnableLoadMore(false);
                                            mRvAdapter.loadMoreEnd();
                                            mSrlData.setRefreshing(false);
                                        } else {
                                            mRvAdapter.setNewData(data.getData());
                                            mRvAdapter.setEnableLoadMore(true);
                                            mRvAdapter.loadMoreEnd();
                                            mSrlData.setRefreshing(false);
                                        }
                                    } else {
                                        // More pages exist, so load-more is turned on and the next
                                        // request targets page 2.
                                        mRvAdapter.setNewData(data.getData());
                                        mRvAdapter.setEnableLoadMore(true);
                                        setRefreshing(false);
                                        mCurrentPage++;
                                    }
                                }
                            } else {
                                refreshHttpError();
                            }

                        } else {
                            // A non-200 code shows the response's message and clears the list the
                            // same way a network error does.
                            ToastUtils.showShort(response.message());
                            refreshHttpError();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<ProjectModel>> response) {
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                        refreshHttpError();
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Snapshot of the refresh generation when this request starts, compared again when the
        // reply arrives.
        final int generation = mRefreshGeneration;
        OkGo.<LzyResponse<ProjectModel>>get(Constants.URL_PROJECT_LIST)
                .cacheMode(CacheMode.NO_CACHE)                                      // 强制放弃缓存
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .params("page", mCurrentPage)
                .execute(new BaseJsonCallback<LzyResponse<ProjectModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<ProjectModel>> response) {
                        // Example: a load-more for page 3 is sent in generation 1, then the user
                        // pulls to refresh (generation 2). The late reply returns here instead of
                        // appending old page 3 to the new page 1.
                        if (generation != mRefreshGeneration) {
                            return;
                        }

                        if (response.body().code == 200) {
                            ProjectModel data = response.body().data;

                            if (data != null && data.getData() != null && data.getPage() != null) {
                                if (data.getData().size() == 0) {
                                    loadMoreHttpEmpty();
                                } else {
                                    // The page just fetched is mCurrentPage, so equality with
                                    // last_page means nothing is left to fetch.
                                    if (mCurrentPage == data.getPage().getLast_page()) {
                                        mRvAdapter.addData(data.getData());
                                        mRvAdapter.loadMoreEnd();
                                    } else {
                                        mRvAdapter.addData(data.getData());
                                        mRvAdapter.loadMoreComplete();
                                        mCurrentPage++;
                                    }
                                }
                            } else {
                                loadMoreHttpError();
                            }

                        } else {
                            loadMoreHttpError();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<ProjectModel>> response) {
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                        // The error is still reported through handlerHttpError, but the footer is
                        // only marked failed for the current generation.
                        if (generation == mRefreshGeneration) {
                            loadMoreHttpError();
                        }
                    }
                });
    }

    /**
     * ASYNC delivery runs on a background thread, so the refresh is posted to the UI thread, where
     * the adapter and views are touched.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void projectCreated(ProjectCreatedEvent event) {
        _mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        });
    }

    /**
     * Clears the rows and stops the spinner. No empty view is set here, so one only shows if
     * refreshHttpEmpty installed it earlier.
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
     * mCurrentPage is not advanced on failure, so a retry asks for the same page again.
     */
    private void loadMoreHttpError() {
        mRvAdapter.loadMoreFail();
    }

    private void loadMoreHttpEmpty() {
        mRvAdapter.loadMoreEnd();
    }

    /**
     * Queues the change through the view's post, so it runs on the UI thread after already queued
     * messages rather than at the call site.
     */
    private void setRefreshing(final boolean refreshing) {
        mSrlData.post(new Runnable() {
            @Override
            public void run() {
                mSrlData.setRefreshing(refreshing);
            }
        });
    }
}
