/*
 * Shows one hired worker's details and attendance and lets the user change the worker's hire end
 * date. The HiredParcel passed to newInstance supplies the ids for every request. initView starts
 * two GET requests, for the worker detail and for all-time attendance, and their callbacks fill
 * the profile views and the attendance list. The "all" and "month" tabs switch the list between
 * cached all-time data and a per-month request, and the arrows step the month. The hire dates from
 * the detail response bound the date picker, whose choice is sent as a PUT.
 */
package com.quadenia.ui.detail.hired;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elvishew.xlog.XLog;
import com.quadenia.R;
import com.quadenia.adapter.rv.HiredAttendanceAdapter;
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.item.HiredParcel;
import com.quadenia.item.http.HiredAttendanceModel;
import com.quadenia.item.http.HiredDetailModel;
import com.quadenia.item.rv.HiredAttendanceLevel0;
import com.quadenia.item.rv.HiredAttendanceLevel1;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PutRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 雇员详情
 */
public class HiredDetailFragment extends BaseBackFragment {

    /**
     * 控件
     */
    @BindView(R.id.iv_back) ImageView mIvBack;
    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.view_divider) View mViewDivider;
    @BindView(R.id.iv_icon) ImageView mIvIcon;
    @BindView(R.id.tv_statistics_title) TextView mTvStatisticsTitle;
    @BindView(R.id.iv_divider) ImageView mIvDivider;
    @BindView(R.id.iv_divider2) ImageView mIvDivider2;
    @BindView(R.id.iv_divider3) ImageView mIvDivider3;
    @BindView(R.id.iv_divider4) ImageView mIvDivider4;
    @BindView(R.id.tv_date_title) TextView mTvDateTitle;
    @BindView(R.id.iv_edit) ImageView mIvEdit;
    @BindView(R.id.tv_all) TextView mTvAll;
    @BindView(R.id.tv_month) TextView mTvMonth;
    @BindView(R.id.tv_name) TextView mTvName;
    @BindView(R.id.tv_sex) TextView mTvSex;
    @BindView(R.id.tv_occupation) TextView mTvOccupation;
    @BindView(R.id.tv_age) TextView mTvAge;
    @BindView(R.id.tv_height) TextView mTvHeight;
    @BindView(R.id.tv_phone) TextView mTvPhone;
    @BindView(R.id.tv_phone_title) TextView mTvPhoneTitle;
    @BindView(R.id.view_bar) View mViewBar;
    @BindView(R.id.iv_phone) ImageView mIvPhone;
    @BindView(R.id.tv_district) TextView mTvDistrict;
    @BindView(R.id.clayout_date) ConstraintLayout mClayoutDate;
    @BindView(R.id.tv_began_title) TextView mTvBeganTitle;
    @BindView(R.id.tv_began) TextView mTvBegan;
    @BindView(R.id.iv_left) ImageView mIvLeft;
    @BindView(R.id.iv_right) ImageView mIvRight;
    @BindView(R.id.tv_date) TextView mTvDate;
    @BindView(R.id.tv_end_title) TextView mTvEndTitle;
    @BindView(R.id.tv_end) TextView mTvEnd;
    @BindView(R.id.clayout_end) ConstraintLayout mClayoutEnd;
    /**
     * Year and month selector row; month() makes it visible and all() hides it, so it only shows
     * in per-month mode.
     */
    @BindView(R.id.ll_date) LinearLayout mLlDate;
    @BindView(R.id.rv_data) RecyclerView mRvData;
    /**
     * mClayoutData and mTvNodata are toggled as a pair: one is VISIBLE while the other is GONE,
     * depending on whether all-time attendance came back.
     */
    @BindView(R.id.clayout_data) ConstraintLayout mClayoutData;
    @BindView(R.id.tv_nodata) TextView mTvNodata;

    /**
     * Expandable list adapter fed with HiredAttendanceLevel0 rows, each carrying
     * HiredAttendanceLevel1 child rows; only the fillDetail methods and the tab clicks replace its
     * data.
     */
    private HiredAttendanceAdapter mAdapter;

    /**
     * 当前年/月；结束日期可选范围的起始、终止年/月/日
     */
    private int mCurrentYear = 0;
    private int mCurrentMonth = 0;
    /**
     * Set only in fillDetail1AfterHttp: the mUpper fields take the hire begin date and become the
     * picker's range start and preselection; the mLower fields become its range end. All six stay
     * 0 until the detail response has been handled.
     */
    private int mUpperYear = 0;
    private int mUpperMonth = 0;
    private int mUpperDay = 0;
    private int mLowerYear = 0;
    private int mLowerMonth = 0;
    private int mLowerDay = 0;

    /**
     * Read from the fragment arguments in initView; every request reads its emp_id, group_id or
     * seeker_id, so the fragment has to be created through newInstance.
     */
    private HiredParcel mCurrentHired = null;
    /**
     * Worker detail from httpHiredInfo; fillDetail1AfterHttp reads it to fill the profile and the
     * picker range.
     */
    private HiredDetailModel mCurrentHiredDetail = null;
    /**
     * Cached all-time attendance; all() rebuilds the list from it without a new request.
     */
    private HiredAttendanceModel mCurrentAllAttendance = null;
    /**
     * Latest per-month attendance, replaced by every successful month response, even when its data
     * is null.
     */
    private HiredAttendanceModel mCurrentMonthAttendance = null;

    /**
     * The "HiredParcel" key must match the key read back in initView.
     */
    public static HiredDetailFragment newInstance(HiredParcel hiredParcel) {
        Bundle args = new Bundle();
        args.putParcelable("HiredParcel", hiredParcel);
        HiredDetailFragment fragment = new HiredDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        // Without arguments mCurrentHired stays null, and both requests below read ids from it.
        if (getArguments() != null) {
            mCurrentHired = getArguments().getParcelable("HiredParcel");
        }

        //网络访问
        httpHiredInfo();    //访问雇员信息
        httpAllHiredAttendance();   //访问雇员考勤信息（全部）

        // Starts with no data; the list shows nothing until an attendance response or a tab click
        // fills it.
        mAdapter = new HiredAttendanceAdapter(null);
        mRvData.setHasFixedSize(true);
        // The RecyclerView does not take part in nested scrolling with its parent.
        mRvData.setNestedScrollingEnabled(false);
        mRvData.setAdapter(mAdapter);
        mRvData.setLayoutManager(new LinearLayoutManager(_mActivity));

        // Inflates the layout named by getLayoutResId.
        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    @Override
    protected void initData() {
        // Calendar.MONTH is zero-based, so 1 is added to get 1..12. March is 2 and becomes 3, and
        // "%02d" then shows it as "03" after the year and 年.
        Calendar calendar = Calendar.getInstance();
        mCurrentYear = calendar.get(Calendar.YEAR);
        mCurrentMonth = calendar.get(Calendar.MONTH) + 1;

        mTvDate.setText(String.format(Locale.getDefault(), "%d年%02d", mCurrentYear, mCurrentMonth));
    }

    @OnClick(R.id.iv_back)
    public void back(View view) {
        // Pops this fragment off the back stack.
        pop();
    }

    @OnClick(R.id.iv_phone)
    public void phone(View view) {
        // Dials whatever text is currently in mTvPhone, which fillDetail1AfterHttp sets from the
        // detail. ACTION_DIAL only opens the dialer with the number filled in and does not place
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mTvPhone.getText().toString()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @OnClick(R.id.iv_edit)
    public void editDateEnd(View view) {
        // The picker's range comes from the mUpper and mLower fields, so it is only meaningful
        // after the detail response.
        showDateEndPicker();
    }

    @OnClick(R.id.tv_all)
    public void all(View view) {
        // Marks the left "all" tab selected and the right one normal, hides the month row and
        // clears the list. It then rebuilds the list from cached all-time data with no new
        // request.
        mTvAll.setBackground(ContextCompat.getDrawable(_mActivity, R.drawable.shape_lefthalf_selected));
        mTvAll.setTextColor(Color.parseColor("#FFFFFF"));
        mTvMonth.setBackground(ContextCompat.getDrawable(_mActivity, R.drawable.shape_righthalf_normal));
        mTvMonth.setTextColor(Color.parseColor("#F08300"));
        mLlDate.setVisibility(View.GONE);
        mAdapter.setNewData(null);
        fillDetail2AfterHttp();
    }

    @OnClick(R.id.tv_month)
    public void month(View view) {
        // Mirror of all(): selects the right tab and shows the month row. The list is cleared
        // first, so old rows do not stay on screen while the request for
        // mCurrentYear/mCurrentMonth is pending.
        mTvAll.setBackground(ContextCompat.getDrawable(_mActivity, R.drawable.shape_lefthalf_normal));
        mTvAll.setTextColor(Color.parseColor("#F08300"));
        mTvMonth.setBackground(ContextCompat.getDrawable(_mActivity, R.drawable.shape_righthalf_selected));
        mTvMonth.setTextColor(Color.parseColor("#FFFFFF"));
        mLlDate.setVisibility(View.VISIBLE);
        mAdapter.setNewData(null);
        httpMonthHiredAttendance();
    }

    @OnClick(R.id.iv_left)
    public void previous(View view) {
        // Steps back one month with year wrap: month 1 of year Y becomes month 12 of year Y-1. The
        // request reads the already updated fields.
        if (mCurrentMonth != 1) {
            mCurrentMonth -= 1;
        } else {
            mCurrentMonth = 12;
            mCurrentYear -= 1;
        }
        httpMonthHiredAttendance();

        // Same "year年MM" label as initData.
        mTvDate.setText(String.format(Locale.getDefault(), "%d年%02d", mCurrentYear, mCurrentMonth));
    }

    @OnClick(R.id.iv_right)
    public void next(View view) {
        // Steps forward one month with year wrap: month 12 of year Y becomes month 1 of year Y+1.
        if (mCurrentMonth != 12) {
            mCurrentMonth += 1;
        } else {
            mCurrentMonth = 1;
            mCurrentYear += 1;
        }
        httpMonthHiredAttendance();

        mTvDate.setText(String.format(Locale.getDefault(), "%d年%02d", mCurrentYear, mCurrentMonth));
    }

    /**
     * 修改雇佣结束时间
     */
    private void showDateEndPicker() {
        Calendar.getInstance();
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
        // The range runs from the hire begin date (mUpper) to mLower, and the wheel starts on the
        // begin date.
        picker.setRangeStart(mUpperYear, mUpperMonth, mUpperDay);
        picker.setRangeEnd(mLowerYear, mLowerMonth, mLowerDay);
        picker.setSelectedItem(mUpperYear, mUpperMonth, mUpperDay);
        picker.setResetWhileWheel(false);
        // The picker hands back year, month and day as strings, which are joined with hyphens into
        // one string and sent to httpHiredDateEnd.
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                httpHiredDateEnd(String.format(Locale.getDefault(), "%s-%s-%s",year, month, day));
            }
        });
        picker.show();
    }

    private void fillDetail1AfterHttp() {
        // Does nothing until the detail response has been stored.
        if (mCurrentHiredDetail == null) return;
        // With an avatar URL, Glide loads it with the placeholder shown while loading and on
        // error, cropped to a circle. Without one, the placeholder is set directly. Views are
        // null-checked because this runs from an asynchronous callback.
        if (mCurrentHiredDetail.getAvatar() != null) {
            if (mIvIcon != null) {
                RequestOptions options = new RequestOptions();
                options.placeholder(R.mipmap.placeholder_icon);
                options.error(R.mipmap.placeholder_icon);
                options.circleCrop();
                Glide.with(_mActivity).load(mCurrentHiredDetail.getAvatar()).apply(options).into(mIvIcon);
            }
        } else if (mIvIcon != null) {
            mIvIcon.setImageResource(R.mipmap.placeholder_icon);
        }

        if (mTvName != null)
            mTvName.setText(mCurrentHiredDetail.getName());

        if (mTvSex != null) {
            // Sex code 1 shows male and 2 female; any other value shows "不限" (no preference).
            switch (mCurrentHiredDetail.getSex()) {
                case 1:
                    mTvSex.setText("男");
                    break;
                case 2:
                    mTvSex.setText("女");
                    break;
                default:
                    mTvSex.setText("不限");
            }
        }

        if (mTvOccupation != null) {
            // edu_status 1 shows student; any other value shows graduated.
            if (mCurrentHiredDetail.getEdu_status() == 1)
                mTvOccupation.setText("学生");
            else
                mTvOccupation.setText("已毕业");
        }

        if (mTvAge != null)
            mTvAge.setText(String.format(Locale.getDefault(), "%s岁", mCurrentHiredDetail.getAge()));

        if (mTvHeight != null)
            mTvHeight.setText(String.format(Locale.getDefault(), "%scm", mCurrentHiredDetail.getStature()));

        if (mTvPhone != null)
            mTvPhone.setText(mCurrentHiredDetail.getPhone());

        if (mTvBegan != null)
            mTvBegan.setText(mCurrentHiredDetail.getWork_begdate());

        if (mTvEnd != null)
            mTvEnd.setText(mCurrentHiredDetail.getWork_enddate());

        // Both dates are expected as three hyphen-separated numbers such as year-month-day. Fewer
        // parts throw IndexOutOfBoundsException, and non-digits throw NumberFormatException.
        if (mCurrentHiredDetail.getJobtype() == 1) {
            List<String> beg = Arrays.asList(mCurrentHiredDetail.getWork_begdate().split("-"));
            mUpperYear = Integer.parseInt(beg.get(0));
            mUpperMonth = Integer.parseInt(beg.get(1));
            mUpperDay = Integer.parseInt(beg.get(2));
            // For jobtype 1 the range end keeps the begin month and day but uses the current year
            // plus 3. With a begin of Y-05-20 and current year C, the range ends at (C+3)-05-20.
            mLowerYear = Calendar.getInstance().get(Calendar.YEAR) + 3;  //默认当前时间的3年之后
            mLowerMonth = Integer.parseInt(beg.get(1));
            mLowerDay = Integer.parseInt(beg.get(2));
        } else {
            // Any other jobtype bounds the picker by the stored begin and end dates, so
            // work_enddate must also parse here.
            List<String> beg = Arrays.asList(mCurrentHiredDetail.getWork_begdate().split("-"));
            List<String> end = Arrays.asList(mCurrentHiredDetail.getWork_enddate().split("-"));
            mUpperYear = Integer.parseInt(beg.get(0));
            mUpperMonth = Integer.parseInt(beg.get(1));
            mUpperDay = Integer.parseInt(beg.get(2));
            mLowerYear = Integer.parseInt(end.get(0));
            mLowerMonth = Integer.parseInt(end.get(1));
            mLowerDay = Integer.parseInt(end.get(2));
        }

    }

    private void fillDetail2AfterHttp() {
        // With cached all-time data the five rows are rebuilt. Without it the data area is hidden
        // and the no-data text shown, so pressing "all" before a successful response shows
        // no-data.
        if (mCurrentAllAttendance != null)
            mAdapter.setNewData(parseAllData());
        else {
            mClayoutData.setVisibility(View.GONE);
            mTvNodata.setVisibility(View.VISIBLE);
            mAdapter.setNewData(null);
        }
    }

    private void fillDetail3AfterHttp() {
        // Always rebuilds, because parseMonthData also covers null month data by producing zero
        // rows.
        mAdapter.setNewData(parseMonthData());
    }

    /**
     * Builds five top-level rows in a fixed order: hours, attendance days, normal, leaving early
     * and late. Rows 1 to 4 take their count and add one child row per date string. The first row
     * alone has first set to true. The caller checks that mCurrentAllAttendance is non-null.
     */
    private ArrayList<MultiItemEntity> parseAllData() {
        ArrayList<MultiItemEntity> msg = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            HiredAttendanceLevel0 level0 = new HiredAttendanceLevel0();
            switch (i) {
                case 0:
                    level0.setFirst(true);
                    level0.setTitle("工时");
                    // An exception while reading or setting the man-hours falls back to "0"; the
                    // count rows have no such guard.
                    try {
                        level0.setStatistics(mCurrentAllAttendance.getMan_hour());
                    } catch (Exception e) {
                        level0.setStatistics("0");
                    }
                    level0.setUnit("小时");
                    break;
                case 1:
                    level0.setFirst(false);
                    level0.setTitle("出勤天数");
                    level0.setStatistics(String.valueOf(mCurrentAllAttendance.getWork().getCount()));
                    level0.setUnit("天");
                    // Children are added only when the count is positive, and the loop runs over
                    // the date list's size, not the count. A count of 3 with three dates gives
                    // three children, while a count of 0 adds none even if dates exist.
                    if (mCurrentAllAttendance.getWork().getCount() > 0)
                        for (int j = 0; j < mCurrentAllAttendance.getWork().getDate().size(); j++) {
                            HiredAttendanceLevel1 level1 = new HiredAttendanceLevel1();
                            level1.setInfo(mCurrentAllAttendance.getWork().getDate().get(j));
                            level0.addSubItem(level1);
                        }
                    break;
                case 2:
                    level0.setFirst(false);
                    level0.setTitle("正常");
                    level0.setStatistics(String.valueOf(mCurrentAllAttendance.getNormal().getCount()));
                    level0.setUnit("天");
                    if (mCurrentAllAttendance.getNormal().getCount() > 0)
                        for (int j = 0; j < mCurrentAllAttendance.getNormal().getDate().size(); j++) {
                            HiredAttendanceLevel1 level1 = new HiredAttendanceLevel1();
                            level1.setInfo(mCurrentAllAttendance.getNormal().getDate().get(j));
                            level0.addSubItem(level1);
                        }
                    break;
                case 3:
                    level0.setFirst(false);
                    level0.setTitle("早退");
                    level0.setStatistics(String.valueOf(mCurrentAllAttendance.getEarly().getCount()));
                    level0.setUnit("次");
                    if (mCurrentAllAttendance.getEarly().getCount() > 0)
                        for (int j = 0; j < mCurrentAllAttendance.getEarly().getDate().size(); j++) {
                            HiredAttendanceLevel1 level1 = new HiredAttendanceLevel1();
                            level1.setInfo(mCurrentAllAttendance.getEarly().getDate().get(j));
                            level0.addSubItem(level1);
                        }
                    break;
                case 4:
                    level0.setFirst(false);
                    level0.setTitle("迟到");
                    level0.setStatistics(String.valueOf(mCurrentAllAttendance.getLate().getCount()));
                    level0.setUnit("次");
                    if (mCurrentAllAttendance.getLate().getCount() > 0)
                        for (int j = 0; j < mCurrentAllAttendance.getLate().getDate().size(); j++) {
                            HiredAttendanceLevel1 level1 = new HiredAttendanceLevel1();
                            level1.setInfo(mCurrentAllAttendance.getLate().getDate().get(j));
                            level0.addSubItem(level1);
                        }
                    break;
            }
            // Every pass adds one row, so the list always has exactly five top-level entries.
            msg.add(level0);
        }

        return msg;
    }

    /**
     * Same five-row build as parseAllData, but from mCurrentMonthAttendance. When that is null,
     * the else branch makes the same five rows with statistic "0" and no children, so month mode
     * always shows five rows.
     */
    private ArrayList<MultiItemEntity> parseMonthData() {
        ArrayList<MultiItemEntity> msg = new ArrayList<>();
        if (mCurrentMonthAttendance != null) {
            for (int i = 0; i < 5; i++) {
                HiredAttendanceLevel0 level0 = new HiredAttendanceLevel0();
                switch (i) {
                    case 0:
                        level0.setFirst(true);
                        level0.setTitle("工时");
                        try {
                            level0.setStatistics(mCurrentMonthAttendance.getMan_hour());
                        } catch (Exception e) {
                            level0.setStatistics("0");
                        }
                        level0.setUnit("小时");
                        break;
                    case 1:
                        level0.setFirst(false);
                        level0.setTitle("出勤天数");
                        level0.setStatistics(String.valueOf(mCurrentMonthAttendance.getWork().getCount()));
                        level0.setUnit("天");
                        if (mCurrentMonthAttendance.getWork().getCount() > 0)
                            for (int j = 0; j < mCurrentMonthAttendance.getWork().getDate().size(); j++) {
                                HiredAttendanceLevel1 level1 = new HiredAttendanceLevel1();
                                level1.setInfo(mCurrentMonthAttendance.getWork().getDate().get(j));
                                level0.addSubItem(level1);
                            }
                        break;
                    case 2:
                        level0.setFirst(false);
                        level0.setTitle("正常");
                        level0.setStatistics(String.valueOf(mCurrentMonthAttendance.getNormal().getCount()));
                        level0.setUnit("天");
                        if (mCurrentMonthAttendance.getNormal().getCount() > 0)
                            for (int j = 0; j < mCurrentMonthAttendance.getNormal().getDate().size(); j++) {
                                HiredAttendanceLevel1 level1 = new HiredAttendanceLevel1();
                                level1.setInfo(mCurrentMonthAttendance.getNormal().getDate().get(j));
                                level0.addSubItem(level1);
                            }
                        break;
                    case 3:
                        level0.setFirst(false);
                        level0.setTitle("早退");
                        level0.setStatistics(String.valueOf(mCurrentMonthAttendance.getEarly().getCount()));
                        level0.setUnit("次");
                        if (mCurrentMonthAttendance.getEarly().getCount() > 0)
                            for (int j = 0; j < mCurrentMonthAttendance.getEarly().getDate().size(); j++) {
                                HiredAttendanceLevel1 level1 = new HiredAttendanceLevel1();
                                level1.setInfo(mCurrentMonthAttendance.getEarly().getDate().get(j));
                                level0.addSubItem(level1);
                            }
                        break;
                    case 4:
                        level0.setFirst(false);
                        level0.setTitle("迟到");
                        level0.setStatistics(String.valueOf(mCurrentMonthAttendance.getLate().getCount()));
                        level0.setUnit("次");
                        if (mCurrentMonthAttendance.getLate().getCount() > 0)
                            for (int j = 0; j < mCurrentMonthAttendance.getLate().getDate().size(); j++) {
                                HiredAttendanceLevel1 level1 = new HiredAttendanceLevel1();
                                level1.setInfo(mCurrentMonthAttendance.getLate().getDate().get(j));
                                level0.addSubItem(level1);
                            }
                        break;
                }
                msg.add(level0);
            }
        } else {
            // Null month data: titles and units match the filled case, but every statistic is "0".
            for (int i = 0; i < 5; i++) {
                HiredAttendanceLevel0 level0 = new HiredAttendanceLevel0();
                switch (i) {
                    case 0:
                        level0.setFirst(true);
                        level0.setTitle("工时");
                        level0.setStatistics("0");
                        level0.setUnit("小时");
                        break;
                    case 1:
                        level0.setFirst(false);
                        level0.setTitle("出勤天数");
                        level0.setStatistics("0");
                        level0.setUnit("天");
                        break;
                    case 2:
                        level0.setFirst(false);
                        level0.setTitle("正常");
                        level0.setStatistics("0");
                        level0.setUnit("天");
                        break;
                    case 3:
                        level0.setFirst(false);
                        level0.setTitle("早退");
                        level0.setStatistics("0");
                        level0.setUnit("次");
                        break;
                    case 4:
                        level0.setFirst(false);
                        level0.setTitle("迟到");
                        level0.setStatistics("0");
                        level0.setUnit("次");
                        break;
                }
                msg.add(level0);
            }
        }

        return msg;
    }

    /* =========================== 网络访问 =================================== */

    /**
     * 获取 雇员详情
     */
    private void httpHiredInfo() {
        ((GetRequest)((GetRequest)((GetRequest)((GetRequest)
                OkGo.<LzyResponse<HiredDetailModel>>get(String.format(Locale.US, "%s/%d", Constants.URL_PROJECT_HIRED_DETAIL1, mCurrentHired.getEmp_id()))
                        .tag(this)).headers("Content-Type","application/json"))
                .headers("Accept","application/json")).headers("Authorization","Bearer " + MyUtil.getAccessToken()))
                .execute(new BaseJsonCallback<LzyResponse<HiredDetailModel>>() {
                    // GET to the detail URL with emp_id added as a path segment, e.g. emp_id 42
                    // gives ".../42". The request is tagged with this fragment and sends JSON
                    // headers plus a Bearer token from MyUtil.getAccessToken().
                    @Override
                    public void onSuccess(Response<LzyResponse<HiredDetailModel>> response) {
                        XLog.d("OnSuccess() - body: " + response.body());

                        // The body's own code decides the outcome, separate from the HTTP status.
                        // On 200 the detail is stored and the profile filled; otherwise the server
                        // message is toasted if present.
                        int responseCode = response.body().code;
                        if (responseCode == 200) {
                            mCurrentHiredDetail = response.body().data;

                            fillDetail1AfterHttp();
                        } else {
                            if (response.body().message != null)
                                ToastUtils.showLong(response.body().message);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<HiredDetailModel>> response) {
                        // Transport failures go to MyUtil.handlerHttpError, and the detail and
                        // picker range stay unset.
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                    }
                });
    }

    /**
     * 获取 雇员考勤信息（全部）
     */
    private void httpAllHiredAttendance() {
        ((GetRequest)((GetRequest)((GetRequest)((GetRequest)((GetRequest)((GetRequest)((GetRequest)
                OkGo.<LzyResponse<HiredAttendanceModel>>get(Constants.URL_PROJECT_HIRED_DETAIL2)
                        .tag(this)).headers("Content-Type","application/json"))
                .headers("Accept","application/json")).headers("Authorization","Bearer " + MyUtil.getAccessToken()))
                .params("group_id", mCurrentHired.getGroup_id()))
                .params("seeker_id", mCurrentHired.getSeeker_id()))
                .params("emp_id", mCurrentHired.getEmp_id()))
                .execute(new BaseJsonCallback<LzyResponse<HiredAttendanceModel>>() {
                    // All-time attendance is the same GET as the month request but with only
                    // group_id, seeker_id and emp_id as parameters, without year and month.
                    @Override
                    public void onSuccess(Response<LzyResponse<HiredAttendanceModel>> response) {
                        XLog.d("OnSuccess() - body: " + response.body());

                        int responseCode = response.body().code;
                        // On 200 the data area is shown before the cache is set and the list
                        // built. Code 436 shows the no-data text and leaves the cache untouched.
                        // Any other code only toasts the message.
                        if (responseCode == 200) {
                            mClayoutData.setVisibility(View.VISIBLE);
                            mTvNodata.setVisibility(View.GONE);
                            mCurrentAllAttendance = response.body().data;

                            fillDetail2AfterHttp();
                        } else if (responseCode == 436) {
                            mClayoutData.setVisibility(View.GONE);
                            mTvNodata.setVisibility(View.VISIBLE);
                        } else {
                            if (response.body().message != null)
                                ToastUtils.showLong(response.body().message);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<HiredAttendanceModel>> response) {
                        // On failure mCurrentAllAttendance stays as it was, so a later all() falls
                        // back to no-data if it was never set.
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                    }
                });
    }

    /**
     * 获取 雇员考勤信息（根据月份）
     */
    private void httpMonthHiredAttendance() {
        ((GetRequest)((GetRequest)((GetRequest)((GetRequest)((GetRequest)((GetRequest)((GetRequest)((GetRequest)((GetRequest)
                OkGo.<LzyResponse<HiredAttendanceModel>>get(Constants.URL_PROJECT_HIRED_DETAIL2)
                        .tag(this)).headers("Content-Type","application/json"))
                .headers("Accept","application/json")).headers("Authorization","Bearer " + MyUtil.getAccessToken()))
                .params("group_id", mCurrentHired.getGroup_id()))
                .params("seeker_id", mCurrentHired.getSeeker_id()))
                .params("emp_id", mCurrentHired.getEmp_id()))
                .params("year", mCurrentYear))
                .params("month", mCurrentMonth))
                .execute(new BaseJsonCallback<LzyResponse<HiredAttendanceModel>>() {
                    // Per-month attendance adds year and month from mCurrentYear and
                    // mCurrentMonth, read when the request is built.
                    @Override
                    public void onSuccess(Response<LzyResponse<HiredAttendanceModel>> response) {
                        XLog.d("OnSuccess() - body: " + response.body());

                        int responseCode = response.body().code;
                        if (responseCode == 200) {
                            // Stored even when data is null; fillDetail3AfterHttp then shows five
                            // zero rows.
                            mCurrentMonthAttendance = response.body().data;

                            fillDetail3AfterHttp();
                        } else {
                            // On a non-200 code the list stays empty, since month() and the arrows
                            // have not refilled it.
                            if (response.body().message != null)
                                ToastUtils.showLong(response.body().message);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<HiredAttendanceModel>> response) {
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                    }
                });
    }

    /**
     * 修改 雇员雇佣结束时间
     */
    private void httpHiredDateEnd(final String dateEnd) {
        // The PUT body is a JSON object with emp_id and work_enddate, built from a map that holds
        // only those two entries.
        HashMap<Object, Object> map = new HashMap<>(4);
        map.put("emp_id", mCurrentHired.getEmp_id());
        map.put("work_enddate", dateEnd);
        JSONObject jsonObject = new JSONObject(map);

        ((PutRequest)((PutRequest)((PutRequest)((PutRequest)((PutRequest)
                OkGo.<LzyResponse<String>>put(Constants.URL_PROJECT_HIRED_DETAIL3)
                        .tag(this)).headers("Content-Type","application/json"))
                .headers("Accept","application/json")).headers("Authorization","Bearer " + MyUtil.getAccessToken()))
                .upJson(jsonObject))
                .execute(new BaseJsonCallback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        XLog.d("OnSuccess() - body: " + response.body());

                        int responseCode = response.body().code;
                        // On 200 only the end-date label changes, and the toast shows only when
                        // that view exists. mCurrentHiredDetail and the picker range keep their
                        // old values.
                        if (responseCode == 200) {
                            if (mTvEnd != null) {
                                mTvEnd.setText(dateEnd);
                                ToastUtils.showShort("修改成功");
                            }
                        } else {
                            if (response.body().message != null)
                                ToastUtils.showLong(response.body().message);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        // Failures go to the shared error handler, and the label keeps its
                        // previous date.
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                    }
                });
    }

    @Override
    protected int getLayoutResId() {
        // Layout inflated by initView.
        return R.layout.fragment_hired_detail;
    }

}
