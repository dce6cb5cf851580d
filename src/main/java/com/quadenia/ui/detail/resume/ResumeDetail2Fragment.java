/*
 * Shows one resume fetched over HTTP by its numeric id. newInstance stores the id in the
 * arguments. initView reads it back, sets up a four-column grid for part-time history and a
 * vertical list for education, and then starts a GET request. When the response code is 200 or
 * 211, the body is stored in mResumeDetailModel and fillAfterHttp copies each value into the bound
 * views, hiding rows whose data is missing. The back and call clicks read that shared model.
 */
package com.quadenia.ui.detail.resume;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elvishew.xlog.XLog;
import com.quadenia.R;
import com.quadenia.adapter.rv.ResumeEducationAdapter;
import com.quadenia.adapter.rv.ResumePartTimeAdapter;
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.item.http.ResumeDetailModel;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyUtil;
import com.quadenia.view.GridSpacingItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.Locale;

public class ResumeDetail2Fragment extends BaseBackFragment {

  @BindView(R.id.view_bar)
  View mViewBar;
  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.iv_back)
  ImageView mIvBack;
  @BindView(R.id.clayout_title)
  ConstraintLayout mClayoutTitle;
  @BindView(R.id.iv_icon)
  ImageView mIvIcon;
  @BindView(R.id.tv_name)
  TextView mTvName;
  @BindView(R.id.tv_sex)
  TextView mTvSex;
  @BindView(R.id.tv_city)
  TextView mTvCity;
  @BindView(R.id.tv_career)
  TextView mTvCareer;
  @BindView(R.id.tv_age)
  TextView mTvAge;
  @BindView(R.id.tv_height)
  TextView mTvHeight;
  @BindView(R.id.rv_parttime)
  RecyclerView mRvParttime;
  @BindView(R.id.tv_parttime_nodata)
  TextView mTvParttimeNodata;
  @BindView(R.id.tv_health_title)
  TextView mTvHealthTitle;
  @BindView(R.id.iv_health)
  ImageView mIvHealth;
  @BindView(R.id.tv_health_nodata)
  TextView mTvHealthNodata;
  @BindView(R.id.tv_education_title)
  TextView mTvEducationTitle;
  @BindView(R.id.rv_education)
  RecyclerView mRvEducation;
  @BindView(R.id.tv_education_nodata)
  TextView mTvEducationNodata;
  @BindView(R.id.tv_accessment_title)
  TextView mTvAccessmentTitle;
  @BindView(R.id.tv_accessment)
  TextView mTvAccessment;
  @BindView(R.id.tv_accessment_nodata)
  TextView mTvAccessmentNodata;
  @BindView(R.id.tv_call)
  TextView mTvCall;
  @BindView(R.id.iv_city)
  ImageView mIvCity;
  @BindView(R.id.iv_career)
  ImageView mIvCareer;
  @BindView(R.id.iv_age)
  ImageView mIvAge;
  @BindView(R.id.iv_height)
  ImageView mIvHeight;
  @BindView(R.id.tv_parttime_title)
  TextView mTvParttimeTitle;

  /**
   * Null until a response with code 200 or 211 arrives; call() and fillAfterHttp both check for
   * null before use.
   */
  private ResumeDetailModel mResumeDetailModel;
  private ResumePartTimeAdapter mPartTimeAdapter = null;
  private ResumeEducationAdapter mEducationAdapter = null;
  /**
   * Stays -1 when no arguments were set, and the request URL is then built with -1 as the id.
   */
  private int mCurrentResumeId = -1;

  /**
   * The "ResumeId" key must match the one read in initView.
   */
  public static ResumeDetail2Fragment newInstance(int resume_id) {
    Bundle args = new Bundle();
    args.putInt("ResumeId", resume_id);
    ResumeDetail2Fragment fragment = new ResumeDetail2Fragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_resume_detail_2;
  }

  @Override
  protected View initView(Bundle savedInstanceState) {
    // ==================== 传递参数初始化 ====================
    if (getArguments() != null) {
      // Bundle.getInt returns 0 when the key is absent, so a bundle without the key yields id 0,
      // not -1.
      mCurrentResumeId = getArguments().getInt("ResumeId");
    }

    // ==================== 寻工兼职经验初始化 ====================
    mPartTimeAdapter = new ResumePartTimeAdapter();
    // The span count of 4 here must match the column count passed to GridSpacingItemDecoration
    // below, or the spacing is computed for the wrong grid.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
    // The 12dp gap is converted to pixels for the current density; for example, at density 2.0 it
    // becomes 24px.
    mRvParttime.addItemDecoration(new GridSpacingItemDecoration(ConvertUtils.dp2px(12f), 4));
    mRvParttime.setLayoutManager(gridLayoutManager);
    mRvParttime.setAdapter(mPartTimeAdapter);
    // Nested scrolling is turned off for both lists (here and for education below) so they scroll
    // with the enclosing page rather than on their own.
    mRvParttime.setHasFixedSize(true);
    mRvParttime.setNestedScrollingEnabled(false);
    // ==================== 教育经历初始化 ====================
    mEducationAdapter = new ResumeEducationAdapter();
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
    mRvEducation.setLayoutManager(linearLayoutManager);
    mRvEducation.setAdapter(mEducationAdapter);
    mRvEducation.setHasFixedSize(true);
    mRvEducation.setNestedScrollingEnabled(false);
    // ==================== 网络数据获取 ====================
    httpResumeDetail();

    return View.inflate(_mActivity, getLayoutResId(), null);
  }

  @Override
  protected void initData() {}

  @OnClick(R.id.iv_back)
  public void back(View view) {
    pop();
  }

  @OnClick(R.id.tv_call)
  public void call(View view) {
    // resume not loaded yet
    if (mResumeDetailModel == null) {
      return;
    }
    // ACTION_DIAL opens the dialer with the number filled in and does not place the call itself.
    // For example, a phone value of 5551234 gives the URI tel:5551234.
    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mResumeDetailModel.getCv_phone()));
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
  }

  /**
   * Fills the views from mResumeDetailModel. Each block runs only when its key view is bound
   * (non-null). Optional rows are hidden together with their icon, and list or image sections
   * switch between content and their "no data" view.
   */
  private void fillAfterHttp(boolean nodata) {
    if (mResumeDetailModel != null) {
      if (mIvIcon != null) {
        RequestOptions requestOptions = new RequestOptions();
        // The placeholder image is shown if loading the photo fails; circleCrop crops the avatar
        // to a circle.
        requestOptions.error(R.mipmap.placeholder_icon);
        requestOptions.circleCrop();
        Glide.with(_mActivity).load(mResumeDetailModel.getCv_photo_url()).apply(requestOptions).into(mIvIcon);
      }
      if (mTvName != null) mTvName.setText(mResumeDetailModel.getCv_name());
      if (mTvSex != null) {
        // Sex code 1 and 2 map to two fixed labels; any other value, including 0, shows the third
        // label.
        switch (mResumeDetailModel.getCv_sex()) {
          case 1:
            mTvSex.setText("男");
            break;
          case 2:
            mTvSex.setText("女");
            break;
          default:
            mTvSex.setText("不限");
            break;
        }
      }
      if (mTvCity != null) {
        // A null or empty city hides both the text and the city icon, so the row vanishes instead
        // of showing a bare icon.
        if (mResumeDetailModel.getCv_city() != null && !mResumeDetailModel.getCv_city().isEmpty()) {
          mTvCity.setText(mResumeDetailModel.getCv_city());
        } else {
          mTvCity.setVisibility(View.GONE);
          mIvCity.setVisibility(View.GONE);
        }
      }
      if (mTvCareer != null) {
        // Only edu_status 1 gives the student label; every other value shows the graduated label.
        if (mResumeDetailModel.getEdu_status() == 1) {
          mTvCareer.setText("学生");
        } else {
          mTvCareer.setText("已毕业");
        }
      }
      if (mTvAge != null) {
        // Ages of zero or less hide the row; for example, 23 is shown as "23岁".
        if (mResumeDetailModel.getCv_age() > 0) {
          mTvAge.setText(String.format(Locale.getDefault(), "%d岁", mResumeDetailModel.getCv_age()));
        } else {
          mTvAge.setVisibility(View.GONE);
          mIvAge.setVisibility(View.GONE);
        }
      }
      if (mTvHeight != null) {
        if (mResumeDetailModel.getHeight() > 0) {
          // Heights of zero or less hide the row; for example, 170 is shown as "170cm".
          mTvHeight.setText(String.format(Locale.getDefault(), "%dcm", mResumeDetailModel.getHeight()));
        } else {
          mTvHeight.setVisibility(View.GONE);
          mIvHeight.setVisibility(View.GONE);
        }
      }
      // A non-empty history shows the grid, hides the no-data text and replaces the adapter's
      // items with the list; an empty one does the reverse.
      if (!mResumeDetailModel.getVitae_history().isEmpty()) {
        if (mRvParttime != null) {
          mRvParttime.setVisibility(View.VISIBLE);
          mTvParttimeNodata.setVisibility(View.GONE);
          mPartTimeAdapter.setNewData(mResumeDetailModel.getVitae_history());
        }
      } else if (mRvParttime != null) {
        mRvParttime.setVisibility(View.GONE);
        mTvParttimeNodata.setVisibility(View.VISIBLE);
      }
      if (mIvHealth != null) {
        // The health certificate value is loaded by Glide as an image source; when it is null or
        // empty, only the no-data text is shown.
        if (mResumeDetailModel.getHealth_cert() != null && !mResumeDetailModel.getHealth_cert().isEmpty()) {
          mTvHealthNodata.setVisibility(View.GONE);
          mIvHealth.setVisibility(View.VISIBLE);
          RequestOptions requestOptions = new RequestOptions();
          requestOptions.error(R.mipmap.placeholder_icon);
          Glide.with(_mActivity).load(mResumeDetailModel.getHealth_cert()).apply(requestOptions).into(mIvHealth);
        } else {
          mTvHealthNodata.setVisibility(View.VISIBLE);
          mIvHealth.setVisibility(View.GONE);
        }
      }
      // Education uses the same show-or-hide switch as the part-time list, but with its own
      // adapter and no-data view.
      if (!mResumeDetailModel.getEdu().isEmpty()) {
        if (mRvEducation != null) {
          mRvEducation.setVisibility(View.VISIBLE);
          mTvEducationNodata.setVisibility(View.GONE);
          mEducationAdapter.setNewData(mResumeDetailModel.getEdu());
        }
      } else if (mRvEducation != null) {
        mRvEducation.setVisibility(View.GONE);
        mTvEducationNodata.setVisibility(View.VISIBLE);
      }
      if (mTvAccessment != null) {
        if (mResumeDetailModel.getEvaluation() != null && !mResumeDetailModel.getEvaluation().isEmpty()) {
          mTvAccessment.setVisibility(View.VISIBLE);
          mTvAccessmentNodata.setVisibility(View.GONE);
          mTvAccessment.setText(mResumeDetailModel.getEvaluation());
        } else {
          mTvAccessment.setVisibility(View.GONE);
          mTvAccessmentNodata.setVisibility(View.VISIBLE);
        }
      }
    }
  }

  /**
   * 请求简历详情
   */
  private void httpResumeDetail() {
    // Locale.US keeps the id in ASCII digits whatever the device locale is; for example, id 42
    // gives the base URL followed by "/42".
    String url = String.format(Locale.US, "%s/%d", Constants.URL_PROJECT_RESUME_DETAIL, mCurrentResumeId);
    // tag(this) groups the request under this fragment so it can be cancelled through OkGo by tag;
    // the Authorization header carries the current access token as a Bearer token.
    OkGo.<LzyResponse<ResumeDetailModel>>get(url)
        .tag(this)
        .headers("Content-Type", "application/json")
        .headers("Accept", "application/json")
        .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
        .execute(new BaseJsonCallback<LzyResponse<ResumeDetailModel>>() {

          @Override
          public void onSuccess(Response<LzyResponse<ResumeDetailModel>> response) {
            XLog.d("OnSuccess() - body: " + response.body());
            // Codes 200 and 211 both store the data and fill the views; any other code only shows
            // the server message as a toast, when one is present.
            if (response.body().code == 200) {
              mResumeDetailModel = response.body().data;
              fillAfterHttp(false);
            } else if (response.body().code == 211) {
              mResumeDetailModel = response.body().data;
              fillAfterHttp(true);
            } else {
              if (response.body().message != null) {
                ToastUtils.showLong(response.body().message);
              }
            }
          }

          @Override
          public void onError(Response<LzyResponse<ResumeDetailModel>> response) {
            // Transport and parsing failures go to the shared error handler with the current
            // activity; the model and the views stay unchanged.
            MyUtil.handlerHttpError(_mActivity, response.getException());
          }
        });
  }
}
