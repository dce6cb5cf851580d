/*
 * Lets a user search resumes by a typed key and page through the results in a list with
 * pull-to-refresh and load-more. Pressing the keyboard's search action or pulling to refresh runs
 * onRefresh, which requests page 1 and replaces the list. Scrolling to the end runs
 * onLoadMoreRequested, which appends the page held in mCurrentPage. Both share mCurrentPage and
 * mSearchId, and each refresh bumps mSearchId so that load-more replies started before it are
 * dropped. Tapping a row opens that resume's detail screen.
 */
package com.quadenia.ui.detail.manager;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quadenia.R;
import com.quadenia.adapter.rv.DetailResumeAdapter;
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.item.ResumeModel;
import com.quadenia.parcel.ResumeParcel;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.ui.detail.resume.ResumeDetail1Fragment;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

/**
 * 简历搜索
 */
public class ResumeSearchFragment extends BaseBackFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.view_bar)
    View mViewBar;

    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.et_key)
    EditText mEtKey;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    @BindView(R.id.clayout_key)
    ConstraintLayout mClayoutKey;

    @BindView(R.id.clayout_search)
    ConstraintLayout mClayoutSearch;
    @BindView(R.id.rv_data)
    RecyclerView mRvData;
    @BindView(R.id.srl_data)
    SwipeRefreshLayout mSrlData;

    private DetailResumeAdapter mRvAdapter;

    /**
     * Next page number to request from the server. A refresh resets it to 1, and each loaded page
     * that is not the last advances it by one.
     */
    private int mCurrentPage = 1;

    /**
     * Incremented by each new search, so load-more responses of an earlier search are ignored.
     */
    private int mSearchId;

    /**
     * Set as the adapter's empty view when a search returns nothing. It is inflated against the
     * list's parent for layout params but not attached there.
     */
    private View mNoDataView;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_manager_resume_search;
    }

    /**
     * The arguments bundle stays empty; the fragment takes no input.
     */
    public static ResumeSearchFragment newInstance() {
        Bundle args = new Bundle();
        ResumeSearchFragment fragment = new ResumeSearchFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        // Focuses the key field and opens the soft keyboard so the user can type at once.
        mEtKey.setFocusable(true);
        mEtKey.requestFocus();
        KeyboardUtils.showSoftInput();

        // Pull-to-refresh stays off until the key field holds text; afterTextChanged turns it on.
        mSrlData.setEnabled(false);

        mRvAdapter = new DetailResumeAdapter(_mActivity);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRvData.setLayoutManager(manager);
        mRvData.setHasFixedSize(true);
        mRvData.setNestedScrollingEnabled(false);

        // The adapter calls onLoadMoreRequested when the list scrolls to its end.
        mRvAdapter.setOnLoadMoreListener(this, mRvData);

        mRvData.setAdapter(mRvAdapter);

        mRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Copies the tapped row's cv_id and receive_id into a parcel and pushes the detail
                // fragment with it.
                ResumeParcel resumeParcel = new ResumeParcel();
                resumeParcel.setResume_id(((ResumeModel.DataBean) mRvAdapter.getData().get(position)).getCv_id());
                resumeParcel.setReceive_id(((ResumeModel.DataBean) mRvAdapter.getData().get(position)).getReceive_id());
                start(ResumeDetail1Fragment.newInstance(resumeParcel));
            }
        });

        mSrlData.setColorSchemeResources(R.color.colorPrimary);
        mSrlData.setOnRefreshListener(this);

        mNoDataView = getLayoutInflater().inflate(R.layout.empty_list_manager_resume_search, (ViewGroup) mRvData.getParent(), false);

        mEtKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Other actions return false so their default
                // handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // An empty key shows a toast and clears any earlier results instead of
                    // searching.
                    if (mEtKey.getText().toString().isEmpty()) {
                        ToastUtils.showShort("\u641c\u7d22\u7684\u59d3\u540d\u4e0d\u80fd\u4e3a\u7a7a");
                        if (mRvAdapter != null) {
                            mRvAdapter.setNewData(null);
                        }
                        return false;
                    }

                    // 点击搜索的时候隐藏软键盘
                    KeyboardUtils.hideSoftInput(_mActivity);

                    onRefresh();
                    return true;
                }
                return false;
            }
        });

        mEtKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Toggles the clear icon and pull-to-refresh with whether the field has text. The
                // null checks cover calls after unbind has cleared these fields.
                if (mIvClear != null) {
                    if (s.length() > 0) {
                        mIvClear.setVisibility(View.VISIBLE);
                        if (mSrlData != null) {
                            mSrlData.setEnabled(true);
                        }
                    } else {
                        mIvClear.setVisibility(View.GONE);
                        if (mSrlData != null) {
                            mSrlData.setEnabled(false);
                        }
                    }
                }
            }
        });

        View view = View.inflate(_mActivity, getLayoutResId(), null);

        return view;
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.tv_cancel)
    public void back(View view) {
        pop();
    }

    @OnClick(R.id.iv_clear)
    public void clear(View view) {
        // Setting empty text fires afterTextChanged, which hides this icon and turns
        // pull-to-refresh off.
        mEtKey.setText("");
    }

    @Override
    public void onRefresh() {
        // Guards against sending a search with an empty key.
        if (mEtKey.getText().toString().isEmpty()) {
            return;
        }

        mSrlData.setEnabled(true);

        // Each refresh restarts at page 1 and bumps mSearchId so pending load-more replies for the
        // previous search are ignored. Load-more stays off until this reply arrives, so it cannot
        // fetch with the old page number meanwhile.
        setRefreshing(true);
        mCurrentPage = 1;
        mSearchId++;
        mRvAdapter.setEnableLoadMore(false);

        // Requests one page of results for the key. It bypasses the cache and sends the access
        // token as a bearer Authorization header.
        OkGo.<LzyResponse<ResumeModel>>get(Constants.URL_CENTRE_COMPANY_RESUME)
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .params("page", mCurrentPage)
                .params("key", mEtKey.getText().toString())
                .execute(new BaseJsonCallback<LzyResponse<ResumeModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<ResumeModel>> response) {
                        if (response.body().code == 200) {
                            ResumeModel resumeModel = response.body().data;

                            if (resumeModel == null) {
                                // 服务器返回成功数据为空
                                refreshHttpEmpty();
                                return;
                            }

                            if (resumeModel.getData() == null || resumeModel.getPage() == null) {
                                // 服务器返回成功数据异常
                                refreshHttpEmpty();
                                return;
                            }

                            if (resumeModel.getData().size() == 0) {
                                // 服务器返回成功数据为空
                                refreshHttpEmpty();
                                return;
                            }

                            // When the server reports a single page, load-more is marked as ended
                            // and mCurrentPage stays at 1. For example, 5 rows disable load-more,
                            // while 10 rows keep it enabled but already in its end state.
                            if (resumeModel.getPage().getLast_page() == 1) {
                                // 服务器返回只有一页数据
                                if (resumeModel.getData().size() < 7) {
                                    // 服务器返回数据不足7条

                                    mRvAdapter.setNewData(resumeModel.getData());
                                    mRvAdapter.setEnableLoadMore(false);
                                    mRvAdapter.loadMoreEnd();

                                    mSrlData.setRefreshing(false);
                                    return;
                                } else {
                                    // 服务器返回数据满7条

                                    mRvAdapter.setNewData(resumeModel.getData());
                                    mRvAdapter.setEnableLoadMore(true);
                                    mRvAdapter.loadMoreEnd();

                                    mSrlData.setRefreshing(false);
                                    return;
                                }
                            }

                            // When there is more than one page, page 1 is shown and mCurrentPage
                            // moves to 2, so the next load-more asks for page 2.
                            mRvAdapter.setNewData(resumeModel.getData()); // 成功
                            mRvAdapter.setEnableLoadMore(true);
                            setRefreshing(false);

                            // 刷新成功后递增加载页数,起始页为1
                            mCurrentPage++;
                        } else {
                            // 服务器返回失败
                            refreshHttpError();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<ResumeModel>> response) {
                        // Hands the failure to the shared HTTP error handler and stops the
                        // spinner. The list keeps whatever it showed before.
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                        setRefreshing(false);
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Snapshot of the search this request belongs to, compared again when the reply arrives.
        final int searchId = mSearchId;

        OkGo.<LzyResponse<ResumeModel>>get(Constants.URL_CENTRE_COMPANY_RESUME)
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .params("page", mCurrentPage)
                .params("key", mEtKey.getText().toString())
                .execute(new BaseJsonCallback<LzyResponse<ResumeModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<ResumeModel>> response) {
                        // A refresh started after this request, so these rows belong to an older
                        // search and are discarded.
                        if (searchId != mSearchId) {
                            return;
                        }
                        if (response.body().code == 200) {
                            ResumeModel resumeModel = response.body().data;

                            if (resumeModel == null) {
                                // 服务器返回成功数据异常
                                loadMoreHttpError();
                                return;
                            }

                            if (resumeModel.getData() == null || resumeModel.getPage() == null) {
                                // 服务器返回成功数据异常
                                loadMoreHttpError();
                                return;
                            }

                            if (resumeModel.getData().size() == 0) {
                                // 服务器返回成功数据为空
                                loadMoreHttpEmpty();
                                return;
                            }

                            // Worked through with last_page 3. Refresh leaves mCurrentPage at 2,
                            // and loading page 2 appends the rows and advances to 3. Loading page
                            // 3 then matches last_page, so it appends the rows and ends load-more
                            // without advancing.
                            if (mCurrentPage == resumeModel.getPage().getLast_page()) {
                                // 捕获当前页是最后一页
                                mRvAdapter.addData(resumeModel.getData());  // 加载成功
                                mRvAdapter.loadMoreEnd();
                                return;
                            }

                            mRvAdapter.addData(resumeModel.getData());  // 加载成功
                            mRvAdapter.loadMoreComplete();
                            mCurrentPage++;
                        } else {
                            // 服务器返回失败
                            loadMoreHttpError();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<ResumeModel>> response) {
                        // Stale errors are dropped as well, so no error message or failed footer
                        // appears for an earlier search.
                        if (searchId != mSearchId) {
                            return;
                        }
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                        loadMoreHttpError();
                    }
                });
    }

    /**
     * Clears the list and stops the spinner without setting the no-data view.
     */
    private void refreshHttpError() {
        mRvAdapter.setNewData(null);
        mSrlData.setRefreshing(false);
    }

    /**
     * Clears the list and shows the no-data view as its empty state.
     */
    private void refreshHttpEmpty() {
        mRvAdapter.setNewData(null);
        mRvAdapter.setEmptyView(mNoDataView);
        mSrlData.setRefreshing(false);
    }

    private void loadMoreHttpError() {
        // Puts the load-more footer into its failed state.
        mRvAdapter.loadMoreFail();
    }

    private void loadMoreHttpEmpty() {
        // Marks that no further pages remain.
        mRvAdapter.loadMoreEnd();
    }

    /**
     * Posts the change to the layout's message queue so it runs on the UI thread after any pending
     * layout pass. This also makes it usable from the network callbacks.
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
