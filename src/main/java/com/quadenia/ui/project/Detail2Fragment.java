/*
 * Shows a paged list of info items for the project held by the parent DetailFragment, with
 * pull-to-refresh, load-more paging and a per-item action sheet to turn an item on or off, edit it
 * or delete it. onLazyInitView builds a template item from the parent's project detail and calls
 * onRefresh, which fetches page 1 and replaces the list. onLoadMoreRequested then fetches
 * mCurrentPage and appends it. The two request paths share mCurrentPage and mRefreshGeneration,
 * and the generation counter lets a load-more reply tell that a refresh has started since it was
 * sent. Create and edit events arriving over EventBus trigger the same refresh, and every screen
 * change goes through the parent's start method.
 */
package com.quadenia.ui.project;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elvishew.xlog.XLog;
import com.quadenia.R;
import com.quadenia.adapter.rv.RecruitInfoAdapter;
import com.quadenia.event.InfoCreatedEvent;
import com.quadenia.event.InfoEditedEvent;
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.item.Info;
import com.quadenia.item.WhichInfoParcel;
import com.quadenia.item.http.InfoModel;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.ui.detail.info.InfoDetailFragment;
import com.quadenia.ui.detail.info.InfoEditFragment;
import com.quadenia.ui.detail.info.InfoNewFragment;
import com.quadenia.ui.detail.realname.RealNameFragment;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyUtil;
import com.quadenia.view.MyTDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class Detail2Fragment extends BaseBackFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_data)
    RecyclerView mRvData;
    @BindView(R.id.srl_data)
    SwipeRefreshLayout mSrlData;
    @BindView(R.id.ll_add)
    LinearLayout mLlAdd;

    /**
     * Empty-list view, inflated once in initView. It is attached to the adapter when a refresh
     * returns no rows or the last row is deleted, and tapping it opens the new-item form.
     */
    private View mNoDataView;

    /**
     * Page number the next load-more request asks for. A refresh resets it to 1 and moves it to 2
     * only when last_page is above 1. A load-more moves it on only while pages remain. Example
     * with last_page 3: refresh loads page 1 and sets 2, load-more loads page 2 and sets 3, and
     * load-more loads page 3, which equals last_page, so paging ends with the value left at 3.
     */
    private int mCurrentPage = 1;
    /**
     * Advanced on every refresh, so a load-more reply that was requested before the refresh is
     * ignored.
     */
    private int mRefreshGeneration = 0;

    private RecruitInfoAdapter mRvAdapter;

    /**
     * Template passed to the new-item form, carrying the parent's group id and name. It stays null
     * until onLazyInitView builds it.
     */
    private Info mCurrentInfo;

    /**
     * Arguments stay empty because the project data is read from the parent fragment, not from
     * this bundle.
     */
    public static Detail2Fragment newInstance() {

        Bundle args = new Bundle();

        Detail2Fragment fragment = new Detail2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_project_detail_2;
    }

    /**
     * Sets up the list, the adapter, the child-click routing, pull-to-refresh and the empty view,
     * then returns a newly inflated copy of the layout.
     */
    @Override
    protected View initView(Bundle savedInstanceState) {
        ////////////////////////////////////////// 设置recyclerview ////////////////////////////////////////////////
        // 设置recylerview
        mRvData.setItemAnimator(new DefaultItemAnimator());
        mRvData.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRvAdapter = new RecruitInfoAdapter();
        mRvAdapter.openLoadAnimation(3);
        // 设置RecyclerView大小固定，不随内容变化
        mRvData.setHasFixedSize(true);
        // 禁用嵌套滚动
        mRvData.setNestedScrollingEnabled(false);
        // 动画不只在第一次加载时播放
        mRvAdapter.isFirstOnly(false);
        // set load more listener
        mRvAdapter.setOnLoadMoreListener(this, mRvData);
        mRvData.setAdapter(mRvAdapter);
        // set item child click listener
        mRvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The operation area opens the action sheet. Any other child click on a row opens
                // the detail screen for that row's subject_id, with individual set to false.
                switch (view.getId()) {
                    case R.id.clayout_operation: // 操作
                        showOperation(view, position);
                        break;
                    default: // 其他 点击整个child 打开详情
                        // Navigation is skipped when there is no parent. The cast requires the
                        // parent to be a DetailFragment.
                        if (getParentFragment() != null) {
                            WhichInfoParcel whichInfoParcel = new WhichInfoParcel();
                            whichInfoParcel.setIndividual(false);
                            whichInfoParcel.setInfoId(mRvAdapter.getData().get(position).getSubject_id());
                            ((DetailFragment) getParentFragment()).start(InfoDetailFragment.newInstance(whichInfoParcel));
                        }
                        break;
                }

            }
        });

        ////////////////////////////////////////// 设置swipefresh ////////////////////////////////////////////////
        mSrlData.setColorSchemeResources(R.color.colorPrimary);
        mSrlData.setOnRefreshListener(this);

        // 设置无数据界面
        mNoDataView = getLayoutInflater().inflate(R.layout.empty_list_info, (ViewGroup) mRvData.getParent(), false);
        // Tapping the empty view opens the same new-item form as the add button, using the
        // template item.
        mNoDataView.findViewById(R.id.ll_nodata).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getParentFragment() != null) {
                    ((DetailFragment) getParentFragment()).start(InfoNewFragment.newInstance(mCurrentInfo));
                }
            }
        });

        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    /**
     * Nothing is loaded here; the first fetch is made in onLazyInitView.
     */
    @Override
    protected void initData() {

    }

    /**
     * The template has to be built before onRefresh. After this, the add button and the empty view
     * hand a non-null item to the new-item form.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        mCurrentInfo = new Info();

        if (getParentFragment() != null) {
            mCurrentInfo.setGroup_id(((DetailFragment) getParentFragment()).getProjectDetail().getGroup_id());
            mCurrentInfo.setGroup_name(((DetailFragment) getParentFragment()).getProjectDetail().getGroup_name());
            mCurrentInfo.setSubject_id(-1);
        }

        onRefresh();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered in onCreate and unregistered in onDestroy, so the subscriber methods receive
        // events for the fragment's whole life, even while its view is not showing.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Same action as tapping the empty view: opens the new-item form with the template.
     */
    @OnClick(R.id.ll_add)
    public void add(View v) {

        if (getParentFragment() != null) {
            ((DetailFragment) getParentFragment()).start(InfoNewFragment.newInstance(mCurrentInfo));
        }
    }

    /**
     * Reloads from page 1 and replaces the adapter's data. Load-more stays off until the reply
     * decides whether more pages exist.
     */
    @Override
    public void onRefresh() {
        setRefreshing(true);
        mCurrentPage = 1;
        // Bumped before the request, so any load-more reply still in flight sees a different
        // generation and is ignored.
        mRefreshGeneration++;
        // Stops the adapter from asking for the next page while page 1 is being fetched, since
        // mCurrentPage has just been reset.
        mRvAdapter.setEnableLoadMore(false);
        OkGo.<LzyResponse<InfoModel>>get(Constants.URL_PROJECT_INFO_LIST)
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .params("page", mCurrentPage)
                .params("group_id", ((DetailFragment) getParentFragment()).getProjectDetail().getGroup_id())
                .execute(new BaseJsonCallback<LzyResponse<InfoModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<InfoModel>> response) {
                        // Any code other than 200, like a body with missing data or page info,
                        // clears the list through refreshHttpError without showing the empty view.
                        if (response.body().code == 200) {
                            InfoModel data = response.body().data;
                            if (data == null || data.getData() == null || data.getPage() == null) {
                                refreshHttpError();
                            } else {
                                if (data.getData().size() == 0) {
                                    refreshHttpEmpty();
                                } else {
                                    // Only one page exists, so mCurrentPage stays 1 and paging is
                                    // ended right away. With fewer than 5 rows, load-more is
                                    // disabled. With 5 or more, it is enabled and then ended at
                                    // once, so the adapter is left in its load-more-ended state.
                                    // For example, 3 rows take the first branch and 8 rows the
                                    // second.
                                    if (data.getPage().getLast_page() == 1) {
                                        if (data.getData().size() < 5) {
                                            mRvAdapter.setNewData(data.getData());
                                            mLlAdd.setVisibility(View.VISIBLE);
                                            mRvAdapter.setEnableLoadMore(false);
                                            mRvAdapter.loadMoreEnd();
                                            mSrlData.setRefreshing(false);
                                        } else {
                                            mRvAdapter.setNewData(data.getData());
                                            mLlAdd.setVisibility(View.VISIBLE);
                                            mRvAdapter.setEnableLoadMore(true);
                                            mRvAdapter.loadMoreEnd();
                                            mSrlData.setRefreshing(false);
                                        }
                                    } else {
                                        // More pages exist: show page 1, enable load-more and
                                        // point mCurrentPage at page 2 for the next request.
                                        mRvAdapter.setNewData(data.getData());
                                        mLlAdd.setVisibility(View.VISIBLE);
                                        setRefreshing(false);
                                        mRvAdapter.setEnableLoadMore(true);
                                        mCurrentPage++;
                                    }
                                }
                            }
                        } else {
                            refreshHttpError();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<InfoModel>> response) {
                        // A failed request is reported through the shared handler, then the list
                        // is cleared the same way as a bad reply.
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                        refreshHttpError();
                    }
                });
    }

    /**
     * Requests mCurrentPage without advancing it first; the counter moves on only after a
     * successful page that is not the last. The current generation is captured so the reply can be
     * checked later.
     */
    @Override
    public void onLoadMoreRequested() {
        final int generation = mRefreshGeneration;
        if (getParentFragment() != null) {
            OkGo.<LzyResponse<InfoModel>>get(Constants.URL_PROJECT_INFO_LIST)
                    .cacheMode(CacheMode.NO_CACHE)
                    .headers("Accept", "application/json")
                    .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                    .params("page", mCurrentPage)
                    .params("group_id", ((DetailFragment) getParentFragment()).getProjectDetail().getGroup_id())
                    .execute(new BaseJsonCallback<LzyResponse<InfoModel>>() {
                        @Override
                        public void onSuccess(Response<LzyResponse<InfoModel>> response) {
                            // A refresh has run since this request was sent, so the reply belongs
                            // to an old list. Example: a request for page 2 is sent at generation
                            // 3, then the user pulls to refresh, which sets generation 4 and
                            // resets the page to 1. When the page-2 reply arrives, 3 ≠ 4, so
                            // nothing is appended and mCurrentPage is left alone.
                            if (generation != mRefreshGeneration) {
                                return;
                            }
                            if (response.body().code == 200) {
                                InfoModel data = response.body().data;
                                if (data == null || data.getData() == null || data.getPage() == null) {
                                    loadMoreHttpError();
                                } else {
                                    if (data.getData().size() == 0) {
                                        loadMoreHttpEmpty();
                                    } else {
                                        // 这次加载完成之后是否有更多数据了
                                        if (mCurrentPage == data.getPage().getLast_page()) {
                                            // 没有更多数据了
                                            mRvAdapter.addData(data.getData());
                                            // That was the last page: the rows are appended,
                                            // paging is ended and mCurrentPage is not advanced.
                                            mRvAdapter.loadMoreEnd();
                                        } else {
                                            // 还有更多数据
                                            mRvAdapter.addData(data.getData());
                                            mRvAdapter.loadMoreComplete();
                                            // Advanced only after the rows are appended, so a
                                            // failed request retries the same page.
                                            mCurrentPage++;
                                        }
                                    }
                                }
                            } else {
                                loadMoreHttpError();
                            }
                        }

                        @Override
                        public void onError(Response<LzyResponse<InfoModel>> response) {
                            MyUtil.handlerHttpError(_mActivity, response.getException());
                            // The error is always reported, but the footer state changes only if
                            // no refresh has replaced the list since the request was sent.
                            if (generation == mRefreshGeneration) {
                                loadMoreHttpError();
                            }
                        }
                    });
        }
    }

    /**
     * Re-fetches page 1 after an item is created or edited elsewhere. MAIN delivery runs this on
     * the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void infoCreated(InfoCreatedEvent event) {
        onRefresh();
    }

    /**
     * Same reload as for a created item, so the list picks up the edited values from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void infoEdited(InfoEditedEvent event) {
        onRefresh();
    }

    /**
     * Full-width bottom sheet that a tap outside does not close. The row position is captured when
     * the sheet opens and is used by every action.
     */
    private void showOperation(final View view, final int position) {
        new TDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.dialog_info_operation)
                .setScreenWidthAspect(_mActivity, 1f)
                .setGravity(Gravity.BOTTOM)
                .setCancelableOutside(false)
                .setDialogAnimationRes(R.style.animate_dialog)
                .addOnClickListener(R.id.tv_on, R.id.tv_off, R.id.tv_edit, R.id.tv_delete, R.id.tv_cancel)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.tv_on:
                                // httpOnOff(true) sends status 2, so a row already at 2 only
                                // closes the sheet. The off action below is the mirror case and
                                // sends a request only when the row is at 2.
                                if (mRvAdapter.getData().get(position).getSubject_status_ext() == 2) {
                                    tDialog.dismiss();
                                } else {
                                    httpOnOff(position, true);
                                    tDialog.dismiss();
                                }
                                break;
                            case R.id.tv_off:
                                if (mRvAdapter.getData().get(position).getSubject_status_ext() == 2) {
                                    httpOnOff(position, false);
                                    tDialog.dismiss();
                                } else {
                                    tDialog.dismiss();
                                }
                                break;
                            case R.id.tv_edit:
                                // Copies the row's group id and name, title, status and subject_id
                                // into a new Info for the edit form. An InfoEditedEvent, when one
                                // is posted, reloads the list.
                                Info info = new Info();
                                if (getParentFragment() != null) {
                                    info.setGroup_id(mRvAdapter.getData().get(position).getRecruit_group().getGroup_id());
                                    info.setGroup_name(mRvAdapter.getData().get(position).getRecruit_group().getGroup_name());
                                    info.setTitle(mRvAdapter.getData().get(position).getTitle());
                                    info.setSubject_status_ext(mRvAdapter.getData().get(position).getSubject_status_ext());
                                    info.setSubject_id(mRvAdapter.getData().get(position).getSubject_id());
                                    ((DetailFragment) getParentFragment()).start(InfoEditFragment.newInstance(info));
                                }
                                tDialog.dismiss();
                                break;
                            case R.id.tv_delete:
                                // The sheet closes first, and deletion happens only after the
                                // confirmation dialog's OK.
                                tDialog.dismiss();
                                showDeleteDialog(position);
                                break;
                            default: // 比如 tv_cancel
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * Centered 280×160 dp confirmation dialog. Only tv_ok sends the delete; any other click just
     * closes it. The dismiss and bind listeners do nothing, and the key listener returns false, so
     * key events keep their default handling.
     */
    private void showDeleteDialog(final int position) {
        new MyTDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.dialog_detail2_delete)
                .setHeight(ConvertUtils.dp2px(160))
                .setWidth(ConvertUtils.dp2px(280))
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.5f)
                .setCancelableOutside(false)
                .setDialogAnimationRes(R.style.RightAnimation)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                })
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {

                    }
                })
                .addOnClickListener(R.id.tv_cancel, R.id.tv_ok)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        if (view.getId() == R.id.tv_ok) {
                            tDialog.dismiss();
                            httpDelete(position);
                        } else {
                            tDialog.dismiss();
                        }
                    }
                })
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        return false;
                    }
                })
                .create()
                .show();
    }

    /**
     * Sends a PUT with a JSON body holding subject_status_ext ("2" for on, "1" for off) and
     * subject_id, both as strings. On code 200 the row's status is updated locally and only that
     * row is redrawn, without a reload. Code 215 opens the real-name prompt, and any other code
     * shows the server message if there is one.
     */
    private void httpOnOff(final int position, final boolean isOn) {
        // 创建提交的数据
        HashMap<String, String> stringStringHashMap = new HashMap<>(4);
        if (isOn) {
            stringStringHashMap.put("subject_status_ext", "2");
        } else {
            stringStringHashMap.put("subject_status_ext", "1");
        }
        stringStringHashMap.put("subject_id", String.valueOf(mRvAdapter.getData().get(position).getSubject_id()));

        // 生成的json: {subject_status_ext, subject_id}
        JSONObject jsonObject = new JSONObject(stringStringHashMap);

        OkGo.<LzyResponse<String>>put(Constants.URL_PROJECT_INFO_STATUS)
                .tag(this)
                .headers("Content-Type", "application/json")
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .upJson(jsonObject)
                .execute(new BaseJsonCallback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        XLog.d("OnSuccess() - body: " + response.body());
                        if (response.body().code == 200) {
                            if (isOn) {
                                mRvAdapter.getData().get(position).setSubject_status_ext(2);
                            } else {
                                mRvAdapter.getData().get(position).setSubject_status_ext(1);
                            }
                            mRvAdapter.notifyItemChanged(position);
                        } else if (response.body().code == 215) {
                            showNotRealNameDialog();
                        } else if (response.body().message != null) {
                            ToastUtils.showLong(response.body().message);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                    }
                });
    }

    /**
     * Shown when a status change is refused with code 215. It offers to open the real-name screen
     * or cancel, and the empty dismiss, bind and key listeners leave default behavior in place.
     */
    private void showNotRealNameDialog() {
        new MyTDialog.Builder(getFragmentManager())
                .setLayoutRes(R.layout.dialog_detail2_new_notrealname)
                .setHeight(ConvertUtils.dp2px(160))
                .setWidth(ConvertUtils.dp2px(280))
                .setGravity(Gravity.CENTER)
                .setDimAmount(0.5f)
                .setCancelableOutside(false)
                .setDialogAnimationRes(R.style.RightAnimation)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                })
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {

                    }
                })
                .addOnClickListener(R.id.tv_cancel, R.id.tv_go_realname)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.tv_go_realname:
                                tDialog.dismiss();
                                if (getParentFragment() != null) {
                                    ((DetailFragment) getParentFragment()).start(RealNameFragment.newInstance(2));
                                }
                                break;
                            case R.id.tv_cancel:
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        return false;
                    }
                })
                .create()
                .show();
    }

    /**
     * The item id is appended to the delete URL as a path segment; for id 42 this gives
     * "<base>/42". Locale.US keeps the digits ASCII whatever the device locale.
     */
    private void httpDelete(final int position) {
        OkGo.<LzyResponse<String>>delete(String.format(Locale.US, "%s/%d", Constants.URL_PROJECT_INFO_DELETE, mRvAdapter.getData().get(position).getSubject_id()))
                .tag(this)
                .headers("Content-Type", "application/json")
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .execute(new BaseJsonCallback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        XLog.d("OnSuccess() - body: " + response.body());
                        if (response.body().code == 200) {
                            // Deleting the only row switches to the empty state, as
                            // refreshHttpEmpty does. Otherwise the row is removed in place and
                            // animated out, with no reload.
                            if (mRvAdapter.getData().size() == 1) {
                                mRvAdapter.setNewData(null);
                                mLlAdd.setVisibility(View.GONE);
                                mRvAdapter.setEmptyView(mNoDataView);
                            } else {
                                mRvAdapter.getData().remove(position);
                                mRvAdapter.notifyItemRemoved(position);
                            }
                        } else if (response.body().message != null) {
                            ToastUtils.showLong(response.body().message);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                    }
                });
    }

    /**
     * Unlike refreshHttpEmpty, this does not attach the empty view, so a failed refresh leaves a
     * blank list with the add button hidden.
     */
    private void refreshHttpError() {
        mRvAdapter.setNewData(null);
        mLlAdd.setVisibility(View.GONE);
        mSrlData.setRefreshing(false);
    }

    private void refreshHttpEmpty() {
        mRvAdapter.setNewData(null);
        mLlAdd.setVisibility(View.GONE);
        mRvAdapter.setEmptyView(mNoDataView);
        mSrlData.setRefreshing(false);
    }

    /**
     * Puts the load-more footer into the adapter's failed state; mCurrentPage is unchanged, so the
     * next request asks for the same page.
     */
    private void loadMoreHttpError() {
        mRvAdapter.loadMoreFail();
    }

    /**
     * An empty page ends paging without advancing mCurrentPage.
     */
    private void loadMoreHttpEmpty() {
        mRvAdapter.loadMoreEnd();
    }

    /**
     * The change is posted to the swipe layout's message queue instead of applied at once, so it
     * also takes effect when called before the layout has been laid out, as on the first refresh.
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
