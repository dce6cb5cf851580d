/*
 * Shows a form for sending a job invitation for one resume and posts it to the server. initView
 * reads the resume id from the arguments, starts the GET in httpInfo and attaches a live length
 * counter to the remarks box. When the reply has code 200, fillAfterHttp fills the labels and sets
 * the selectable date range that both date pickers read. Each picker checks its pick against the
 * other's stored date before accepting it. ok requires both date labels to be filled before
 * httpSend posts the loaded info, the chosen dates and the remarks as JSON, then returns a result
 * and pops.
 */
package com.quadenia.ui.detail.invite;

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

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elvishew.xlog.XLog;
import com.quadenia.R;
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.item.http.InviteInfoModel;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class InviteNewFragment extends BaseBackFragment {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.view_bar)
    View mViewBar;
    @BindView(R.id.clayout_to)
    ConstraintLayout mClayoutTo;
    @BindView(R.id.tv_to_title)
    TextView mTvToTitle;
    @BindView(R.id.tv_to)
    TextView mTvTo;
    @BindView(R.id.clayout_jobname)
    ConstraintLayout mClayoutJobname;
    @BindView(R.id.tv_jobname_title)
    TextView mTvJobnameTitle;
    @BindView(R.id.tv_jobname)
    TextView mTvJobname;
    @BindView(R.id.clayout_wage)
    ConstraintLayout mClayoutWage;
    @BindView(R.id.tv_wage_title)
    TextView mTvWageTitle;
    @BindView(R.id.tv_wage)
    TextView mTvWage;
    @BindView(R.id.clayout_jobtime)
    ConstraintLayout mClayoutJobtime;
    @BindView(R.id.tv_jobtime_title)
    TextView mTvJobtimeTitle;
    @BindView(R.id.tv_jobtime)
    TextView mTvJobtime;
    @BindView(R.id.clayout_address)
    ConstraintLayout mClayoutAddress;
    @BindView(R.id.tv_address_title)
    TextView mTvAddressTitle;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.clayout_timebegan)
    ConstraintLayout mClayoutTimebegan;
    @BindView(R.id.tv_timebegan_title)
    TextView mTvTimebeganTitle;
    @BindView(R.id.tv_timebegan)
    TextView mTvTimebegan;
    @BindView(R.id.iv_timebegan_more)
    ImageView mIvTimebeganMore;
    @BindView(R.id.clayout_timeend)
    ConstraintLayout mClayoutTimeend;
    @BindView(R.id.tv_timeend_title)
    TextView mTvTimeendTitle;
    @BindView(R.id.tv_timeend)
    TextView mTvTimeend;
    @BindView(R.id.iv_timeend_more)
    ImageView mIvTimeendMore;
    @BindView(R.id.clayout_remarks)
    ConstraintLayout mClayoutRemarks;
    @BindView(R.id.tv_remarks_title)
    TextView mTvRemarksTitle;
    @BindView(R.id.et_remarks)
    EditText mEtRemarks;
    @BindView(R.id.tv_length)
    TextView mTvLength;
    @BindView(R.id.tv_max)
    TextView mTvMax;
    @BindView(R.id.tv_ok)
    TextView mTvOk;

    private InviteInfoModel mCurrentInviteInfo;
    /**
     * Compared against the pre-edit text length in beforeTextChanged to decide when to show the
     * over-limit toast.
     */
    private Integer mMaxLength = 800;//EditText的最大长度

    /**
     * All three fields start at zero, because int fields default to 0 even where no initializer is
     * written; a year of 0 is how the end picker tells that no begin date has been accepted yet.
     */
    private int mCurrentBeganYear, mCurrentBeganMonth, mCurrentBeganDay = 0;
    /**
     * Same convention as the begin fields: mCurrentEndYear stays 0 until an end date passes the
     * order check, and the begin picker reads it that way.
     */
    private int mCurrentEndYear, mCurrentEndMonth, mCurrentEndDay = 0;
    /**
     * Stays -1 when no arguments were set, and that -1 then goes into the request path in
     * httpInfo.
     */
    private int mCurrentResumeId = -1;
    /**
     * Range start for both pickers and their initially selected item; all zero until fillAfterHttp
     * runs.
     */
    private int mUpperYear, mUpperMonth, mUpperDay = 0;
    /**
     * Range end for both pickers, set together with the Upper fields in fillAfterHttp.
     */
    private int mLowerYear, mLowerMonth, mLowerDay = 0;

    /**
     * Stores the id under "ResumeId", the same key initView reads back.
     */
    public static InviteNewFragment newInstance(int currentResumeId) {
        Bundle args = new Bundle();
        args.putInt("ResumeId", currentResumeId);
        InviteNewFragment fragment = new InviteNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mCurrentResumeId = getArguments().getInt("ResumeId");
        }
        // The request is asynchronous, so fillAfterHttp runs later and has to null-check each view
        // before writing to it.
        httpInfo();

        //EditText监听器
        mEtRemarks.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//定义一个temp()用来存放输入字符

            /* ------------------------------------------
            编辑框的内容发生改变之前的回调方法
            ------------------------------------------*/
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // s is the text before this edit, so the toast fires when an edit starts on text
                // already holding at least mMaxLength characters, for example 800 with the default
                // value.
                temp = s;   //监听前的文本
                if (temp.length() > 0) {
                    if (temp.length() >= mMaxLength) {
                        ToastUtils.showShort("你输入的字数已经超过了限制！");
                    }
                }
            }

            /* ------------------------------------------
            编辑框内容改变的时候回调方法
            ------------------------------------------*/
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            /* ------------------------------------------
            编辑框内容改变以后用户没有继续输入时的回调方法
            ------------------------------------------*/
            @Override
            public void afterTextChanged(Editable s) {
                if (mTvLength != null) {
                    // Shows the character count after each change; 12 characters shows "12".
                    mTvLength.setText(String.format(Locale.getDefault(), "%d", s.length()));
                }
            }

        });

        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_invite_new;
    }

    @OnClick(R.id.iv_back)
    public void back(View view) {
        pop();
    }

    @OnClick(R.id.tv_ok)
    public void ok(View view) {
        // The date labels only get text inside the picker callbacks, after a pick has passed the
        // order check, so a non-empty label means a valid date was chosen.
        if (mTvTimebegan.getText().toString().isEmpty()) {
            ToastUtils.showShort("请选择开始日期");
        }
        else if (mTvTimeend.getText().toString().isEmpty()) {
            ToastUtils.showShort("请选择结束日期");
        }
        else {
            httpSend();
        }
    }

    @OnClick(R.id.clayout_timebegan)
    public void timeBegan(View view) {
        showTimeBeganPicker();

    }

    @OnClick(R.id.clayout_timeend)
    public void timeEnd(View view) {
        showTimeEndPicker();
    }

    private void showTimeBeganPicker() {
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
        // Before the invite info has loaded, the range and the selection are all zeros; after it
        // loads they hold the window set by fillAfterHttp.
        picker.setRangeStart(mUpperYear, mUpperMonth, mUpperDay);
        picker.setRangeEnd(mLowerYear, mLowerMonth, mLowerDay);
        //选中指定项
        picker.setSelectedItem(mUpperYear, mUpperMonth, mUpperDay);
        picker.setResetWhileWheel(false);

        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                int currentYear = Integer.parseInt(year);
                int currentMonth = Integer.parseInt(month);
                int currentDay = Integer.parseInt(day);

                //若结束时间已被选择，当开始时间大于结束时间时提示并不执行下列操作
                if (mCurrentEndYear != 0) {
                    // Both dates are written as "year-month-day 00:00:00" without zero padding and
                    // compared in whole days; a positive span rejects the pick, so the label and
                    // the stored fields keep their earlier value.
                    String pattern = String.format(Locale.getDefault(),
                            "%d-%d-%d 00:00:00", currentYear, currentMonth, currentDay);
                    String current = String.format(Locale.getDefault(),
                            "%d-%d-%d 00:00:00",
                            mCurrentEndYear, mCurrentEndMonth, mCurrentEndDay);
                    long timeSpan = TimeUtils.getTimeSpan(pattern, current, TimeConstants.DAY);
                    if (timeSpan > 0) {
                        ToastUtils.showShort("结束日期不能小于开始日期");
                        return;
                    }
                }

                if (mTvTimebegan != null) {
                    // The label keeps the picker's own year, month and day strings, and httpSend
                    // posts this exact text as job_begdate.
                    mTvTimebegan.setText(String.format(Locale.getDefault(),
                            "%s-%s-%s", year, month, day));
                }
                // The fields are stored only after the check has passed, and the non-zero year
                // tells the end picker that a begin date exists.
                mCurrentBeganYear = Integer.parseInt(year);
                mCurrentBeganMonth = Integer.parseInt(month);
                mCurrentBeganDay = Integer.parseInt(day);
            }
        });

        picker.show();
    }

    private void showTimeEndPicker() {
        // Uses the same styling and the same Upper-to-Lower range as the begin picker; only the
        // order check and the target fields differ.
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
        picker.setRangeStart(mUpperYear, mUpperMonth, mUpperDay);
        picker.setRangeEnd(mLowerYear, mLowerMonth, mLowerDay);
        //选中指定项
        picker.setSelectedItem(mUpperYear, mUpperMonth, mUpperDay);
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                int currentYear = Integer.parseInt(year);
                int currentMonth = Integer.parseInt(month);
                int currentDay = Integer.parseInt(day);

                //若开始时间已被选择，当开始时间大于结束时间时提示并不执行下列操作
                if (mCurrentBeganYear != 0) {
                    // Here the stored begin date is the first argument and the new pick is the
                    // second, so the same positive-span test rejects an end date that falls before
                    // the begin date.
                    String pattern = String.format(Locale.getDefault(),
                            "%d-%d-%d 00:00:00",
                            mCurrentBeganYear, mCurrentBeganMonth, mCurrentBeganDay);
                    String current = String.format(Locale.getDefault(),
                            "%d-%d-%d 00:00:00", currentYear, currentMonth, currentDay);
                    long timeSpan = TimeUtils.getTimeSpan(pattern, current, TimeConstants.DAY);
                    if (timeSpan > 0) {
                        ToastUtils.showShort("结束日期不能小于开始日期");
                        return;
                    }
                }
                if (mTvTimeend != null) {
                    mTvTimeend.setText(String.format(Locale.getDefault(),
                            "%s-%s-%s", year, month, day));
                }
                // A non-zero mCurrentEndYear from here on switches on the order check in the begin
                // picker.
                mCurrentEndYear = Integer.parseInt(year);
                mCurrentEndMonth = Integer.parseInt(month);
                mCurrentEndDay = Integer.parseInt(day);
            }
        });

        picker.show();
    }

    private void fillAfterHttp() {
        // Leaves all labels and date bounds untouched when the reply carried no data.
        if (mCurrentInviteInfo == null) return;

        if (mTvTo != null) {
            mTvTo.setText(mCurrentInviteInfo.getSeeker_name());
        }
        if (mTvJobname != null) {
            mTvJobname.setText(mCurrentInviteInfo.getPosition().getPosition_title());
        }
        if (mTvWage != null) {
            String tempSalaryText = mCurrentInviteInfo.getSalary();
            // The salary unit label comes from a SharedPreferences file keyed by the numeric unit;
            // an unknown unit gives "", so only the bare salary is shown.
            SPUtils spUtils = SPUtils.getInstance(Constants.QUADENIA_SALARYUNIT, 0);
            String tempSalaryUnitText = spUtils.getString(String.valueOf(mCurrentInviteInfo.getSalary_unit()), "");
            mTvWage.setText(tempSalaryText + tempSalaryUnitText);
        }
        if (mTvJobtime != null) {
            // Working hours are shown as "start-end" from the two time strings.
            mTvJobtime.setText(String.format(Locale.getDefault(), "%s-%s",
                    mCurrentInviteInfo.getWork_time(), mCurrentInviteInfo.getOutwork_time()));
        }
        if (mTvAddress != null) {
            mTvAddress.setText(String.format(Locale.getDefault(), "%s%s",
                    mCurrentInviteInfo.getWork_address().getAddress(), mCurrentInviteInfo.getWork_address().getHouse_num()));
        }

        //当job_type=1时，日期可选为当前起三年内
        if (mCurrentInviteInfo.getJobtype() == 1) {
            Calendar tempCalendar = Calendar.getInstance();
            mUpperYear = tempCalendar.get(Calendar.YEAR);
            // Calendar months run from 0, so the +1 gives the 1-based month the picker expects.
            mUpperMonth = tempCalendar.get(Calendar.MONTH) + 1;// 注意:月份是从0开始算的啊
            mUpperDay = tempCalendar.get(Calendar.DAY_OF_MONTH);

            // The window runs from today to the same month and day three years later.
            mLowerYear = tempCalendar.get(Calendar.YEAR) + 3;
            mLowerMonth = tempCalendar.get(Calendar.MONTH) + 1;// 注意:月份是从0开始算的啊
            mLowerDay = tempCalendar.get(Calendar.DAY_OF_MONTH);
        }
        //否则日期范围为job_begdate至job_enddate
        else {
            String tempBegan = mCurrentInviteInfo.getJob_begdate();
            String tempEnd = mCurrentInviteInfo.getJob_enddate();
            // Both dates are split on "-" and must have at least three numeric parts, year then
            // month then day; anything else throws while parsing or indexing.
            String[] tempA = tempBegan.split("-");
            String[] tempB = tempEnd.split("-");
            List tempList = Arrays.asList(tempA);
            XLog.d("began: " + tempList.toString());
            List tempList2 = Arrays.asList(tempB);
            XLog.d("began2: " + tempList2.toString());
            mUpperYear = Integer.parseInt((String) tempList.get(0));
            mUpperMonth = Integer.parseInt((String) tempList.get(1));
            mUpperDay = Integer.parseInt((String) tempList.get(2));

            mLowerYear = Integer.parseInt((String) tempList2.get(0));
            mLowerMonth = Integer.parseInt((String) tempList2.get(1));
            mLowerDay = Integer.parseInt((String) tempList2.get(2));
        }
    }

    private void httpInfo() {
        // Locale.US keeps the %d digits ASCII on any device locale, so resume id 42 gives the base
        // URL followed by "/42".
        String uri = String.format(Locale.US,
                "%s/%d", Constants.URL_PROJECT_RESUME_INVITE_INFO, mCurrentResumeId);

        // Tagging the request with this fragment lets OkGo cancel it by tag; the bearer token is
        // read fresh on each call.
        OkGo.<LzyResponse<InviteInfoModel>>get(uri)
                .tag(this)
                .headers("Content-Type", "application/json")
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .execute(new BaseJsonCallback<LzyResponse<InviteInfoModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<InviteInfoModel>> response) {
                        XLog.d("OnSuccess() - body: " + response.body());
                        // The HTTP call succeeded, but the server reports its own status in the
                        // body code, and only 200 counts as success; otherwise its message is
                        // shown when one is present.
                        if (response.body().code == 200) {
                            mCurrentInviteInfo = response.body().data;
                            fillAfterHttp();
                        } else {
                            if (response.body().message != null)
                                ToastUtils.showLong(response.body().message);
                        }

                    }

                    @Override
                    public void onError(Response<LzyResponse<InviteInfoModel>> response) {
                        // Transport and parse failures go to the shared handler with the causing
                        // exception.
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                    }
                });
    }

    private void httpSend() {
        // 邀请信息尚未加载成功时无法发送
        if (mCurrentInviteInfo == null) return;

        Map<String, Object> tempParams = new HashMap<>(17);
        // The recipient, position, salary and working hours are copied from the loaded invite info
        // rather than read from the labels.
        tempParams.put("receive_cv_id", mCurrentInviteInfo.getReceive_cv_id());
        tempParams.put("receiver_id", mCurrentInviteInfo.getSeeker_id());
        tempParams.put("receiver_name", mCurrentInviteInfo.getSeeker_name());
        tempParams.put("position_id", mCurrentInviteInfo.getPosition().getPosition_id());
        tempParams.put("salary", mCurrentInviteInfo.getSalary());
        tempParams.put("salary_unit_ext", mCurrentInviteInfo.getSalary_unit());
        // The dates are sent exactly as the labels show them, in the picker's year-month-day
        // string form.
        tempParams.put("job_begdate", mTvTimebegan.getText().toString());
        tempParams.put("job_enddate", mTvTimeend.getText().toString());
        tempParams.put("work_time", mCurrentInviteInfo.getWork_time());
        tempParams.put("outwork_time", mCurrentInviteInfo.getOutwork_time());
        // The address is concatenated without a separator, matching what fillAfterHttp displays.
        tempParams.put("job_address", mCurrentInviteInfo.getWork_address().getAddress()
                + mCurrentInviteInfo.getWork_address().getHouse_num());
        String tempRemark = mEtRemarks.getText().toString().isEmpty() ? "" :
                mEtRemarks.getText().toString();
        // hire_note is always present in the payload, as an empty string when no remarks were
        // typed.
        tempParams.put("hire_note", tempRemark);

        // The map becomes the JSON request body through upJson.
        JSONObject tempPostData = new JSONObject(tempParams);

        OkGo.<LzyResponse<String>>post(Constants.URL_PROJECT_RESUME_INVITE_POST)
                .tag(this)
                .headers("Content-Type", "application/json")
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .upJson(tempPostData)
                .execute(new BaseJsonCallback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        XLog.d("OnSuccess() - body: " + response.body());

                        if (response.body().code == 200) {
                            ToastUtils.showShort("发送成功");

                            //将结果返回给前一个Fragment
                            Bundle mBundle = new Bundle();
                            // The flag and RESULT_OK are set before pop so that the fragment that
                            // opened this one receives them once this one is removed.
                            mBundle.putBoolean("IS_POST_SUCCEED", true);
                            InviteNewFragment.this.setFragmentResult(RESULT_OK, mBundle);
                            InviteNewFragment.this.pop();
                        } else {
                            // On a non-200 code the screen stays open with the chosen dates
                            // intact, so the user can try again.
                            if (response.body().message != null)
                                ToastUtils.showLong(response.body().message);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        // Same error path as the info request.
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                    }
                });
    }

}
