/*
 * Edits an existing project record: a ProjectDetailModel arrives in the fragment arguments and is
 * used to prefill the form, the user changes fields, and the result is sent to the server as a
 * JSON PUT. initView reads the argument. initData then loads the wage-unit and payment
 * dictionaries from shared preferences, sets defaults, and lets fillViewsWithValue overwrite those
 * defaults from the loaded detail. Click handlers, picker listeners and onFragmentResult keep the
 * mCurrent* fields and their text views in step. ok() validates partly from those fields and
 * partly from view text, then httpProjectEdit builds the request body from the same mix.
 */
package com.quadenia.ui.project;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.DoublePicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.util.ConvertUtils;
import cn.qqtheme.framework.util.DateUtils;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elvishew.xlog.XLog;
import com.quadenia.R;
import com.quadenia.adapter.rv.BonusShowAdapter;
import com.quadenia.event.ProjectEditedEvent;
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.item.ReleaseModeParcel;
import com.quadenia.item.SysDict;
import com.quadenia.item.http.AddressModel;
import com.quadenia.item.http.ProjectDetailModel;
import com.quadenia.item.rv.JobNameItem;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.ui.detail.address.AddressNewFragment;
import com.quadenia.ui.detail.bonus.BonusNewFragment;
import com.quadenia.ui.detail.jobcontent.JobContentNewFragment;
import com.quadenia.ui.detail.jobname.JobNameNewFragment;
import com.quadenia.utils.Constants;
import com.quadenia.utils.FastClick;
import com.quadenia.utils.MyUtil;
import com.quadenia.view.GridSpacingItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Form state lives in the mCurrent* fields, which the request is built from, alongside the bound
 * views, which ok() checks and some parameters are read from directly.
 */
public class ProjectEditFragment extends BaseBackFragment {
    /**
     * Request codes passed to startForResult and matched in the switch in onFragmentResult, so
     * each must stay distinct.
     */
    private static final int REQ_JOBNAME = 100;
    private static final int REQ_BONUS = 101;
    private static final int REQ_ADDRESS = 102;
    private static final int REQ_RELEASEMODE = 103;
    private static final int REQ_JOBCONTENT = 104;

    /**
     * Bundle keys under which onFragmentResult reads the value returned for each request code.
     */
    public static final String KEY_RESULT_JOBNAME = "jobname";
    public static final String KEY_RESULT_BONUS = "bonus";
    public static final String KEY_RESULT_ADDRESS = "address";
    public static final String KEY_RESULT_RELEASEMODE = "releasemode";
    public static final String KEY_RESULT_JOBCONTENT = "jobcontent";

    @BindView(R.id.view_bar) View mViewBar;
    @BindView(R.id.iv_back) ImageView mIvBack;
    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.tv_ok) TextView mTvOk;

    @BindView(R.id.clayout_name) ConstraintLayout mClayoutName;
    @BindView(R.id.tv_name_necessary) TextView mTvNameNecessary;
    @BindView(R.id.tv_name_title) TextView mTvNameTitle;
    @BindView(R.id.et_name) EditText mEtName;

    @BindView(R.id.clayout_jobname) ConstraintLayout mClayoutJobname;
    @BindView(R.id.tv_jobname_necessary) TextView mTvJobnameNecessary;
    @BindView(R.id.tv_jobname_title) TextView mTvJobnameTitle;
    @BindView(R.id.tv_jobname) TextView mTvJobname;
    @BindView(R.id.iv_jobname_more) ImageView mIvJobnameMore;

    @BindView(R.id.clayout_wage) ConstraintLayout mClayoutWage;
    @BindView(R.id.tv_wage_necessary) TextView mTvWageNecessary;
    @BindView(R.id.tv_wage_title) TextView mTvWageTitle;
    @BindView(R.id.et_wage) EditText mEtWage;
    @BindView(R.id.tv_wage_type) TextView mTvWageType;
    @BindView(R.id.iv_wage_divider) ImageView mIvWageDivider;
    @BindView(R.id.iv_wage_more) ImageView mIvWageMore;

    @BindView(R.id.clayout_payment) ConstraintLayout mClayoutPayment;
    @BindView(R.id.tv_payment_necessary) TextView mTvPaymentNecessary;
    @BindView(R.id.tv_payment_title) TextView mTvPaymentTitle;
    @BindView(R.id.tv_payment) TextView mTvPayment;
    @BindView(R.id.iv_payment_more) ImageView mIvPaymentMore;

    @BindView(R.id.clayout_bonus) ConstraintLayout mClayoutBonus;
    @BindView(R.id.tv_bonus_title) TextView mTvBonusTitle;
    @BindView(R.id.tv_bonus) TextView mTvBonus;
    @BindView(R.id.iv_bonus_more) ImageView mIvBonusMore;
    @BindView(R.id.rv_bonus_preview) RecyclerView mRvBonusPreview;

    @BindView(R.id.clayout_jobtype) ConstraintLayout mClayoutJobtype;
    @BindView(R.id.tv_jobtype_necessary) TextView mTvJobtypeNecessary;
    @BindView(R.id.tv_jobtype_title) TextView mTvJobtypeTitle;
    @BindView(R.id.rg_jobtype) RadioGroup mRgJobtype;
    @BindView(R.id.rb_1) RadioButton mRb1;
    @BindView(R.id.rb_2) RadioButton mRb2;
    @BindView(R.id.rb_3) RadioButton mRb3;

    @BindView(R.id.clayout_timebegan) ConstraintLayout mClayoutTimebegan;
    @BindView(R.id.tv_timebegan_title) TextView mTvTimebeganTitle;
    @BindView(R.id.tv_timebegan) TextView mTvTimebegan;
    @BindView(R.id.iv_timebegan_more) ImageView mIvTimebeganMore;

    @BindView(R.id.clayout_timeend) ConstraintLayout mClayoutTimeend;
    @BindView(R.id.tv_timeend_title) TextView mTvTimeendTitle;
    @BindView(R.id.tv_timeend) TextView mTvTimeend;
    @BindView(R.id.iv_timeend_more) ImageView mIvTimeendMore;

    @BindView(R.id.clayout_jobtime) ConstraintLayout mClayoutJobtime;
    @BindView(R.id.tv_jobtime_title) TextView mTvJobtimeTitle;
    @BindView(R.id.tv_jobtime) TextView mTvJobtime;
    @BindView(R.id.iv_jobtime_more) ImageView mIvJobtimeMore;

    @BindView(R.id.clayout_address) ConstraintLayout mClayoutAddress;
    @BindView(R.id.tv_address_necessary) TextView mTvAddressNecessary;
    @BindView(R.id.tv_address_title) TextView mTvAddressTitle;
    @BindView(R.id.tv_address) TextView mTvAddress;
    @BindView(R.id.iv_address_loc) ImageView mIvAddressLoc;
    @BindView(R.id.tv_address_loc) TextView mTvAddressLoc;

    @BindView(R.id.clayout_number) ConstraintLayout mClayoutNumber;
    @BindView(R.id.tv_number_title) TextView mTvNumberTitle;
    @BindView(R.id.et_number) EditText mEtNumber;

    @BindView(R.id.iv_number_per) TextView mIvNumberPer;

    @BindView(R.id.clayout_releasemode) ConstraintLayout mClayoutReleasemode;
    @BindView(R.id.tv_releasemode_necessary) TextView mTvReleasemodeNecessary;
    @BindView(R.id.tv_releasemode_title) TextView mTvReleasemodeTitle;
    @BindView(R.id.tv_releasemode) TextView mTvReleasemode;
    @BindView(R.id.iv_releasemode_more) ImageView mIvReleasemodeMore;

    @BindView(R.id.clayout_jobcontent) ConstraintLayout mClayoutJobcontent;
    @BindView(R.id.tv_jobcontent_title) TextView mTvJobcontentTitle;
    @BindView(R.id.tv_jobcontent) TextView mTvJobcontent;
    @BindView(R.id.iv_jobcontent_more) ImageView mIvJobcontentMore;
    @BindView(R.id.tv_jobcontent_preview) TextView mTvJobcontentPreview;

    /**
     * Created in initRvBonus; stays null until initData has run, so nothing may call setNewData on
     * it earlier.
     */
    private BonusShowAdapter mBonusShowAdapter = null;

    /**
     * Filled and sorted ascending by key in initWageTypesAndPayments; the pickers treat list index
     * as key minus one.
     */
    private List<SysDict> mWageTypes = new ArrayList<>();
    private List<SysDict> mPayments = new ArrayList<>();
    /**
     * Holds 1, 2 or 3 once initData has run; -1 only before that.
     */
    private int mCurrentJobType = -1;
    /**
     * Calendar parts of the last picked or loaded start and end dates, with months 1-based; they
     * only seed the date pickers' initial selection.
     */
    private int mCurrentYearBegan;
    private int mCurrentMonthBegan;
    private int mCurrentDayBegan;
    private int mCurrentYearEnd;
    private int mCurrentMonthEnd;
    private int mCurrentDayEnd;
    private SysDict mCurrentWageType;
    private SysDict mCurrentPayment;
    /**
     * Text in HH:mm form; showTimePicker finds the wheel position by exact string match, so values
     * off the half-hour grid select the first slot.
     */
    private String mCurrentJobTimeStart;
    private String mCurrentJobTimeEnd;
    private AddressModel mCurrentAddress;
    private JobNameItem mCurrentJobName;
    private ReleaseModeParcel mCurrentReleaseMode;
    private ArrayList<SysDict> mCurrentBonuses;
    private String mCurrentJobContent;

    /**
     * The project being edited; its group id forms the last path segment of the PUT URL.
     */
    private ProjectDetailModel mProjectDetail = null;

    /**
     * Wraps the detail in the argument bundle under the same key initView reads back.
     */
    public static ProjectEditFragment newInstance(ProjectDetailModel projectDetail) {
        Bundle args = new Bundle();
        args.putParcelable("ProjectDetail", projectDetail);

        ProjectEditFragment fragment = new ProjectEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        // Reads the project handed over by newInstance; a missing bundle leaves it null.
        if (getArguments() != null) {
            mProjectDetail = getArguments().getParcelable("ProjectDetail");
        } else {
            mProjectDetail = null;
        }

        if (mProjectDetail != null) {
            // The release-mode arrow is hidden while editing, and no click handler here opens the
            // release-mode screen.
            mIvReleasemodeMore.setVisibility(View.INVISIBLE);
        } else {
            // Without a project the host activity is finished, yet the layout is still inflated
            // and returned below.
            _mActivity.finish();
        }

        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    @Override
    protected void initData() {
        // Must come first: the default selections below index into the two lists this fills.
        initWageTypesAndPayments();
        Calendar cal = Calendar.getInstance();
        mCurrentJobName = null;
        // get(2) needs at least three stored wage units, and three payments on the next default;
        // fillViewsWithValue replaces both with values from the project.
        mCurrentWageType = mWageTypes.get(2);
        mTvWageType.setText(mCurrentWageType.getValue());
        mCurrentPayment = mPayments.get(2);
        mCurrentBonuses = new ArrayList<>();
        // Has to precede fillViewsWithValue, which pushes the stored welfare list into the adapter
        // created here.
        initRvBonus();
        mCurrentJobType = 2;
        mCurrentYearBegan = cal.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so one is added to match the 1-based months the date picker
        // and the parsed dates use.
        mCurrentMonthBegan = cal.get(Calendar.MONTH) + 1;
        mCurrentDayBegan = cal.get(Calendar.DAY_OF_MONTH);
        mCurrentYearEnd = cal.get(Calendar.YEAR);
        mCurrentMonthEnd = cal.get(Calendar.MONTH) + 1;
        mCurrentDayEnd = cal.get(Calendar.DAY_OF_MONTH);
        mCurrentJobTimeStart = "00:00";
        mCurrentJobTimeEnd = "00:00";
        mCurrentAddress = null;
        mCurrentReleaseMode = null;
        mCurrentJobContent = "";

        // Overwrites most of the defaults above with values from the project detail.
        fillViewsWithValue();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Cancelled screens and empty results are ignored, leaving the current field and its view
        // unchanged.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQ_JOBNAME:
                    mCurrentJobName = data.getParcelable(KEY_RESULT_JOBNAME);
                    // A null job name keeps the previous text on screen while the field itself
                    // becomes null, which ok() then rejects.
                    if (mCurrentJobName != null) {
                        mTvJobname.setText(mCurrentJobName.getTitle());
                    }
                    break;
                case REQ_BONUS:
                    // The returned list replaces the whole selection, and the preview is shown
                    // even if the list is empty.
                    mCurrentBonuses = data.getParcelableArrayList(KEY_RESULT_BONUS);
                    mBonusShowAdapter.setNewData(mCurrentBonuses);
                    mTvBonus.setHint("");
                    mRvBonusPreview.setVisibility(View.VISIBLE);
                    break;
                case REQ_ADDRESS:
                    mCurrentAddress = data.getParcelable(KEY_RESULT_ADDRESS);
                    // Address and house number are joined with no separator, the same format
                    // fillViewsWithValue uses.
                    mTvAddress.setText(String.format(Locale.getDefault(), "%s%s",
                            mCurrentAddress.getAddress(),
                            mCurrentAddress.getHouseNum()));
                    break;
                case REQ_RELEASEMODE:
                    mCurrentReleaseMode = data.getParcelable(KEY_RESULT_RELEASEMODE);
                    mTvReleasemode.setText(mCurrentReleaseMode.getName());
                    break;
                case REQ_JOBCONTENT:
                    // The returned text goes both to the field and to the preview view;
                    // httpProjectEdit later reads the preview view.
                    mCurrentJobContent = data.getString(KEY_RESULT_JOBCONTENT);
                    mTvJobcontentPreview.setText(mCurrentJobContent);
                    mTvJobcontent.setHint("");
                    mTvJobcontentPreview.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void back(View view) {
        _mActivity.finish();
    }

    @OnClick(R.id.tv_ok)
    public void ok(View view) {
        // Checks run in a fixed order and stop at the first failure, each with a short toast.
        if (mEtName.getText().toString().isEmpty()) {
            ToastUtils.showShort("请填写项目名称");
            return;
        }

        if (mCurrentJobName == null) {
            ToastUtils.showShort("请选择招聘岗位");
            return;
        }

        if (mEtWage.getText().toString().isEmpty()) {
            ToastUtils.showShort("请填写薪资");
            return;
        }

        // Payment, address and release mode are checked through their view text, not through the
        // mCurrent* fields the request uses.
        if (mTvPayment.getText().toString().isEmpty()) {
            ToastUtils.showShort("请选择结算方式");
            return;
        }

        if (mTvAddress.getText().toString().isEmpty()) {
            ToastUtils.showShort("请选择定位地址");
            return;
        }

        if (mTvReleasemode.getText().toString().isEmpty()) {
            ToastUtils.showShort("请选择发布方式");
            return;
        }

        // Every job type except 1 requires both dates. All types go to the request through
        // FastClick.
        if (mCurrentJobType != 1) {
            if (mTvTimebegan.getText().toString().isEmpty()) {
                ToastUtils.showShort("请选择开始日期");
            } else if (mTvTimeend.getText().toString().isEmpty()) {
                ToastUtils.showShort("请选择结束日期");
            } else if (FastClick.isNotFastClick()) {
                httpProjectEdit();
            }
        } else {
            //防重复点击
            if (FastClick.isNotFastClick()) {
                httpProjectEdit();
            }
        }

        // Reached after a date toast or a sent request; the earlier validation returns leave the
        // keyboard open.
        KeyboardUtils.hideSoftInput(_mActivity);
    }

    @OnClick(R.id.clayout_jobname)
    public void jobName(View view) {
        KeyboardUtils.hideSoftInput(_mActivity);
        // The keyboard is hidden first so it does not stay over the child screen; the current job
        // name is passed in so that screen can start from it.
        startForResult(JobNameNewFragment.newInstance(mCurrentJobName), REQ_JOBNAME);
    }

    @OnClick({R.id.tv_wage_type, R.id.iv_wage_more})
    public void wageType(View view) {
        showWageTypePicker();
    }

    @OnClick(R.id.clayout_payment)
    public void payment(View view) {
        showPaymentPicker();
    }

    @OnClick(R.id.clayout_bonus)
    public void bonus(View view) {
        // The current list may be null when the stored welfare string failed to parse.
        startForResult(BonusNewFragment.newInstance(mCurrentBonuses), REQ_BONUS);
    }

    /**
     * Buttons and types do not share numbers: rb_1 means type 2, rb_2 type 1 and rb_3 type 3, the
     * same pairing fillViewsWithValue uses when it checks a button.
     */
    @OnClick(R.id.rb_1)
    public void rg1(View view) {
        mClayoutTimebegan.setVisibility(View.VISIBLE);
        mClayoutTimeend.setVisibility(View.VISIBLE);
        mCurrentJobType = 2;
    }

    @OnClick(R.id.rb_2)
    public void rg2(View view) {
        // Type 1 is the only type without dates, which is why ok() and httpProjectEdit skip both
        // date checks and date parameters for it.
        mClayoutTimebegan.setVisibility(View.GONE);
        mClayoutTimeend.setVisibility(View.GONE);
        mCurrentJobType = 1;
    }

    @OnClick(R.id.rb_3)
    public void rg3(View view) {
        mClayoutTimebegan.setVisibility(View.VISIBLE);
        mClayoutTimeend.setVisibility(View.VISIBLE);
        mCurrentJobType = 3;
    }

    @OnClick(R.id.clayout_timebegan)
    public void timeBegan(View view) {
        showDateBeganPicker();
    }

    @OnClick(R.id.clayout_timeend)
    public void timeEnd(View view) {
        showDateEndPicker();
    }

    @OnClick(R.id.clayout_jobtime)
    public void jobTime(View view) {
        showTimePicker();
    }

    @OnClick(R.id.clayout_address)
    public void address(View view) {
        startForResult(AddressNewFragment.newInstance(mCurrentAddress), REQ_ADDRESS);
    }

    @OnClick(R.id.clayout_jobcontent)
    public void jobContent(View view) {
        startForResult(JobContentNewFragment.newInstance(mCurrentJobContent), REQ_JOBCONTENT);
    }

    /**
     * Options are built in list order, so option i is mWageTypes.get(i).
     */
    private void showWageTypePicker() {
        List<String> options = new ArrayList<>();
        for (SysDict e : mWageTypes) {
            options.add(e.getValue());
        }

        OptionPicker picker = new OptionPicker(_mActivity, options);
        picker.setCanceledOnTouchOutside(true);
        picker.setTopLineVisible(false);
        picker.setDividerConfig(null);
        // Overrides the earlier true, so taps outside do not close this picker.
        picker.setCanceledOnTouchOutside(false);
        picker.setTextColor(0xFF312F2E, 0xFFABA8A8);
        picker.setCancelTextColor(0xFF312F2E);
        picker.setSubmitTextColor(0xFFF08300);
        // A key of 3 selects index 2; this relies on the keys running 1, 2, 3 and so on after
        // sorting.
        picker.setSelectedIndex(mCurrentWageType.getKey() - 1);
        picker.setCycleDisable(true);
        picker.setTextSize(18);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // Picking the entry already in use changes nothing.
                if (index != (mCurrentWageType.getKey() - 1)) {
                    mTvWageType.setText(item);
                    mCurrentWageType = mWageTypes.get(index);
                }
            }
        });
        picker.show();
    }

    private void showPaymentPicker() {
        List<String> options = new ArrayList<>();
        for (SysDict e : mPayments) {
            options.add(e.getValue());
        }

        OptionPicker picker = new OptionPicker(_mActivity, options);
        picker.setCanceledOnTouchOutside(true);
        picker.setTopLineVisible(false);
        picker.setDividerConfig(null);
        picker.setCanceledOnTouchOutside(false);
        picker.setTextColor(0xFF312F2E, 0xFFABA8A8);
        picker.setCancelTextColor(0xFF312F2E);
        picker.setSubmitTextColor(0xFFF08300);
        // Same key-minus-one rule as the wage picker.
        picker.setSelectedIndex(mCurrentPayment.getKey() - 1);
        picker.setCycleDisable(true);
        picker.setTextSize(18);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // Unlike the wage picker, the field and text are set on every pick, including an
                // unchanged one.
                mTvPayment.setText(item);
                mCurrentPayment = mPayments.get(index);
            }
        });
        picker.show();
    }

    private void showDateBeganPicker() {
        DatePicker picker = new DatePicker(_mActivity);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setLabel("", "", "");
        picker.setTopLineVisible(false);
        picker.setDividerConfig(null);
        picker.setCanceledOnTouchOutside(false);
        picker.setTextColor(0xFF312F2E, 0xFFABA8A8);
        picker.setCancelTextColor(0xFF312F2E);
        picker.setSubmitTextColor(0xFFF08300);
        picker.setTopPadding(ConvertUtils.toPx(_mActivity, 10));
        // Selectable dates run from the fixed start to three years after today.
        picker.setRangeStart(2010, 12, 31);
        Calendar now = Calendar.getInstance();
        picker.setRangeEnd(now.get(Calendar.YEAR) + 3, now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        // Reopens on the last picked or loaded start date, or on today from initData.
        picker.setSelectedItem(mCurrentYearBegan, mCurrentMonthBegan, mCurrentDayBegan);
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Builds year-month-day from the picker's strings so MyUtil.DATAFORMAT can parse
                // it for the comparison.
                String date = String.format(Locale.getDefault(), "%s-%s-%s", year, month, day);

                // With no end date yet any start is taken; otherwise the start must not be later
                // than the end, and a same-day range is allowed.
                if (mTvTimeend.getText().toString().isEmpty()) {
                    mTvTimebegan.setText(date);
                } else {
                    try {
                        if (MyUtil.DATAFORMAT.parse(date).getTime() <= MyUtil.DATAFORMAT.parse(mTvTimeend.getText().toString()).getTime()) {
                            mTvTimebegan.setText(date);
                        } else {
                            ToastUtils.showShort(R.string.toast_date_1);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                // These are stored even when the date was rejected above, so the wheel reopens on
                // the rejected pick.
                mCurrentYearBegan = Integer.parseInt(year);
                mCurrentMonthBegan = Integer.parseInt(month);
                mCurrentDayBegan = Integer.parseInt(day);
            }
        });
        picker.show();
    }

    private void showDateEndPicker() {
        DatePicker picker = new DatePicker(_mActivity);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setLabel("", "", "");
        picker.setTopLineVisible(false);
        picker.setDividerConfig(null);
        picker.setCanceledOnTouchOutside(false);
        picker.setTextColor(0xFF312F2E, 0xFFABA8A8);
        picker.setCancelTextColor(0xFF312F2E);
        picker.setSubmitTextColor(0xFFF08300);
        picker.setTopPadding(ConvertUtils.toPx(_mActivity, 10));
        picker.setRangeStart(2010, 12, 31);
        Calendar now = Calendar.getInstance();
        picker.setRangeEnd(now.get(Calendar.YEAR) + 3, now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        picker.setSelectedItem(mCurrentYearEnd, mCurrentMonthEnd, mCurrentDayEnd);
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                String date = String.format(Locale.getDefault(), "%s-%s-%s", year, month, day);

                // Mirror of the start picker: the end date is rejected only when it falls before a
                // set start date.
                if (mTvTimebegan.getText().toString().isEmpty()) {
                    mTvTimeend.setText(date);
                } else {
                    try {
                        if (MyUtil.DATAFORMAT.parse(mTvTimebegan.getText().toString()).getTime() <= MyUtil.DATAFORMAT.parse(date).getTime()) {
                            mTvTimeend.setText(date);
                        } else {
                            ToastUtils.showShort(R.string.toast_date_2);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                // As with the start date, stored even after a rejection.
                mCurrentYearEnd = Integer.parseInt(year);
                mCurrentMonthEnd = Integer.parseInt(month);
                mCurrentDayEnd = Integer.parseInt(day);
            }
        });
        picker.show();
    }

    private void showTimePicker() {
        final ArrayList<String> beganTime = new ArrayList<>();
        // Builds 48 half-hour slots per wheel, from 00:00 to 23:30.
        for (int i = 0; i <= 23; i++) {
            beganTime.add(DateUtils.fillZero(i) + ":00");
            beganTime.add(DateUtils.fillZero(i) + ":30");
        }

        final ArrayList<String> endTime = new ArrayList<>();
        for (int i = 0; i <= 23; i++) {
            endTime.add(DateUtils.fillZero(i) + ":00");
            endTime.add(DateUtils.fillZero(i) + ":30");
        }

        // A stored value of 08:30 matches slot 8 × 2 + 1 = 17; with no match the wheel stays at 0,
        // i.e. 00:00.
        int indexBegan = 0;
        for (int i = 0; i < beganTime.size(); i++) {
            if (beganTime.get(i).equals(mCurrentJobTimeStart)) {
                indexBegan = i;
                break;
            }
        }
        int indexEnd = 0;
        for (int i = 0; i < endTime.size(); i++) {
            if (endTime.get(i).equals(mCurrentJobTimeEnd)) {
                indexEnd = i;
                break;
            }
        }

        DoublePicker picker = new DoublePicker(_mActivity, beganTime, endTime);
        picker.setCanceledOnTouchOutside(true);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopLineVisible(false);
        picker.setDividerConfig(null);
        picker.setTextColor(0xFF312F2E, 0xFFABA8A8);
        picker.setCancelTextColor(0xFF312F2E);
        picker.setSubmitTextColor(0xFFF08300);
        picker.setTopPadding(ConvertUtils.toPx(_mActivity, 10));
        picker.setLabelTextColor(Color.parseColor("#ABA8A8"));
        // An empty label before the first wheel and a connector label between the two wheels.
        picker.setFirstLabel("", "至");
        // The end may be chosen earlier than the start; no ordering is checked.
        picker.setSelectedIndex(indexBegan, indexEnd);
        picker.setOnPickListener(new DoublePicker.OnPickListener() {
            @Override
            public void onPicked(int selectedFirstIndex, int selectedSecondIndex) {
                // The shown text and both stored times always come from the same picked slots.
                mTvJobtime.setText(String.format(Locale.getDefault(), "%s-%s",
                        beganTime.get(selectedFirstIndex),
                        endTime.get(selectedSecondIndex)));

                mCurrentJobTimeStart = beganTime.get(selectedFirstIndex);
                mCurrentJobTimeEnd = endTime.get(selectedSecondIndex);
            }
        });
        picker.show();
    }

    /**
     * Both lists are cleared first so that repeat calls do not duplicate entries.
     */
    private void initWageTypesAndPayments() {
        mWageTypes.clear();
        mPayments.clear();

        // Each preference entry's key is parsed as an int and its value stored as text; a key that
        // is not a number throws NumberFormatException here.
        for (Map.Entry<String, ?> entry : SPUtils.getInstance(Constants.QUADENIA_SALARYUNIT).getAll().entrySet()) {
            SysDict item = new SysDict();
            item.setKey(Integer.parseInt(entry.getKey()));
            item.setValue(entry.getValue().toString());
            item.setSelected(false);

            mWageTypes.add(item);
        }
        // Orders by key ascending: stored keys 3, 1, 2 become 1, 2, 3, which the pickers rely on
        // to map index to key minus one.
        Collections.sort(mWageTypes, new Comparator<SysDict>() {
            @Override
            public int compare(SysDict s1, SysDict s2) {
                if (s1.getKey() > s2.getKey()) {
                    return 1;
                } else if (s1.getKey().equals(s2.getKey())) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });

        // The payment dictionary is built and sorted the same way from its own preference file.
        for (Map.Entry<String, ?> entry : SPUtils.getInstance(Constants.QUADENIA_PAYMENT).getAll().entrySet()) {
            SysDict item = new SysDict();
            item.setKey(Integer.parseInt(entry.getKey()));
            item.setValue(entry.getValue().toString());
            item.setSelected(false);

            mPayments.add(item);
        }
        Collections.sort(mPayments, new Comparator<SysDict>() {
            @Override
            public int compare(SysDict s1, SysDict s2) {
                if (s1.getKey() > s2.getKey()) {
                    return 1;
                } else if (s1.getKey().equals(s2.getKey())) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });
    }

    private void initRvBonus() {
        // Three columns with 14 dp spacing for the welfare preview.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        mRvBonusPreview.setLayoutManager(manager);
        mRvBonusPreview.addItemDecoration(new GridSpacingItemDecoration(com.blankj.utilcode.util.ConvertUtils.dp2px(14), 3));
        mRvBonusPreview.setHasFixedSize(true);
        mBonusShowAdapter = new BonusShowAdapter();
        mRvBonusPreview.setAdapter(mBonusShowAdapter);
    }

    /**
     * Copies the loaded project into the views and into the mCurrent* fields the request is built
     * from.
     */
    private void fillViewsWithValue() {
        if (mProjectDetail != null) {
            XLog.d("mProjectDetail != null");

            if (mProjectDetail.getGroup_name() != null) {
                XLog.d("group_name: " + mProjectDetail.getGroup_name());
            } else {
                XLog.d("group_name == null");
            }


            if (mProjectDetail.getPosition() != null) {
                if (mProjectDetail.getPosition().getPosition_title() != null) {
                    XLog.d("position_title: " + mProjectDetail.getPosition().getPosition_title());
                } else {
                    XLog.d("position_title == null");
                }
            } else {
                XLog.d("position_title == null");
            }
        } else {
            XLog.d("mProjectDetail == null");
        }

        // From here on mProjectDetail, its position and its job address are read without null
        // checks, so they must all be present.
        mEtName.setText(mProjectDetail.getGroup_name());

        mTvJobname.setText(mProjectDetail.getPosition().getPosition_title());
        // The selected job name is rebuilt from the position fields so that ok() passes and the
        // job-name screen opens with it preselected.
        JobNameItem jobName = new JobNameItem();
        jobName.setId(mProjectDetail.getPosition().getPosition_id());
        jobName.setParent_id(mProjectDetail.getPosition().getPosition_parent_id());
        jobName.setTitle(mProjectDetail.getPosition().getPosition_title());
        jobName.setSelected(true);
        mCurrentJobName = jobName;

        mEtWage.setText(String.valueOf(mProjectDetail.getSalary()));
        // Unit text is looked up in the salary-unit preferences by the stored key; an unknown key
        // yields empty text but still keeps that key for the request.
        mTvWageType.setText(SPUtils.getInstance(Constants.QUADENIA_SALARYUNIT, Context.MODE_PRIVATE).getString(String.valueOf(mProjectDetail.getSalary_unit()), ""));
        SysDict wageType = new SysDict();
        wageType.setKey(mProjectDetail.getSalary_unit());
        wageType.setValue(SPUtils.getInstance(Constants.QUADENIA_SALARYUNIT, Context.MODE_PRIVATE).getString(String.valueOf(mProjectDetail.getSalary_unit()), ""));
        mCurrentWageType = wageType;

        mTvPayment.setText(SPUtils.getInstance(Constants.QUADENIA_PAYMENT, Context.MODE_PRIVATE).getString(String.valueOf(mProjectDetail.getPayment()), ""));
        SysDict payment = new SysDict();
        payment.setKey(mProjectDetail.getPayment());
        payment.setValue(SPUtils.getInstance(Constants.QUADENIA_PAYMENT, Context.MODE_PRIVATE).getString(String.valueOf(mProjectDetail.getPayment()), ""));
        mCurrentPayment = payment;

        // Welfare keys are read only when the stored string is non-empty; otherwise the empty list
        // from initData stays.
        if (mProjectDetail.getWelfare_grp() != null && (!mProjectDetail.getWelfare_grp().isEmpty())) {
            mTvBonus.setHint("");
            mRvBonusPreview.setVisibility(View.VISIBLE);

            try {
                // A string of 1,4 gives keys 1 and 4, each paired with its text from the welfare
                // preferences.
                String[] welfareKeys = mProjectDetail.getWelfare_grp().split(",");
                ArrayList<SysDict> list = new ArrayList<>();
                for (String e : welfareKeys) {
                    SysDict dict = new SysDict();
                    dict.setKey(Integer.parseInt(e));
                    dict.setValue(SPUtils.getInstance(Constants.QUADENIA_WELFARE, Context.MODE_PRIVATE).getString(String.valueOf(e), ""));
                    list.add(dict);
                }
                mBonusShowAdapter.setNewData(list);
                mCurrentBonuses = list;
            } catch (Exception e) {
                mBonusShowAdapter.setNewData(null);
                mCurrentBonuses = null;
            }
        }

        // Types outside 1 to 3 leave the radio group and date rows untouched, but the type is
        // still stored below.
        switch (mProjectDetail.getJobtype()) {
            case 1:
                mRb2.setChecked(true);
                mClayoutTimebegan.setVisibility(View.GONE);
                mClayoutTimeend.setVisibility(View.GONE);
                break;
            case 2:
                mRb1.setChecked(true);
                mClayoutTimebegan.setVisibility(View.VISIBLE);
                mClayoutTimeend.setVisibility(View.VISIBLE);
                mTvTimebegan.setText(mProjectDetail.getJob_begdate());
                mTvTimeend.setText(mProjectDetail.getJob_enddate());

                // Dates are taken as three dash-separated parts in year, month, day order; fewer
                // parts or non-numbers throw here.
                List<String> split1 = Arrays.asList(mProjectDetail.getJob_begdate().split("-"));
                mCurrentYearBegan = Integer.parseInt(split1.get(0));
                mCurrentMonthBegan = Integer.parseInt(split1.get(1));
                mCurrentDayBegan = Integer.parseInt(split1.get(2));

                String[] split2 = mProjectDetail.getJob_enddate().split("-");
                mCurrentYearEnd = Integer.parseInt(split2[0]);
                mCurrentMonthEnd = Integer.parseInt(split2[1]);
                mCurrentDayEnd = Integer.parseInt(split2[2]);
                break;
            // Type 3 checks its button and fills the date text while leaving both date rows
            // hidden, so ok()'s date check for type 3 passes on the loaded values.
            case 3:
                mRb3.setChecked(true);
                mClayoutTimebegan.setVisibility(View.GONE);
                mClayoutTimeend.setVisibility(View.GONE);
                mTvTimebegan.setText(mProjectDetail.getJob_begdate());
                mTvTimeend.setText(mProjectDetail.getJob_enddate());

                List<String> split3 = Arrays.asList(mProjectDetail.getJob_begdate().split("-"));
                mCurrentYearBegan = Integer.parseInt(split3.get(0));
                mCurrentMonthBegan = Integer.parseInt(split3.get(1));
                mCurrentDayBegan = Integer.parseInt(split3.get(2));

                String[] split4 = mProjectDetail.getJob_enddate().split("-");
                mCurrentYearEnd = Integer.parseInt(split4[0]);
                mCurrentMonthEnd = Integer.parseInt(split4[1]);
                mCurrentDayEnd = Integer.parseInt(split4[2]);
                break;
        }
        // Stored after the switch, so an unmatched type still reaches the request unchanged.
        mCurrentJobType = mProjectDetail.getJobtype();

        // Work hours are shown only when both start and end are present; otherwise the 00:00
        // defaults remain.
        if ((mProjectDetail.getWork_time() != null && !mProjectDetail.getWork_time().isEmpty())
                && (mProjectDetail.getOutwork_time() != null && !mProjectDetail.getOutwork_time().isEmpty())) {

            mTvJobtime.setText(String.format(Locale.getDefault(), "%s-%s", mProjectDetail.getWork_time(), mProjectDetail.getOutwork_time()));
            mCurrentJobTimeStart = mProjectDetail.getWork_time();
            mCurrentJobTimeEnd = mProjectDetail.getOutwork_time();
        }

        // Address and house number are concatenated with no separator, the same format
        // onFragmentResult uses.
        mTvAddress.setText(String.format(Locale.getDefault(),
                "%s%s",
                mProjectDetail.getJob_address().getAddress(),
                mProjectDetail.getJob_address().getHouse_num()));
        AddressModel addressModel = new AddressModel();
        addressModel.setTitle("工作地址");
        addressModel.setProvince(mProjectDetail.getJob_address().getProvince());
        addressModel.setCity(mProjectDetail.getJob_address().getCity());
        addressModel.setDistrict(mProjectDetail.getJob_address().getDistrict());
        addressModel.setDistrictCode(mProjectDetail.getJob_address().getAdcode());
        addressModel.setAddress(mProjectDetail.getJob_address().getAddress());
        addressModel.setHouseNum(mProjectDetail.getJob_address().getHouse_num());
        addressModel.setLat(mProjectDetail.getJob_address().getLat());
        addressModel.setLng(mProjectDetail.getJob_address().getLng());
        // Copies every location field into the model so the address screen and httpProjectEdit can
        // use it without a new selection.
        addressModel.setUpdateOrReturn(false);
        mCurrentAddress = addressModel;

        // A stored head count of zero leaves the field empty, so no number is sent unless one is
        // typed.
        if (mProjectDetail.getNumber() != 0) {
            mEtNumber.setText(String.valueOf(mProjectDetail.getNumber()));
        }

        // Publish way 1 shows the company name and keeps its id; any other value shows the
        // creator's name with company id -1.
        if (mProjectDetail.getPublish_way() == 1) {
            mTvReleasemode.setText(mProjectDetail.getCompany_info().getComp_name());
            ReleaseModeParcel parcel = new ReleaseModeParcel();
            parcel.setCompany(true);
            parcel.setName(mProjectDetail.getCompany_info().getComp_name());
            parcel.setCompanyId(mProjectDetail.getCompany_info().getCompany_id());
            mCurrentReleaseMode = parcel;
        } else {
            mTvReleasemode.setText(mProjectDetail.getCreator_info().getUser_name());
            ReleaseModeParcel parcel = new ReleaseModeParcel();
            parcel.setCompany(false);
            parcel.setName(mProjectDetail.getCreator_info().getUser_name());
            parcel.setCompanyId(-1);
            mCurrentReleaseMode = parcel;
        }

        // Content is shown only when non-empty, otherwise the hint stays and the preview remains
        // hidden.
        if (mProjectDetail.getJob_content() != null && (!mProjectDetail.getJob_content().isEmpty())) {
            mTvJobcontent.setHint("");
            mTvJobcontentPreview.setVisibility(View.VISIBLE);
            mTvJobcontentPreview.setText(mProjectDetail.getJob_content());
            mCurrentJobContent = mProjectDetail.getJob_content();
        }
    }

    /**
     * Assumes ok() has validated; the address, job name and release mode fields are read here
     * without null checks.
     */
    private void httpProjectEdit() {
        // The location goes in as a nested JSON object under job_address.
        HashMap<String, Object> addressMap = new HashMap<>(8);
        addressMap.put("adcode", mCurrentAddress.getDistrictCode());
        addressMap.put("address", mCurrentAddress.getAddress());
        addressMap.put("house_num", mCurrentAddress.getHouseNum());
        addressMap.put("lat", mCurrentAddress.getLat());
        addressMap.put("lng", mCurrentAddress.getLng());
        JSONObject addressJson = new JSONObject(addressMap);

        HashMap<String, Object> params = new HashMap<>(22);
        params.put("group_name", mEtName.getText().toString());
        params.put("position_id", mCurrentJobName.getId());
        params.put("position_name", mCurrentJobName.getTitle());
        // Salary and head count are sent as the typed text, while unit, payment and type go as
        // integer keys.
        params.put("salary", mEtWage.getText().toString());
        params.put("salary_unit_ext", mCurrentWageType.getKey());
        params.put("payment_ext", mCurrentPayment.getKey());

        // Keys are joined with a trailing comma: keys 1 and 4 become 1,4, with a final comma, and
        // an empty list adds an empty value.
        if (mCurrentBonuses != null) {
            StringBuilder stringBuilder = new StringBuilder();
            for (SysDict b : mCurrentBonuses) {
                stringBuilder.append(b.getKey()).append(",");
            }
            params.put("welfare_grp", stringBuilder);
        }

        params.put("jobtype_ext", mCurrentJobType);
        // Dates are sent for every type except 1, the types that this form requires them for.
        if (mCurrentJobType != 1) {
            params.put("job_begdate", mTvTimebegan.getText().toString());
            params.put("job_enddate", mTvTimeend.getText().toString());
        }
        // Work hours are sent only once the time row has text, from the loaded detail or the
        // picker.
        if (!mTvJobtime.getText().toString().isEmpty()) {
            params.put("work_time", mCurrentJobTimeStart);
            params.put("outwork_time", mCurrentJobTimeEnd);
        }
        params.put("job_address", addressJson);
        if (!mEtNumber.getText().toString().isEmpty()) {
            params.put("number", mEtNumber.getText().toString());
        }
        // Company mode sends 1 with the company id; otherwise 2 with no id.
        if (mCurrentReleaseMode.isCompany()) {
            params.put("publish_way_ext", 1);
            params.put("company_id", mCurrentReleaseMode.getCompanyId());
        } else {
            params.put("publish_way_ext", 2);
        }
        // Read from the preview view, which both the loaded detail and the content screen write
        // to.
        params.put("job_content", mTvJobcontentPreview.getText().toString());

        JSONObject json = new JSONObject(params);

        // The project's group id is appended to the edit URL as the last path segment; the
        // fragment is the request tag and a bearer token is sent.
        OkGo.<LzyResponse<String>>put(String.format(Locale.US, "%s/%d", Constants.URL_PROJECT_EDIT, mProjectDetail.getGroup_id()))
                .tag(this)
                .headers("Accept", "application/json")
                .headers("Content-Type", "application/json")
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())
                .upJson(json)
                .execute(new BaseJsonCallback<LzyResponse<String>>() {

                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        XLog.d("OnSuccess() - body: " + response.body());
                        // Only a body code of 200 counts as success: an edited event is posted and
                        // the activity closed.
                        if (response.body().code == 200) {
                            //发送项目已编辑事件
                            XLog.d("ProjectNewFragment 发送编辑成功的 EventBus 事件 ProjectEditedEvent");
                            EventBus.getDefault().post(new ProjectEditedEvent(true));
                            _mActivity.finish();
                        } else {
                            // Any other code shows the server's message and keeps the form open
                            // for another try.
                            ToastUtils.showShort(response.body().message);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        // Transport and parse failures go to the shared handler with the activity
                        // as context.
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                    }
                });
    }

    @Override
    protected int getLayoutResId() {
        // The layout initView inflates.
        return R.layout.fragment_project_new;
    }
}
