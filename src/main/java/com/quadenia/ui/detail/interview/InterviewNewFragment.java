/*
 * Lets the user send an interview invitation for one resume. newInstance stores the resume id in
 * the arguments, and initView reads it back and starts httpInfo. A reply with code 200 is kept in
 * mCurrentInterviewInfo, and fillAfterHttp copies the recipient, job title and address from it
 * into the form. The date and time rows open wheel pickers that write their picks into mTvDate,
 * mTvTime and the mCurrent* fields, and those fields preselect the next picker; the address row
 * opens AddressNewFragment, whose result comes back through onFragmentResult. ok requires a date
 * and a time, then httpSend posts the form as JSON and closes the screen on code 200.
 */
package com.quadenia.ui.detail.interview;

import android.graphics.Color;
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
import cn.qqtheme.framework.picker.TimePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.elvishew.xlog.XLog;
import com.quadenia.R;
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.item.http.AddressModel;
import com.quadenia.item.http.InterviewInfoModel;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.ui.detail.address.AddressNewFragment;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 发送面试邀请
 */
public class InterviewNewFragment extends BaseBackFragment {
    @BindView(R.id.view_bar)
    View mViewBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_ok)
    TextView mTvOk;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_to_title)
    TextView mTvToTitle;
    @BindView(R.id.tv_to)
    TextView mTvTo;
    @BindView(R.id.clayout_to)
    ConstraintLayout mClayoutTo;
    @BindView(R.id.tv_jobname_title)
    TextView mTvJobnameTitle;
    @BindView(R.id.tv_jobname)
    TextView mTvJobname;
    @BindView(R.id.clayout_jobname)
    ConstraintLayout mClayoutJobname;
    @BindView(R.id.tv_date_title)
    TextView mTvDateTitle;
    @BindView(R.id.iv_date_more)
    ImageView mIvDateMore;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.clayout_date)
    ConstraintLayout mClayoutDate;
    @BindView(R.id.tv_time_title)
    TextView mTvTimeTitle;
    @BindView(R.id.iv_time_more)
    ImageView mIvTimeMore;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.clayout_time)
    ConstraintLayout mClayoutTime;
    @BindView(R.id.tv_address_title)
    TextView mTvAddressTitle;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.iv_location_more)
    ImageView mIvLocationMore;
    @BindView(R.id.clayout_address)
    ConstraintLayout mClayoutAddress;
    @BindView(R.id.tv_remarks_title)
    TextView mTvRemarksTitle;
    @BindView(R.id.et_remarks)
    EditText mEtRemarks;
    @BindView(R.id.tv_max)
    TextView mTvMax;
    @BindView(R.id.tv_length)
    TextView mTvLength;
    @BindView(R.id.clayout_remarks)
    ConstraintLayout mClayoutRemarks;

    /**
     * Argument key under which newInstance stores the resume id and initView reads it back.
     */
    private static final String KEY_RESUME_ID   = "ResumeId";
    /**
     * Bundle keys that onFragmentResult reads from child screen results; they are public, so other
     * classes can put their values under the same key.
     */
    public static final  String KEY_RESULT_JOBNAME = "jobname";
    public static final  String KEY_RESULT_ADDRESS = "address";

    /**
     * Request codes that onFragmentResult matches to tell which child screen returned a result.
     */
    private static final int REQ_JOBNAME = 100;
    private static final int REQ_ADDRESS = 102;

    /**
     * Remarks length at which beforeTextChanged starts showing a warning toast; the watcher only
     * warns and does not change the text.
     */
    private Integer mMaxLength = 800;   //最大长度限制
    /**
     * Date and time that preselect the pickers: initData sets them to the current moment and each
     * pick overwrites them. mCurrentMonth is 1-based, so March is 3.
     */
    private int     mCurrentYear;
    private int     mCurrentMonth;
    private int     mCurrentDay;
    private int     mCurrentHour;
    private int     mCurrentMinute;
    /**
     * Stays -1 if no arguments were set, and is put into the info URL unchanged.
     */
    private int     mCurrentResumeId = -1;
    /**
     * Null until httpInfo gets code 200. address() and httpSend() return early while it is still
     * null.
     */
    private InterviewInfoModel mCurrentInterviewInfo = null;
    /**
     * Replaced by the address that AddressNewFragment returns through onFragmentResult.
     */
    private AddressModel mCurrentAddr = new AddressModel();

    /**
     * 生成实例
     *
     * @param resumeId 简历id
     * @return 实例
     */
    public static InterviewNewFragment newInstance(int resumeId) {
        // The id travels in the arguments Bundle so that initView can read it back after the
        // fragment is created.
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_RESUME_ID, resumeId);
        InterviewNewFragment fragment = new InterviewNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_interview_new;
    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        // Without arguments mCurrentResumeId stays -1, and the info request is still sent with
        // that id.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            mCurrentResumeId = bundle.getInt(KEY_RESUME_ID);
        }

        // The reply arrives asynchronously and fills the views later through fillAfterHttp.
        httpInfo();

        mEtRemarks.addTextChangedListener(new android.text.TextWatcher() {

            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s,
                                          int start,
                                          int count,
                                          int after) {
                // s holds the text before the edit, so the toast shows when the existing text
                // already has 800 or more characters; typing the 801st character with 800 present
                // triggers it, and so does deleting from 800.
                temp = s;
                if (temp.length() > 0) {
                    if (temp.length() >= mMaxLength.intValue()) {
                        ToastUtils.showShort("你输入的字数已经超过了限制！");
                    }
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The null check covers callbacks that run after unbind has cleared the bound
                // views; each edit shows the new length, for example "12".
                if (mTvLength != null) {
                    mTvLength.setText(String.format(Locale.getDefault(), "%d",
                            s.length()));
                }
            }
        });

        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);

        // Only RESULT_OK with a non-null Bundle is handled; any other result leaves the form
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (data == null) return;
            switch (requestCode) {
                case REQ_JOBNAME:
                    mTvJobname.setText(data.getString(KEY_RESULT_JOBNAME));
                    break;
                case REQ_ADDRESS:
                    // The text is the street address followed directly by the house number, with
                    // no separator, so "Road 8" and "Room 3" show as "Road 8Room 3".
                    mCurrentAddr = data.getParcelable(KEY_RESULT_ADDRESS);
                    mTvAddress.setText(String.format(Locale.getDefault(),
                            "%s%s",
                            mCurrentAddr.getAddress(),
                            mCurrentAddr.getHouseNum()));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void initData() {
        // Calendar.MONTH is 0-based, hence the +1 that turns January into 1 to match the picker's
        // month values.
        mCurrentYear = Calendar.getInstance().get(Calendar.YEAR);
        mCurrentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        mCurrentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

        mCurrentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        mCurrentMinute = Calendar.getInstance().get(Calendar.MINUTE);
    }

    @OnClick(R.id.iv_back)
    public void back(View view) {
        this.pop();
    }

    @OnClick(R.id.tv_ok)
    public void ok(View view) {
        // Only the date and the time are checked here, because the recipient, job and address come
        // from the server reply, and httpSend returns early if that reply is missing.
        if (mTvDate.getText().toString().isEmpty()) {
            ToastUtils.showShort("请选择面试日期！");
            return;
        }
        if (mTvTime.getText().toString().isEmpty()) {
            ToastUtils.showShort("请选择面试时间！");
            return;
        }

        httpSend();
    }

    @OnClick(R.id.clayout_date)
    public void date(View view) {
        showDatePicker();
    }

    @OnClick(R.id.clayout_time)
    public void time(View view) {
        showTimePicker();
    }

    @OnClick(R.id.clayout_address)
    public void address(View view) {
        // Ignored until httpInfo has succeeded, because the address screen is seeded from the
        // server's address: its location and region names. The result returns under REQ_ADDRESS.
        if (mCurrentInterviewInfo == null) return;
        AddressModel model = new AddressModel();
        model.setTitle("面试地址");
        model.setLat(mCurrentInterviewInfo.getAddress().getLat());
        model.setLng(mCurrentInterviewInfo.getAddress().getLng());
        model.setProvince(mCurrentInterviewInfo.getAddress().getProvince().getName());
        model.setCity(mCurrentInterviewInfo.getAddress().getCity().getName());
        model.setDistrict(mCurrentInterviewInfo.getAddress().getDistrict().getName());
        model.setDistrictCode(mCurrentInterviewInfo.getAddress().getCity().getCode());
        model.setUpdateOrReturn(false);
        startForResult(AddressNewFragment.newInstance(model), REQ_ADDRESS);
    }

    /**
     * The range runs from 1940-01-01 to the same month and day three years ahead, so picking on 5
     * June of year Y allows dates up to 5 June of Y+3.
     */
    private void showDatePicker() {
        Calendar    calendar = Calendar.getInstance();

        DatePicker  picker   = new DatePicker(_mActivity);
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
        picker.setRangeEnd(calendar.get(Calendar.YEAR) + 3, calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        picker.setSelectedItem(mCurrentYear, mCurrentMonth, mCurrentDay);
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picked strings are joined with "-" exactly as the picker gives them;
                // httpSend sends this text as interview_date.
                String date = year + "-" + month + "-" + day;
                if (mTvDate.getText().toString().isEmpty()) {
                    mTvDate.setText(date);
                } else {
                    mTvDate.setText(date);
                }
                // Parsed back to ints so that the next opening of the picker preselects this pick.
                mCurrentYear  = Integer.parseInt(year);
                mCurrentMonth = Integer.parseInt(month);
                mCurrentDay   = Integer.parseInt(day);
            }
        });
        picker.show();
    }

    private void showTimePicker() {
        // 24-hour wheels covering 00:00 to 23:59, preselected at the last pick or at the current
        // time from initData.
        TimePicker picker = new TimePicker(_mActivity, TimePicker.HOUR_24);
        picker.setCanceledOnTouchOutside(true);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopLineVisible(false);
        picker.setDividerConfig(null);
        picker.setLabel(":","");
        picker.setTextColor(0xFF312F2E, 0xFFABA8A8);
        picker.setCancelTextColor(0xFF312F2E);
        picker.setSubmitTextColor(0xFFF08300);
        picker.setTopPadding(ConvertUtils.toPx(_mActivity, 10));
        picker.setLabelTextColor(Color.parseColor("#ABA8A8"));
        picker.setRangeStart(00, 00);
        picker.setRangeEnd(23, 59);
        picker.setSelectedItem(mCurrentHour, mCurrentMinute);
        picker.setTopLineVisible(false);
        picker.setTextPadding(ConvertUtils.toPx(_mActivity, 15));
        picker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
            @Override
            public void onTimePicked(String hour, String minute) {
                // httpSend sends this text as interview_time; the strings "9" and "30" give
                // "9:30".
                mTvTime.setText(String.format(Locale.getDefault(),"%s:%s", hour, minute));
                mCurrentHour = Integer.parseInt(hour);
                mCurrentMinute = Integer.parseInt(minute);
            }
        });
        picker.show();
    }

    /**
     * Runs from the request callback, which may fire after the views were unbound, so each view is
     * null-checked before use; the address is formatted the same way as in onFragmentResult.
     */
    private void fillAfterHttp() {
        if (mCurrentInterviewInfo != null) {
            if (mTvTo != null) {
                mTvTo.setText(mCurrentInterviewInfo.getSeeker_name());
            }
            if (mTvJobname != null) {
                mTvJobname.setText(mCurrentInterviewInfo.getPosition().getPosition_title());
            }

            if (mTvAddress != null) {
                mTvAddress.setText(String.format(Locale.getDefault(),
                        "%s%s",
                        mCurrentInterviewInfo.getAddress().getAddress(),
                        mCurrentInterviewInfo.getAddress().getHouse_num()));
            }
        }
    }

    /**
     * 获取面试信息
     */
    private void httpInfo() {
        // The resume id is appended as a path segment, so id 37 gives "<info url>/37"; Locale.US
        // keeps the digits in ASCII.
        String url = String.format(Locale.US,
                "%s/%d",
                Constants.URL_PROJECT_RESUME_INTERVIEW_INFO,
                mCurrentResumeId);
        // The request is tagged with this fragment so OkGo can cancel it by tag, and it carries
        // the bearer token from MyUtil.
        OkGo.<LzyResponse<InterviewInfoModel>>get(url)
                .tag(this)
                .headers("Content-Type", "application/json")
                .headers("Accept", "application/json")
                .headers("Authorization",
                        "Bearer " + MyUtil.getAccessToken())
                .execute(new BaseJsonCallback<LzyResponse<InterviewInfoModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<InterviewInfoModel>> response) {
                        XLog.d("OnSuccess() - body: " + response.body());
                        // Only code 200 stores the data. Other codes show the server message when
                        // there is one and leave mCurrentInterviewInfo null, so address() and
                        // httpSend() keep returning early.
                        if (response.body().code == 200) {
                            mCurrentInterviewInfo = response.body().data;
                            fillAfterHttp();
                        } else {
                            if (response.body().message != null) {
                                ToastUtils.showLong(response.body().message);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<InterviewInfoModel>> response) {
                        // Transport and parse failures are passed to MyUtil.handlerHttpError
                        // together with their exception.
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                    }
                });
    }

    /**
     * 发送面试邀请
     */
    private void httpSend() {
        // Without the interview info the request cannot name the recipient or the position, so the
        // call does nothing.
        if (mCurrentInterviewInfo == null) return;
        // A capacity of 12 holds the eight keys below without the map resizing.
        HashMap<String, Object> params = new HashMap<>(12);
        //简历ID receive_cv_id
        params.put("receive_cv_id", mCurrentInterviewInfo.getReceive_cv_id());
        //接收者ID  receiver_id
        params.put("receiver_id", mCurrentInterviewInfo.getSeeker_id());
        //接收人姓名 receiver_name
        params.put("receiver_name", mCurrentInterviewInfo.getSeeker_name());
        //专属职位ID position_id
        params.put("position_id", mCurrentInterviewInfo.getPosition().getPosition_id());
        //面试时间 interview_time
        params.put("interview_time", mTvTime.getText().toString());
        //面试日期 interview_date
        params.put("interview_date", mTvDate.getText().toString());
        //面试地址 interview_addr
        params.put("interview_addr", mTvAddress.getText().toString());
        //面试备注 interview_note
        params.put("interview_note", mEtRemarks.getText().toString().isEmpty() ? "" : mEtRemarks.getText().toString());

        // The map becomes the JSON body through upJson. Date, time and address are taken from the
        // visible texts, so their formats are the ones the pickers and the address display
        // produce.
        JSONObject jsonObj = new JSONObject(params);

        PostRequest<LzyResponse<String>> postRequest = OkGo.<LzyResponse<String>>post(Constants.URL_PROJECT_RESUME_INTERVIEW_POST)
                .tag(this);
        postRequest.headers("Content-Type", "application/json");
        postRequest.headers("Accept", "application/json");
        postRequest.headers("Authorization", "Bearer " + MyUtil.getAccessToken());

        postRequest.upJson(jsonObj);
        postRequest.execute(new BaseJsonCallback<LzyResponse<String>>() {
            @Override
            public void onSuccess(Response<LzyResponse<String>> response) {
                XLog.d("OnSuccess() - body: " + response.body());
                if (response.body().code == 200) {
                    ToastUtils.showShort("发送成功");
                    // On code 200 the screen closes. Other codes show the server message and keep
                    // the form filled for another try.
                    pop();
                } else {
                    if (response.body().message != null) {
                        ToastUtils.showLong(response.body().message);
                    }
                }
            }

            @Override
            public void onError(Response<LzyResponse<String>> response) {
                MyUtil.handlerHttpError(_mActivity, response.getException());
            }
        });
    }
}
