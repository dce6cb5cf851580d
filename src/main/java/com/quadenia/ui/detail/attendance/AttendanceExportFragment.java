/*
 * Lets the user pick a start date, an end date and an e-mail address, then posts an export request
 * for one project's attendance over that range. Each date row opens a picker that first clears its
 * own field. A picked date is kept only if the range stays ordered against the other field. OK
 * checks that all three fields are filled before sending them as JSON with the project id from the
 * arguments. A 200 code closes the fragment; any other code shows the server's message.
 */
package com.quadenia.ui.detail.attendance;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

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

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public class AttendanceExportFragment extends BaseBackFragment {
    @BindView(R.id.view_bar) View mViewBar;
    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.iv_back) ImageView mIvBack;
    @BindView(R.id.tv_timebegan_title) TextView mTvTimebeganTitle;
    @BindView(R.id.tv_timebegan) TextView mTvTimebegan;
    @BindView(R.id.iv_timebegan_more) ImageView mIvTimebeganMore;
    @BindView(R.id.clayout_timebegan) ConstraintLayout mClayoutTimebegan;
    @BindView(R.id.tv_timeend_title) TextView mTvTimeendTitle;
    @BindView(R.id.tv_timeend) TextView mTvTimeend;
    @BindView(R.id.iv_timeend_more) ImageView mIvTimeendMore;
    @BindView(R.id.clayout_timeend) ConstraintLayout mClayoutTimeend;
    @BindView(R.id.tv_email_title) TextView mTvEmailTitle;
    @BindView(R.id.et_email) EditText mEtEmail;
    @BindView(R.id.clayout_email) ConstraintLayout mClayoutEmail;
    @BindView(R.id.btn_ok) Button mBtnOk;

    /**
     * Stays -1 when no arguments were given, and is then sent as the string "-1".
     */
    private int mCurrentProjectId = -1;
    /**
     * Matches the year-month-day strings built in the picker callbacks. SimpleDateFormat also
     * parses numbers shorter than the pattern, so a one-digit month like 3 still reads correctly.
     */
    private DateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    /**
     * The "ProjectId" key must match the one initView reads.
     */
    public static AttendanceExportFragment newInstance(int currentProjectId) {
        Bundle args = new Bundle();
        args.putInt("ProjectId", currentProjectId);
        AttendanceExportFragment fragment = new AttendanceExportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mCurrentProjectId = getArguments().getInt("ProjectId");
        }

        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_attendance_export;
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.clayout_timebegan)
    public void timeBegan(View view) {
        showTimeBeganPicker();
    }

    @OnClick(R.id.clayout_timeend)
    public void timeEnd(View view) {
        showTimeEndPicker();
    }

    @OnClick(R.id.iv_back)
    public void back(View view) {
        pop();
    }

    @OnClick(R.id.btn_ok)
    public void ok(View view) {
        // Only emptiness is checked, in the order start, end, e-mail, and the first empty field
        // stops the request with its own toast.
        if (mTvTimebegan.getText().toString().isEmpty()) {
            ToastUtils.showShort("请选择开始日期");
            return;
        }

        if (mTvTimeend.getText().toString().isEmpty()) {
            ToastUtils.showShort("请选择结束日期");
            return;
        }

        if (mEtEmail.getText().toString().isEmpty()) {
            ToastUtils.showShort("请输入接收的电子邮箱");
            return;
        }

        httpExport();
    }

    private void showTimeBeganPicker() {
        // Clearing first means a cancelled picker leaves the field empty, so the callback only has
        // to compare with the end field.
        mTvTimebegan.setText("");
        final Calendar now = Calendar.getInstance();
        DatePicker picker = new DatePicker(_mActivity);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setLabel("", "", "");
        picker.setTopLineVisible(false);
        picker.setDividerConfig(null);
        picker.setTextColor(0xFF312F2E, 0xFFABA8A8);
        picker.setCancelTextColor(0xFF312F2E);
        picker.setSubmitTextColor(0xFFF08300);
        picker.setTopPadding(ConvertUtils.toPx(_mActivity, 10));
        // Picks are limited to the range from 1940-1-1 to today.
        picker.setRangeStart(1940, 1, 1);
        // Calendar.MONTH counts from 0, so adding 1 matches the picker's 1-based months; for
        // example, 0 becomes 1.
        picker.setRangeEnd(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        picker.setSelectedItem(2000, 1, 1);
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                //noinspection StringBufferReplaceableByString
                String result = new StringBuilder()
                        .append(year).append("-")
                        .append(month).append("-")
                        .append(day)
                        .toString();
                // With no end date yet, any pick is accepted as is.
                if (mTvTimeend.getText().toString().isEmpty()) {
                    mTvTimebegan.setText(result);
                } else {
                    try {
                        Date timeBegan = mDateFormat.parse(result);
                        Date timeEnd = mDateFormat.parse(mTvTimeend.getText().toString());
                        // Equal days pass because the check uses <=. A start later than the end is
                        // rejected with a toast and the field stays empty.
                        if (timeBegan.getTime() <= timeEnd.getTime()) {
                            mTvTimebegan.setText(result);
                        } else {
                            ToastUtils.showShort(R.string.toast_date_1);
                        }
                    } catch (ParseException e) {
                        // If parsing fails, the pick is dropped and the field stays cleared.
                        e.printStackTrace();
                    }
                }
            }
        });
        picker.show();
    }

    private void showTimeEndPicker() {
        // Mirrors showTimeBeganPicker with the roles swapped: the end field is cleared and checked
        // against the start field.
        mTvTimeend.setText("");
        final Calendar now = Calendar.getInstance();
        DatePicker picker = new DatePicker(_mActivity);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setLabel("", "", "");
        picker.setTopLineVisible(false);
        picker.setDividerConfig(null);
        picker.setTextColor(0xFF312F2E, 0xFFABA8A8);
        picker.setCancelTextColor(0xFF312F2E);
        picker.setSubmitTextColor(0xFFF08300);
        picker.setTopPadding(ConvertUtils.toPx(_mActivity, 10));
        picker.setRangeStart(1940, 1, 1);
        picker.setRangeEnd(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        picker.setSelectedItem(2000, 1, 1);
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                //noinspection StringBufferReplaceableByString
                String result = new StringBuilder()
                        .append(year).append("-")
                        .append(month).append("-")
                        .append(day)
                        .toString();
                // With no start date yet, any end pick is accepted.
                if (mTvTimebegan.getText().toString().isEmpty()) {
                    mTvTimeend.setText(result);
                } else {
                    try {
                        Date timeBegan = mDateFormat.parse(mTvTimebegan.getText().toString());
                        Date timeEnd = mDateFormat.parse(result);
                        // The end date must be the same as or later than the start date; otherwise
                        // the toast appears and the field stays empty.
                        if (timeBegan.getTime() <= timeEnd.getTime()) {
                            mTvTimeend.setText(result);
                        } else {
                            ToastUtils.showShort(R.string.toast_date_2);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        picker.show();
    }

    private void httpExport() {
        // Holds four string entries, so the initial capacity of 6 is never exceeded.
        HashMap<String, String> params = new HashMap<>(6);
        // The id is sent as a string, like the other values, because the map holds only strings.
        params.put("group_id", String.valueOf(mCurrentProjectId));
        params.put("begin_date", mTvTimebegan.getText().toString());
        params.put("end_date", mTvTimeend.getText().toString());
        params.put("email", mEtEmail.getText().toString());
        // The JSONObject is built from the map, so each of the four keys becomes a string field in
        // the body.
        JSONObject jsonObject = new JSONObject(params);

        // tag(this) marks the request with this fragment so OkGo can look it up or cancel it by
        // that tag.
        OkGo.<LzyResponse<String>>post(Constants.URL_PROJECT_ATTENDANCE_EXPORT)
                .tag(this)
                .headers("Content-Type", "application/json")
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .upJson(jsonObject)
                .execute(new BaseJsonCallback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        XLog.d("OnSuccess(" + ") - body: " + String.valueOf(response.body()));
                        // Only code 200 in the body counts as success. pop then returns to the
                        // previous screen.
                        if (response.body().code == 200) {
                            ToastUtils.showShort("导出成功，请注意查收");
                            pop();
                        } else {
                            // A response that is non-200 in the body still arrives in onSuccess,
                            // so the server's message is shown as a toast.
                            ToastUtils.showShort(response.body().message);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        // Network and HTTP failures go to the shared handler; the fragment stays
                        // open so the user can retry.
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                    }
                });
    }
}
