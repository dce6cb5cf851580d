/*
 * Loads and shows one person's attendance detail for a single day. The fragment is built from a
 * parcelable summary whose date, seeker_id and group_id become the query of a GET request. A
 * successful response is kept in a field and then fills the header (avatar, name, sex, age) and
 * the clock-record list. The phone button dials the number in that stored response and does
 * nothing until one has arrived.
 */
package com.quadenia.ui.detail.attendance;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elvishew.xlog.XLog;
import com.quadenia.R;
import com.quadenia.adapter.rv.AttendanceDetailAdapter;
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.item.AttendanceDetail;
import com.quadenia.item.http.AttendanceDetailModel;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Locale;

public class AttendanceDetailFragment
        extends BaseBackFragment {

    @BindView(R.id.view_bar) View mViewBar;
    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.iv_back) ImageView mIvBack;
    @BindView(R.id.clayout_titlebar) ConstraintLayout mClayoutTitlebar;
    @BindView(R.id.iv_icon) ImageView mIvIcon;
    @BindView(R.id.tv_name) TextView mTvName;
    @BindView(R.id.iv_sex) ImageView mIvSex;
    @BindView(R.id.tv_age) TextView mTvAge;
    @BindView(R.id.iv_phone) ImageView mIvPhone;
    @BindView(R.id.view_blank) View mViewBlank;
    @BindView(R.id.view_divider) View mViewDivider;
    @BindView(R.id.clayout_info) ConstraintLayout mClayoutInfo;
    @BindView(R.id.rv_data) RecyclerView mRvData;

    /**
     * Created in initView and filled only by the success callback of httpAttendance through
     * setNewData.
     */
    private AttendanceDetailAdapter mAttendanceAdapter = null;
    /**
     * Read from the arguments in initView; httpAttendance reads its fields directly, so it must be
     * set before that request is built.
     */
    private AttendanceDetail mCurrentAttendanceDetail = null;
    /**
     * Stays null until a response with a non-null data part arrives; phone and fillInfoAfterHttp
     * return early while it is null.
     */
    private AttendanceDetailModel mCurrentAttendanceDetailModel;

    /**
     * The "AttendanceDetail" key must match the one initView reads, or the summary comes back
     * null.
     */
    public static AttendanceDetailFragment newInstance(AttendanceDetail attendanceDetail) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("AttendanceDetail", attendanceDetail);
        AttendanceDetailFragment fragment = new AttendanceDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        // The summary is only read when arguments exist; the request started below relies on it.
        if (getArguments() != null) {
            mCurrentAttendanceDetail = getArguments().getParcelable("AttendanceDetail");
        }

        // The adapter is attached before the request starts, so the callback always has a list to
        // hand its data to.
        mAttendanceAdapter = new AttendanceDetailAdapter();
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(getActivity());
        mRvData.setLayoutManager(linearLayoutManager);
        mRvData.setAdapter(mAttendanceAdapter);

        // 初始化数据
        httpAttendance();

        // The layout is inflated from getLayoutResId and returned to the base class as this
        // fragment's view.
        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_attendance_detail;
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.iv_back)
    public void back(View view) {
        pop();
    }

    @OnClick(R.id.iv_phone)
    public void phone(View view) {
        if (mCurrentAttendanceDetailModel == null) {
            return;
        }
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + mCurrentAttendanceDetailModel.getSeeker_info().getUser_phone()));
        // The new-task flag lets the dialer start as its own task rather than inside this
        // activity's stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 填充信息栏
     */
    private void fillInfoAfterHttp() {
        // The only caller is the success callback, and only once the clock records are non-empty;
        // this guard covers any other path.
        if (mCurrentAttendanceDetailModel == null) {
            return;
        }

        // 如果有图片就显示图片，没有就显示占位图
        if (mCurrentAttendanceDetailModel.getSeeker_info().getAvatar_url() != null) {
            // Every view field is checked because unbind sets them to null, and the response can
            // arrive after the views are gone.
            if (mIvIcon != null) {
                RequestOptions options = new RequestOptions();
                // The placeholder also covers a failed load; when the URL itself is null it is set
                // directly in the else branch.
                options.error(R.mipmap.placeholder_icon);
                Glide.with(_mActivity)
                        .load(mCurrentAttendanceDetailModel.getSeeker_info().getAvatar_url())
                        .apply(options)
                        .into(mIvIcon);
            }
        } else if (mIvIcon != null) {
            mIvIcon.setImageResource(R.mipmap.placeholder_icon);
        }

        // 名字
        if (mTvName != null) {
            mTvName.setText(mCurrentAttendanceDetailModel.getSeeker_info().getUser_name());
        }

        // 性别
        if (mIvSex != null) {
            // Sex code 1 shows the male icon and 2 shows the female icon. Code 3 and any other
            // value hide the icon, so 0 hides it as well.
            switch (mCurrentAttendanceDetailModel.getSeeker_info().getUser_sex()) {
                case 1:
                    mIvSex.setVisibility(View.VISIBLE);
                    mIvSex.setImageResource(R.mipmap.placeholder_male);
                    break;
                case 2:
                    mIvSex.setVisibility(View.VISIBLE);
                    mIvSex.setImageResource(R.mipmap.placeholder_female);
                    break;
                case 3:
                    mIvSex.setVisibility(View.GONE);
                    break;
                default:
                    mIvSex.setVisibility(View.GONE);
                    break;
            }
        }

        // 年龄
        if (mTvAge != null) {
            // %s takes the age through its string form and appends the suffix character, so an age
            // of 30 shows as "30岁".
            mTvAge.setText(String.format(Locale.getDefault(), "%s岁",
                    mCurrentAttendanceDetailModel.getSeeker_info().getUser_age()));
        }
    }

    /**
     * Sends a GET with the bearer token and the summary's date, seeker_id and group_id as query
     * parameters, then fills the screen from the result.
     */
    private void httpAttendance() {
        // NO_CACHE means every call goes to the network and nothing is stored.
        OkGo.<LzyResponse<AttendanceDetailModel>>get(Constants.URL_PROJECT_ATTENDANCE_DETAIL)
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .params("date", mCurrentAttendanceDetail.getDate())
                .params("seeker_id", mCurrentAttendanceDetail.getSeeker_id())
                .params("group_id", mCurrentAttendanceDetail.getGroup_id())
                .execute(new BaseJsonCallback<LzyResponse<AttendanceDetailModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<AttendanceDetailModel>> response) {
                        // Stored before any checks, so phone works after any response whose data
                        // part is non-null, even if the list turns out empty.
                        mCurrentAttendanceDetailModel = response.body().data;
                        if (mCurrentAttendanceDetailModel != null) {
                            XLog.e("results != null : true");
                            // A null clock-record list leads to neither a fill nor a toast; only
                            // an empty list shows the error toast.
                            if (mCurrentAttendanceDetailModel.getClock_record() != null) {
                                XLog.e("results.getData() != null : true");
                                if (!mCurrentAttendanceDetailModel.getClock_record().isEmpty()) {
                                    XLog.e("!results.getData().isEmpty() : true");
                                    // The records are copied into a new list for the adapter. The
                                    // header is filled only in this branch, together with the
                                    // list.
                                    ArrayList data = new ArrayList<>(mCurrentAttendanceDetailModel.getClock_record());
                                    fillInfoAfterHttp();
                                    mAttendanceAdapter.setNewData(data);
                                } else {
                                    // The data arrived but has no clock records, so the header
                                    // stays unfilled as well.
                                    ToastUtils.showShort(R.string.toast_list_update_error);
                                }
                            }
                        } else {
                            XLog.e("results != null : false");
                            // A response without a data part leaves the model null, so the phone
                            // button stays inactive.
                            ToastUtils.showShort(R.string.toast_list_update_error);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<AttendanceDetailModel>> response) {
                        // Transport and HTTP failures are passed to the shared handler with the
                        // activity as context.
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                    }
                });
    }
}
