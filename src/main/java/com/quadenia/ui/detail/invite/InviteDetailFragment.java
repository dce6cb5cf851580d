/*
 * Shows the details of one invite, fetched from the server by its numeric id. newInstance puts the
 * id into the arguments, initView reads it back and starts the GET request, and the success
 * callback stores the parsed model and copies its fields into the bound text views. The request
 * starts before the layout is even inflated, and unbind() later nulls the views. For that reason
 * the fill step checks each view for null before writing to it. The back arrow pops this fragment.
 */
package com.quadenia.ui.detail.invite;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elvishew.xlog.XLog;
import com.quadenia.R;
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.item.http.InviteDetailModel;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.Locale;

// 邀请详情
@SuppressWarnings({"WeakerAccess", "unused", "DanglingJavadoc"})
public class InviteDetailFragment extends BaseBackFragment {
    // Stays -1 when no arguments were set, and is then still sent as the path segment, giving a
    // URL ending in "/-1".
    private int mCurrentInviteId = -1;
    // Stays null until a response with code 200 arrives; fillAfterHttp does nothing while it is
    // null.
    private InviteDetailModel mCurrentInviteDetail = null;

    @BindView(R.id.view_bar)
    View mViewBar;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.iv_back)
    ImageView mIvBack;

    @BindView(R.id.iv_badge)
    ImageView mIvBadge;

    @BindView(R.id.tv_to_title)
    TextView mTvToTitle;

    @BindView(R.id.tv_to)
    TextView mTvTo;

    @BindView(R.id.tv_time_title)
    TextView mTvTimeTitle;

    @BindView(R.id.tv_time)
    TextView mTvTime;

    @BindView(R.id.view_divider)
    View mViewDivider;

    @BindView(R.id.tv_jobname_title)
    TextView mTvJobnameTitle;

    @BindView(R.id.tv_jobname)
    TextView mTvJobname;

    @BindView(R.id.tv_wage_title)
    TextView mTvWageTitle;

    @BindView(R.id.tv_wage)
    TextView mTvWage;

    @BindView(R.id.tv_date_title)
    TextView mTvDateTitle;

    @BindView(R.id.tv_date)
    TextView mTvDate;

    @BindView(R.id.tv_jobtime_title)
    TextView mTvJobtimeTitle;

    @BindView(R.id.tv_jobtime)
    TextView mTvJobtime;

    @BindView(R.id.tv_address_title)
    TextView mTvAddressTitle;

    @BindView(R.id.tv_address)
    TextView mTvAddress;

    @BindView(R.id.tv_remarks_title)
    TextView mTvRemarksTitle;

    @BindView(R.id.tv_remarks)
    TextView mTvRemarks;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_invite_detail;
    }

    // The "InviteId" key must match the one initView reads, or the id silently falls back to -1.
    public static InviteDetailFragment newInstance(int currentInviteId) {
        Bundle args = new Bundle();
        args.putInt("InviteId", currentInviteId);

        InviteDetailFragment fragment = new InviteDetailFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void initData() {
    }

    // The id must be read before httpInviteDetail runs, because the request URL is built from
    // mCurrentInviteId at call time.
    @Override
    protected View initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mCurrentInviteId = getArguments().getInt("InviteId");
        }

        httpInviteDetail();

        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    /**
     * --------------------------------------------------------------------------------------------
     * 点击事件处理
     * --------------------------------------------------------------------------------------------
     */
  /* 返回 */
    @OnClick(R.id.iv_back)
    public void back(View v) {
        pop();
    }

    // Each view is checked on its own, so a response that arrives before binding or after unbind
    // writes nothing instead of throwing.
    private void fillAfterHttp() {
        if (null != mCurrentInviteDetail) {
            if (null != mTvTo) {
                mTvTo.setText(mCurrentInviteDetail.getReceiver_name());
            }

            if (null != mTvTime) {
                mTvTime.setText(mCurrentInviteDetail.getCreated_at());
            }

            if (null != mTvJobname) {
                mTvJobname.setText(mCurrentInviteDetail.getPosition().getPosition_title());
            }

            // Joins the salary with a unit label looked up in the salary-unit SPUtils store by the
            // unit number as a string key. For example, salary 150 with a stored label "/h" gives
            // "150/h"; a missing key gives just "150".
            if (null != mTvWage) {
                mTvWage.setText(String.format(Locale.getDefault(),
                        "%s%s",
                        mCurrentInviteDetail.getSalary(),
                        SPUtils.getInstance(Constants.QUADENIA_SALARYUNIT, 0).getString(String.valueOf(mCurrentInviteDetail.getSalary_unit()), "")
                ));
            }

            // Shows begin and end dates as one range joined with "-".
            if (null != mTvDate) {
                mTvDate.setText(String.format(Locale.getDefault(),
                        "%s-%s",
                        mCurrentInviteDetail.getJob_begdate(),
                        mCurrentInviteDetail.getJob_enddate()
                ));
            }

            // Same pattern for hours, e.g. "09:00" and "18:00" give "09:00-18:00".
            if (null != mTvJobtime) {
                mTvJobtime.setText(String.format(Locale.getDefault(),
                        "%s-%s",
                        mCurrentInviteDetail.getWork_time(),
                        mCurrentInviteDetail.getOutwork_time()
                ));
            }

            if (null != mTvAddress) {
                mTvAddress.setText(mCurrentInviteDetail.getJob_address());
            }

            if (null != mTvRemarks) {
                // A null or empty note shows the placeholder "空" instead of a blank line.
                if ((null == mCurrentInviteDetail.getHire_note()) || mCurrentInviteDetail.getHire_note().isEmpty()) {
                    mTvRemarks.setText("空");
                } else {
                    mTvRemarks.setText(mCurrentInviteDetail.getHire_note());
                }
            }
        }
    }

    // Builds the URL with Locale.US so the id is always printed with ASCII digits, e.g. id 42
    // appends "/42". Tagging with this fragment lets OkGo cancel the request by tag, and the
    // bearer token is read fresh on each call.
    private void httpInviteDetail() {
        OkGo.<LzyResponse<InviteDetailModel>>get(String.format(Locale.US,
                "%s/%d",
                Constants.URL_PROJECT_INVITE_DETAIL,
                mCurrentInviteId))
                .tag(this)
                .headers("Content-Type", "application/json")
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .execute(new BaseJsonCallback<LzyResponse<InviteDetailModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<InviteDetailModel>> response) {
                        XLog.d("OnSuccess() - body: " + response.body());

                        // Only code 200 counts as success; any other code leaves the screen
                        // unchanged and shows the server message when there is one.
                        if (response.body().code == 200) {
                            mCurrentInviteDetail = response.body().data;

                            fillAfterHttp();
                        } else {
                            if (null != response.body().message) {
                                ToastUtils.showLong(response.body().message);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<InviteDetailModel>> response) {
                        // Network or parse failures go to the shared handler with the hosting
                        // activity, and no views are touched.
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                    }
                });
    }
}
