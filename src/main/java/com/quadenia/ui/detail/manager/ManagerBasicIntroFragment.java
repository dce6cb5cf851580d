/*
 * Fragment where the company introduction text is edited and sent to the server. newInstance
 * passes the current text in the arguments under CompanyIntro. initView puts that text in the
 * editor and installs a watcher that mirrors the character count into mTvLength and warns at the
 * limit. ok checks that text is present and that the count is within mMaxLength, hides the
 * keyboard and calls httpIntro, which PUTs the text as JSON. On code 200 the new text is returned
 * to the previous fragment under companyintro and this fragment pops.
 */
package com.quadenia.ui.detail.manager;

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

import com.blankj.utilcode.util.KeyboardUtils;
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

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * 功能描述:公司简介
 *
 */
public class ManagerBasicIntroFragment extends BaseBackFragment {

  @BindView(R.id.iv_back) ImageView mIvBack;
  @BindView(R.id.et_content) EditText mEtContent;

  @BindView(R.id.tv_length)TextView mTvLength;
  @BindView(R.id.tv_max) TextView mTvMax;

  @BindView(R.id.view_bar) View mViewBar;
  @BindView(R.id.tv_title) TextView mTvTitle;
  @BindView(R.id.tv_ok) TextView mTvOk;

  @BindView(R.id.clayout_title) ConstraintLayout mClayoutTitle;
  @BindView(R.id.clayout_content) ConstraintLayout mClayoutContent;

  /**
   * Starts empty and is replaced from the arguments when they exist.
   */
  private String mCurrentContent = "";
  //最大长度
  private Integer mMaxLength = 800;

  public static ManagerBasicIntroFragment newInstance(String intro) {
    Bundle args = new Bundle();

    args.putString("CompanyIntro", intro);

    ManagerBasicIntroFragment fragment = new ManagerBasicIntroFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected int getLayoutResId() {
    return R.layout.fragment_manager_basic_intro;
  }

  @Override protected View initView(Bundle savedInstanceState) {
    //数据接收
    if(null != getArguments()) {
      // Bundle.getString returns null when the key is absent, which the null check below allows
      // for.
      mCurrentContent = getArguments().getString("CompanyIntro");
    } else {
      mCurrentContent = "";
    }

    if(null != mCurrentContent && !mCurrentContent.isEmpty()) {
      mEtContent.setText(mCurrentContent);
    }

    // 输入事件处理
    mEtContent.addTextChangedListener(new TextWatcher() {
      private CharSequence temp;

      //文本改变之前执行
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        temp = s;

        // s is the text before the edit, so the warning shows for any edit, deletions included,
        // once 800 or more characters are already present. At 799 characters, typing one more
        // gives no warning.
        if(temp.length() > 0 && temp.length() >= mMaxLength) {
          ToastUtils.showShort(R.string.toast_word_exceed);
        }
      }

      //文本改变
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      //文本改变之后执行
      @Override public void afterTextChanged(Editable s) {
        // mTvLength holds the count that ok later parses, so every edit refreshes it here.
        if(null != mTvLength) mTvLength.setText(
            String.format(Locale.getDefault(), "%d", s.length()));
      }

    });

    return View.inflate(_mActivity, getLayoutResId(), null);
  }

  @Override protected void initData() {

  }

  @OnClick(R.id.iv_back)
  public void back(View view) {
    pop();
  }

  @OnClick(R.id.tv_ok)
  public void ok(View view) {
    // The count is read back from mTvLength rather than measured from the text. With 800
    // characters it parses 800 and passes; with 801 it shows the exceed toast.
    if(!mEtContent.getText().toString().isEmpty()) {
      if(Integer.parseInt(mTvLength.getText().toString()) <= mMaxLength) {
        KeyboardUtils.hideSoftInput(_mActivity);

        //上传简介
        httpIntro();
      } else {
        ToastUtils.showShort(R.string.toast_word_exceed);
      }
    } else {
      ToastUtils.showShort(R.string.toast_no_content);
    }
  }


  /**
   * 公司简介
   */
  private void httpIntro() {
    // The body has the single key comp_introduce. The request is tagged with this fragment so OkGo
    // can cancel it by that tag.
    Map<String, String> param = new HashMap<>(2);
    param.put("comp_introduce", mEtContent.getText().toString());

    JSONObject jsonParam = new JSONObject(param);

    OkGo.<LzyResponse<Object>>put(Constants.URL_CENTRE_COMPANY_INTRO)
        .tag(this)
        .headers("Content-Type", "application/json")
        .headers("Accept", "application/json")
        .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
        .upJson(jsonParam)
        .execute(new BaseJsonCallback<LzyResponse<Object>>() {
          @Override public void onSuccess(Response<LzyResponse<Object>> response) {
            XLog.d("OnSuccess() - body: " + response.body());

            if(response.body().code == 200) {
              Bundle bundle = new Bundle();
              bundle.putString("companyintro", mEtContent.getText().toString());
              // The sent text, read again from the editor, goes back to the caller under
              // companyintro before pop closes this screen.
              setFragmentResult(RESULT_OK, bundle);

              pop();
            } else {
              // A non-200 reply keeps the fragment open, and the server message is shown only when
              // present.
              if(null != response.body().message) {
                ToastUtils.showLong(response.body().message);
              }
            }
          }

          @Override public void onError(Response<LzyResponse<Object>> response) {
            MyUtil.handlerHttpError(_mActivity, response.getException());
          }
        });
  }
}
