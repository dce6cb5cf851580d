/*
 * Shows one interview's details. The interview id comes in through the fragment arguments set by
 * newInstance, and initView reads it and starts an authorized GET for that id. The asynchronous
 * callback stores the parsed model and copies its fields into the bound text views. The request
 * starts before the layout is inflated, so fillAfterHttp checks each view for null and writes only
 * to views that are bound. The back arrow pops the fragment.
 */
package com.quadenia.ui.detail.interview;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.elvishew.xlog.XLog;
import com.quadenia.R;
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.item.http.InterviewDetailModel;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.Locale;

public class InterviewDetailFragment extends BaseBackFragment {
	@BindView(R.id.view_bar) View mViewBar;
	@BindView(R.id.tv_title) TextView mTvTitle;
	@BindView(R.id.iv_back) ImageView mIvBack;
	@BindView(R.id.iv_badge) ImageView mIvBadge;
	@BindView(R.id.tv_to_title) TextView mTvToTitle;
	@BindView(R.id.tv_to) TextView mTvTo;
	@BindView(R.id.tv_jobname_title) TextView mTvJobnameTitle;
	@BindView(R.id.tv_jobname) TextView mTvJobname;
	@BindView(R.id.tv_date_title) TextView mTvDateTitle;
	@BindView(R.id.tv_date) TextView mTvDate;
	@BindView(R.id.tv_time_title) TextView mTvTimeTitle;
	@BindView(R.id.tv_time) TextView mTvTime;
	@BindView(R.id.tv_address_title) TextView mTvAddressTitle;
	@BindView(R.id.tv_address) TextView mTvAddress;
	@BindView(R.id.tv_remarks_title) TextView mTvRemarksTitle;
	@BindView(R.id.tv_remarks) TextView mTvRemarks;

	/**
	 * Stays -1 when no arguments were supplied, in which case the request URL ends in "/-1".
	 */
	private int mCurrentInterviewId = -1;
	/**
	 * Set only by a response whose body code is 200; fillAfterHttp does nothing while it is null.
	 */
	private InterviewDetailModel mCurrentInterviewDetail = null;

	/**
	 * Stores the id under the same "InterviewId" key that initView reads back, so the two strings
	 * must match.
	 */
	public static InterviewDetailFragment newInstance(int interviewId) {
		Bundle args = new Bundle();
		args.putInt("InterviewId", interviewId);
		InterviewDetailFragment fragment = new InterviewDetailFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_interview_detail;
	}

	@Override
	protected void initData() {
	}

	@Override
	protected View initView(Bundle savedInstanceState) {
		// Without arguments the id keeps its default of -1.
		if (getArguments() != null) {
			mCurrentInterviewId = getArguments().getInt("InterviewId");
		}

		// Runs before inflation, and the callback may arrive at any later time, which is why
		// fillAfterHttp tolerates views that are not bound.
		httpInviteDetail();
		return View.inflate(_mActivity, getLayoutResId(), null);
	}

	@OnClick(R.id.iv_back)
	public void back(View vv) {
		pop();
	}

	private void fillAfterHttp() {
		if (mCurrentInterviewDetail == null)
			return;

		// View fields are null until the binding assigns them and are null again after unbind
		// clears them, so the write to a missing view is skipped.
		if (mTvTo != null)
			mTvTo.setText(mCurrentInterviewDetail.getReceiver_name());
		if (mTvJobname != null)
			mTvJobname.setText(mCurrentInterviewDetail.getPosition().getPosition_title());
		if (mTvDate != null)
			mTvDate.setText(mCurrentInterviewDetail.getInterview_date());
		if (mTvTime != null)
			mTvTime.setText(mCurrentInterviewDetail.getInterview_time());
		if (mTvAddress != null)
			mTvAddress.setText(mCurrentInterviewDetail.getInterview_addr());

		if (mTvRemarks != null) {
			// A null or empty note shows the fixed placeholder string instead of a blank line.
			if ((mCurrentInterviewDetail.getInterview_note() == null) || mCurrentInterviewDetail.getInterview_note().isEmpty())
				mTvRemarks.setText("空");
			else
				mTvRemarks.setText(mCurrentInterviewDetail.getInterview_note());
		}
	}

	private void httpInviteDetail() {
		// Locale.US keeps the id in ASCII digits; for id 42 the URL is the configured base
		// followed by "/42".
		String httpUrl = String.format(Locale.US, "%s/%d", Constants.URL_PROJECT_INTERVIEW_DETAIL, mCurrentInterviewId);
		OkGo.<LzyResponse<InterviewDetailModel>>get(httpUrl)
			.tag(this)
			.headers("Content-Type", "application/json")
			.headers("Accept", "application/json")
			.headers("Authorization", "Bearer " + MyUtil.getAccessToken())
			.execute(new BaseJsonCallback<LzyResponse<InterviewDetailModel>>() {
			@Override
			public void onSuccess(Response<LzyResponse<InterviewDetailModel>> response) {
				XLog.d("OnSuccess() - body: " + response.body());
				// Only code 200 in the body counts as success. Other codes show the server message
				// as a long toast when one is present and leave any earlier detail in place.
				if (response.body().code == 200) {
					mCurrentInterviewDetail = response.body().data;
					fillAfterHttp();
				} else {
					if (response.body().message != null)
						ToastUtils.showLong(response.body().message);
				}
			}

			@Override
			public void onError(Response<LzyResponse<InterviewDetailModel>> response) {
				// Failures reported through onError go to the shared handler together with the
				// request's exception.
				MyUtil.handlerHttpError(_mActivity, response.getException());
			}
		});
	}
}
