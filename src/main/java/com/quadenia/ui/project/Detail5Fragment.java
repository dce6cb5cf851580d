/*
 * Shows a project's attendance summary for one calendar date and routes taps to detail and export
 * screens. initView seeds the shown month and the date string from the calendar's current day,
 * registers listeners and sends the first summary request; each selected day replaces the date
 * string and sends the request again. A successful reply is stored in mCurrentSummary, which
 * fillSummaryAfterHttp writes into the counters and ring and which the attendance, late and early
 * handlers read to decide between opening AttendanceFragment and a toast. Each request, export and
 * detail screen takes its group id from the parent, so this fragment must be a child of
 * DetailFragment.
 */
package com.quadenia.ui.project;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.elvishew.xlog.XLog;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.quadenia.R;
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.item.Attendance;
import com.quadenia.item.http.AttendanceSummaryModel;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.ui.detail.attendance.AttendanceExportFragment;
import com.quadenia.ui.detail.attendance.AttendanceFragment;
import com.quadenia.utils.Constants;
import com.quadenia.utils.MyUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

import java.util.Locale;

public class Detail5Fragment extends BaseBackFragment {

    /**
     * Date in year-month-day form with zero-padded month and day, such as a month of 3 and a day
     * of 5 ending in "-03-05"; it is sent as the "date" query parameter and copied into every
     * Attendance argument built below.
     */
    private String mCurrentDate;

    @BindView(R.id.iv_pre)
    ImageView mIvPre;

    @BindView(R.id.iv_next)
    ImageView mIvNext;

    @BindView(R.id.clayout_month)
    ConstraintLayout mClayoutMonth;

    @BindView(R.id.ll_attendance)
    LinearLayout mLlAttendance;

    @BindView(R.id.calendarView)
    CalendarView mCalendarView;

    @BindView(R.id.ll_switch)
    LinearLayout mLlSwitch;

    @BindView(R.id.ringprogressbar)
    RingProgressBar mRingprogressbar;

    @BindView(R.id.ll_statistic)
    LinearLayout mLlStatistic;

    @BindView(R.id.tv_statistics)
    TextView mTvStatistics;

    @BindView(R.id.tv_attendance)
    TextView mTvAttendance;

    @BindView(R.id.tv_attendance_title)
    TextView mTvAttendanceTitle;

    @BindView(R.id.tv_late)
    TextView mTvLate;

    @BindView(R.id.tv_late_title)
    TextView mTvLateTitle;

    @BindView(R.id.tv_early)
    TextView mTvEarly;

    @BindView(R.id.tv_early_title)
    TextView mTvEarlyTitle;

    @BindView(R.id.tv_date)
    TextView mTvDate;

    @BindView(R.id.clayout_statistics)
    ConstraintLayout mClayoutStatistics;

    @BindView(R.id.view_divider_1)
    View mViewDivider1;

    @BindView(R.id.iv_export)
    ImageView mIvExport;

    @BindView(R.id.tv_export)
    TextView mTvExport;

    @BindView(R.id.ll_late)
    LinearLayout mLlLate;

    @BindView(R.id.ll_early)
    LinearLayout mLlEarly;

    @BindView(R.id.clayout_export)
    ConstraintLayout mClayoutExport;

    @BindView(R.id.nsv_content)
    NestedScrollView mNsvContent;

    @BindView(R.id.calendarLayout)
    CalendarLayout mCalendarLayout;

    /**
     * Stays null until the first reply with code 200, so the click handlers treat a missing reply
     * like a zero count and show a toast.
     */
    private AttendanceSummaryModel mCurrentSummary = null;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_project_detail_5;
    }

    public static Detail5Fragment newInstance() {
        Bundle args = new Bundle();
        Detail5Fragment fragment = new Detail5Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {

    }

    /**
     * Toggle read by switchMode: 0 means the calendar is collapsed to a week with the month bar
     * hidden, 1 means expanded to a month.
     */
    private int mFlag = 0;

    @Override
    protected View initView(Bundle savedInstanceState) {

        mTvDate.setText(String.format(Locale.getDefault(), "%s年%s月", mCalendarView.getCurYear(), mCalendarView.getCurMonth()));
        // Locale.US keeps the digits ASCII whatever the device locale is, so the server gets the
        // same form on every device.
        mCurrentDate = String.format(Locale.US, "%d-%02d-%02d", mCalendarView.getCurYear(), mCalendarView.getCurMonth(), mCalendarView.getCurDay());
        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                XLog.d("日历视图被点击时： " + calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());
                // Only year and month are shown, because the header names the month of the
                // selected day.
                mTvDate.setText(String.format(Locale.getDefault(), "%d年%02d月", calendar.getYear(), calendar.getMonth()));
                mCurrentDate = String.format(Locale.US, "%d-%02d-%02d", calendar.getYear(), calendar.getMonth(), calendar.getDay());
                // Every selection, including ones raised by scrolling with pre or next, starts a
                // new request for that day's summary.
                httpAttendanceSummary();
            }
        });

        mCalendarView.setOnViewChangeListener(new CalendarView.OnViewChangeListener() {
            @Override
            public void onViewChange(boolean isMonthView) {
                // The null checks let a late view-change callback do nothing once the bound views
                // have been cleared.
                if(isMonthView) {
                    if(mClayoutMonth != null) {
                        mClayoutMonth.setVisibility(View.VISIBLE);
                    }
                } else {
                    if(mClayoutMonth != null) {
                        mClayoutMonth.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Must run after mCurrentDate is set above, since the request sends it as the date
        // parameter.
        httpAttendanceSummary();

        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    @OnClick(R.id.ll_switch)
    public void switchMode(View view) {
        XLog.e("calendar --- 点击了折叠图片");
        // Expand and shrink are called only when the layout is not already in the target state, so
        // the flag and the layout line up again after any drift.
        if(mFlag == 0) {        // 当前是周视图
            XLog.e("周--->月 --- mFlag: " + mFlag);
            mClayoutMonth.setVisibility(View.VISIBLE);
            if(!mCalendarLayout.isExpand()) {
                mCalendarLayout.expand();
            }
            mFlag = 1;
        } else {                // 当前是月视图
            XLog.e("月--->周 --- mFlag: " + mFlag);
            mClayoutMonth.setVisibility(View.GONE);
            if(mCalendarLayout.isExpand()) {
                mCalendarLayout.shrink();
            }
            mFlag = 0;
        }
    }

    @OnClick(R.id.iv_pre)
    public void pre(View view) {
        mCalendarView.scrollToPre();
    }

    @OnClick(R.id.iv_next)
    public void next(View view) {
        mCalendarView.scrollToNext();
    }

    @OnClick(R.id.ll_attendance)
    public void attendance(View view) {
        // A reply with zero people at work opens nothing; the title shows people at work over
        // total people, as in the statistics label.
        if(mCurrentSummary != null && mCurrentSummary.getWork_peoples_num() > 0) {
            Attendance args = new Attendance();
            args.setType(1);
            args.setTitle(String.format(Locale.getDefault(), "%s(%d/%d)", "出勤人数", mCurrentSummary.getWork_peoples_num(), mCurrentSummary.getAttend_peoples_num()));
            args.setDate(mCurrentDate);
            // The cast needs a DetailFragment parent, and the new screen is started through that
            // parent rather than from this child.
            args.setGroup_id(((DetailFragment)getParentFragment()).getProjectDetail().getGroup_id());

            ((DetailFragment)getParentFragment()).start(AttendanceFragment.newInstance(args));
        } else {
            ToastUtils.showShort("暂无出勤数据");
        }
    }

    @OnClick(R.id.ll_late)
    public void late(View view) {
        // Same gate and arguments as attendance, but keyed on the late count with its own type and
        // title.
        if(mCurrentSummary != null && mCurrentSummary.getLate_count() > 0) {
            Attendance args = new Attendance();
            args.setType(2);
            args.setTitle(String.format(Locale.getDefault(), "%s(%d)", "考勤迟到", mCurrentSummary.getLate_count()));
            args.setDate(mCurrentDate);
            args.setGroup_id(((DetailFragment)getParentFragment()).getProjectDetail().getGroup_id());

            ((DetailFragment)getParentFragment()).start(AttendanceFragment.newInstance(args));
        } else {
            ToastUtils.showShort("暂无迟到数据");
        }
    }

    @OnClick(R.id.ll_early)
    public void early(View view) {
        // Same gate and arguments as attendance, but keyed on the early-leave count with its own
        // type and title.
        if(mCurrentSummary != null && mCurrentSummary.getEarly_count() > 0) {
            Attendance args = new Attendance();
            args.setType(3);
            args.setTitle(String.format(Locale.getDefault(), "%s(%d)", "考勤早退", mCurrentSummary.getEarly_count()));
            args.setDate(mCurrentDate);
            args.setGroup_id(((DetailFragment) getParentFragment()).getProjectDetail().getGroup_id());

            ((DetailFragment) getParentFragment()).start(AttendanceFragment.newInstance(args));
        } else {
            ToastUtils.showShort("暂无早退数据");
        }
    }

    /**
     * Export has no data gate and passes only the group id, not the selected date.
     */
    @OnClick(R.id.clayout_export)
    public void export(View view) {
        ((DetailFragment)getParentFragment()).start(AttendanceExportFragment.newInstance(((DetailFragment)getParentFragment()).getProjectDetail().getGroup_id()));
    }

    /**
     * Each view is null-checked because a reply can arrive after the bindings have been cleared;
     * with no summary stored nothing changes.
     */
    private void fillSummaryAfterHttp() {
        if(mCurrentSummary != null) {

            if(mTvStatistics != null) {
                mTvStatistics.setText(String.format(Locale.getDefault(), "%d/%d", mCurrentSummary.getWork_peoples_num(), mCurrentSummary.getAttend_peoples_num()));
            }

            if(mTvAttendance != null) {
                mTvAttendance.setText(String.valueOf(mCurrentSummary.getWork_peoples_num()));
            }
            if(mTvLate != null) {
                mTvLate.setText(String.valueOf(mCurrentSummary.getLate_count()));
            }
            if(mTvEarly != null) {
                mTvEarly.setText(String.valueOf(mCurrentSummary.getEarly_count()));
            }
            if(mRingprogressbar != null) {
                // The percentage uses integer division, so 7 at work out of 10 gives 700 / 10 = 70
                // and 2 out of 3 gives 66; a total of zero sets 0 instead of dividing by zero.
                if (mCurrentSummary.getAttend_peoples_num() != 0) {
                    XLog.d("RingProgressbar's percentage: " + mCurrentSummary.getWork_peoples_num() * 100 / mCurrentSummary.getAttend_peoples_num());
                    mRingprogressbar.setProgress(mCurrentSummary.getWork_peoples_num() * 100 / mCurrentSummary.getAttend_peoples_num());
                } else {
                    mRingprogressbar.setProgress(0);
                }
            }
        }

    }

    /**
     * Sends a GET with a bearer token and the current group id and date; the tag lets OkGo cancel
     * requests by this fragment.
     */
    private void httpAttendanceSummary() {
        OkGo.<LzyResponse<AttendanceSummaryModel>>get(Constants.URL_PROJECT_ATTENDANCE_SUMMARY)
                .tag(this)
                .headers("Content-Type", "application/json")
                .headers("Accept", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .params("group_id", ((DetailFragment)getParentFragment()).getProjectDetail().getGroup_id())
                .params("date", mCurrentDate)
                .execute(new BaseJsonCallback<LzyResponse<AttendanceSummaryModel>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<AttendanceSummaryModel>> response) {
                        XLog.d("OnSuccess() - body: " + String.valueOf(response.body()));
                        // Any other code keeps the previous summary on screen and shows the server
                        // message only when one is present.
                        if(response.body().code == 200) {
                            mCurrentSummary = response.body().data;
                            fillSummaryAfterHttp();
                        } else {
                            if(response.body().message != null) {
                                ToastUtils.showLong(response.body().message);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<AttendanceSummaryModel>> response) {
                        // Transport and parse failures go to the shared error handler and leave
                        // mCurrentSummary untouched.
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                    }
                });
    }
}
