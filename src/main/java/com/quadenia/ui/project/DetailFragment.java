/*
 * Hosts the project detail screen: a title, a tab strip kept in step with a ViewPager of child
 * pages, a back button and an edit button. beforeAnimation reads the project id from the
 * arguments, then initView builds the tabs and pager and fetches the detail from
 * URL_PROJECT_DETAIL/<id>. A successful fetch stores mCurrentProject, posts
 * ProjectContentRefreshEvent and sets the title; child pages read the project through
 * getProjectDetail. The fragment registers with EventBus on resume and unregisters on destroy, and
 * a ProjectEditedEvent triggers a new fetch and a jump back to the first tab.
 */
package com.quadenia.ui.project;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.elvishew.xlog.XLog;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.quadenia.R;
import com.quadenia.adapter.vp.ProjectDetailAdapter;
import com.quadenia.event.ProjectContentRefreshEvent;
import com.quadenia.event.ProjectEditedEvent;
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.item.http.ProjectDetailModel;
import com.quadenia.ui.base.BaseBackLoadingFragment;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 项目详情
 */

public class DetailFragment extends BaseBackLoadingFragment {

    @BindView(R.id.iv_back)
    ImageView   mIvBack;
    @BindView(R.id.tv_title)
    TextView    mTvTitle;
    @BindView(R.id.tlayout_project_detail)
    SlidingTabLayout    mTlayoutProjectDetail;
    @BindView(R.id.vp_project_detail)
    ViewPager   mVpProjectDetail;
    @BindView(R.id.iv_edit)
    ImageView   mIvEdit;

    /**
     * Set to -1 when the fragment has no arguments bundle.
     */
    private int                 mProjectId;
    /**
     * Null until the first successful fetch; getProjectDetail and edit both use whatever value is
     * here at call time.
     */
    private ProjectDetailModel  mCurrentProject    = null;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_project_detail;
    }

    public static DetailFragment newInstance(int projectId) {
        Bundle args = new Bundle();

        args.putInt("ProjectId", projectId);
        DetailFragment fragment = new DetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View beforeAnimation(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mProjectId = getArguments().getInt("ProjectId");
        } else {
            mProjectId = -1;
        }

        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The tab listener and pager adapter are set up before setViewPager links them, and the
        // fetch starts last.
        initTablayout();
        initViewPager();
        mTlayoutProjectDetail.setViewPager(mVpProjectDetail);

        httpProjectDetail();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the screen, and EventBus throws if the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered only in onDestroy, so events are still received while the fragment is
        // paused.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick(R.id.iv_back)
    public void back(View v) {
        // Finishes the hosting Activity instead of popping a fragment.
        _mActivity.finish();
    }

    @OnClick(R.id.iv_edit)
    public void edit(View v) {
        Intent intent = new Intent(_mActivity, ProjectEditActivity.class);
        // The project travels as a JSON string in the "ProjectDetail" extra, and
        // ProjectEditActivity parses it back with Gson.
        intent.putExtra("ProjectDetail", new Gson().toJson(mCurrentProject));
        startActivity(intent);
    }

    /**
     * @param event 项目详情编辑完成事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void projectEdited(ProjectEditedEvent event) {
        XLog.d("DetailFragment 接收到 EventBus 事件 ProjectEditedEvent");

        httpProjectDetail();
        // The tab resets at once, before the new fetch returns.
        mTlayoutProjectDetail.setCurrentTab(0);
    }

    public int getProjectId() {
        return mProjectId;
    }

    public ProjectDetailModel getProjectDetail() {
        return mCurrentProject;
    }

    private void initTablayout() {
        mTlayoutProjectDetail.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab selection drives the pager, and the page listener below drives the tab,
                // keeping the two in step.
                mVpProjectDetail.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
                // do nothing.
            }
        });
    }

    private void initViewPager() {
        ProjectDetailAdapter projectDetailAdapter = new ProjectDetailAdapter(
                getChildFragmentManager());
        mVpProjectDetail.setAdapter(projectDetailAdapter);
        mVpProjectDetail.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTlayoutProjectDetail.setCurrentTab(position);
            }
        });
        mVpProjectDetail.setCurrentItem(0);
    }

    private void initElements() {
        // Skips the title when the views have already been unbound, for example if a reply arrives
        // after the view is gone.
        if (mTvTitle != null) {
            mTvTitle.setText(mCurrentProject.getGroup_name());
        }
    }

    /**
     * 获取项目详情数据
     */
    private void httpProjectDetail() {
        // For id 42 the URL is URL_PROJECT_DETAIL followed by "/42"; Locale.US keeps the digits
        // ASCII, and tag(this) groups the request under this fragment.
        OkGo.<LzyResponse<ProjectDetailModel>>get(String.format(Locale.US,
                "%s/%d", Constants.URL_PROJECT_DETAIL, mProjectId))
                .tag(this)
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .headers("Content-Type", "application/json")
                .execute(new BaseJsonCallback<LzyResponse<ProjectDetailModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<ProjectDetailModel>> response) {
                        XLog.d("OnSuccess() - body: " + response.body());

                        // mCurrentProject is replaced only when the body is present, the code is
                        // 200 and data is non-null; otherwise the previous project stays.
                        if (response.body() != null) {
                            if (response.body().code == 200) {
                                if (response.body().data != null) {
                                    mCurrentProject = response.body().data;
                                    XLog.d("DetailFragment 发送收到 ProjectNewFragment 通知的 EventBus 事件 "
                                            + "ProjectContentRefreshEvent");
                                    EventBus.getDefault()
                                            .post(new ProjectContentRefreshEvent(true));

                                    initElements();
                                }
                            }
                        }

                        // Any message in the body is shown as a toast, on success as well as on
                        // failure.
                        if (response.body() != null) {
                            if (response.body().message != null) {
                                ToastUtils.showShort(response.body().message);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<ProjectDetailModel>> response) {
                        // A failed request is only reported; the project already loaded is kept.
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                    }
                });
    }

}
