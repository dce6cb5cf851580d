/*
 * Collects free-text feedback, enforces a character limit and posts the text as JSON to the
 * feedback endpoint. A text watcher keeps a counter view in step with the typed length. The submit
 * handler reads that counter back to decide whether to send. A body code of 200 closes the screen.
 * Other codes show the server's message, and failures reported through onError go to a shared
 * handler.
 */
package com.quadenia.ui.detail.feedback;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.elvishew.xlog.XLog;
import com.quadenia.R;
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

/**
 意见反馈
 */
public class FeedbackNewFragment extends BaseBackFragment {

	/**
	 * The watcher's warning and ok() both check this limit, and ok() still accepts text whose
	 * length equals it.
	 */
	private Integer mMaxLength = 800;  // 最大字数

	@BindView(R.id.view_bar)
	View mViewBar;
	@BindView(R.id.iv_back)
	ImageView mIvBack;
	@BindView(R.id.tv_title)
	TextView mTvTitle;
	@BindView(R.id.tv_ok)
	TextView mTvOk;
	@BindView(R.id.clayout_title)
	ConstraintLayout mClayoutTitle;
	@BindView(R.id.et_feedback)
	EditText  mEtFeedback;
	@BindView(R.id.tv_length)
	TextView mTvLength;         // （当前输入字长）
	@BindView(R.id.tv_max)
	TextView mTvMax;            // （最大限制字长）
	@BindView(R.id.clayout_content)
	ConstraintLayout mClayoutContent;

	// Here to create an instance of this page
	public static FeedbackNewFragment newInstance() {
		// The bundle is empty because the screen needs no input, but a set arguments object keeps
		// getArguments() non-null.
		Bundle arg = new Bundle();
		FeedbackNewFragment fragment = new FeedbackNewFragment();
		fragment.setArguments(arg);
		return fragment;
	}

	@Override
	protected View initView(Bundle savedInstanceState) {
		mEtFeedback.addTextChangedListener(new TextWatcher() {
			private CharSequence temp;

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// beforeTextChanged sees the text as it was before the edit, so the warning fires
				// when an edit starts on text that is already at the limit. For example, typing
				// the 801st character into 800 triggers it.
				temp = s;
				// 达到最大输入字数时提示
				if (temp.length() > 0 && temp.length() >= mMaxLength) {
					ToastUtils.showShort("你输入的字数已经超过了限制！");
				}
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				int nUsed = s.length();
				// 显示已输入字数
				if(null != mTvLength) {
					// The count is written as a plain decimal so that ok() can parse it back with
					// Integer.parseInt. The null check skips the update when the counter view is
					// not bound.
					mTvLength.setText(String.format(Locale.getDefault(), "%d", (nUsed)));
				}
			}
		});
		return View.inflate(_mActivity, getLayoutResId(), null);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_feedback_new;
	}

	@Override
	protected void initData() {
	}

	@OnClick(R.id.iv_back)
	public void back(View view) {
		pop();
	}

	@OnClick(R.id.tv_ok)
	public void ok(View view) {
		if(!mEtFeedback.getText().toString().isEmpty()) {
			// The length comes from the counter text, which holds the value from the last
			// afterTextChanged. A count of 800 is sent, while 801 shows the word-exceed toast.
			int length = Integer.parseInt(mTvLength.getText().toString());
			if(length <= mMaxLength) {
				httpFeedback();
			} else {
				ToastUtils.showShort(R.string.toast_word_exceed);
			}
		} else {
			ToastUtils.showShort(R.string.toast_no_content);
		}
	}

	/**
	 * 提交意见反馈
	 */
	private void httpFeedback(){
		// The body has a single key, giving JSON such as {"context":"..."}.
		HashMap<String, String> params = new HashMap<>(2);
		params.put("context", mEtFeedback.getText().toString());
		JSONObject jsonObject = new JSONObject(params);

		// post请求
		PostRequest<LzyResponse<Object>> request = OkGo.<LzyResponse<Object>>post(Constants.URL_CENTRE_FEEDBACK)
				.tag(this)
				.headers("Content-Type", "application/json")
				.headers("Accept", "application/json")
				.headers("Authorization", "Bearer " + MyUtil.getAccessToken());

		// The request is tagged with this fragment and carries JSON headers plus a bearer token
		// taken from MyUtil when the request is built.
		request.upJson(jsonObject).execute(new BaseJsonCallback<LzyResponse<Object>>() {
			@Override
			public void onSuccess(Response<LzyResponse<Object>> response) {
				XLog.d("OnSuccess() - body: " + response.body());

				// Success is judged by the code field inside the response body, not by the HTTP
				// status.
				if(response.body().code == 200) {
					ToastUtils.showShort("意见反馈成功");
					pop();
				} else {
					// 失败Toast
					if(response.body().message != null) {
						// A failure whose message is null produces no toast.
						ToastUtils.showLong(response.body().message);
					}
				}
			}

			@Override
			public void onError(Response<LzyResponse<Object>> response) {
				// 处理错误
				MyUtil.handlerHttpError(_mActivity, response.getException());
			}
		});
	}
}
