/*
 * Runs the form for creating a new project: text fields, option and date pickers, and child
 * screens started for a result each fill in one part of the project, and the current choices are
 * kept in the mCurrent* fields. initData loads the wage-unit and payment lists from
 * SharedPreferences and sets defaults, and onFragmentResult copies back what the child screens
 * return, matched by request code. ok() checks the required entries in a fixed order, then
 * httpProjectNew turns the stored choices into one JSON body and posts it with OkGo. A response
 * code of 200 opens the success screen; any other code shows the server's message.
 */
package com.quadenia.ui.project;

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
import com.quadenia.http.BaseJsonCallback;
import com.quadenia.http.LzyResponse;
import com.quadenia.item.ReleaseModeParcel;
import com.quadenia.item.SysDict;
import com.quadenia.item.http.AddressModel;
import com.quadenia.item.rv.JobNameItem;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.ui.detail.address.AddressNewFragment;
import com.quadenia.ui.detail.bonus.BonusNewFragment;
import com.quadenia.ui.detail.jobcontent.JobContentNewFragment;
import com.quadenia.ui.detail.jobname.JobNameNewFragment;
import com.quadenia.ui.detail.releasemode.ReleaseModeNewFragment;
import com.quadenia.ui.detail.succeed.CreatedSucceedFragment;
import com.quadenia.utils.Constants;
import com.quadenia.utils.FastClick;
import com.quadenia.utils.MyUtil;
import com.quadenia.view.GridSpacingItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Each KEY_RESULT_* / REQ_* pair links one child screen to its handling in onFragmentResult: the
 * REQ code is passed to startForResult and picks the switch case, and the KEY names the Bundle
 * entry read in that case.
 */
public class ProjectNewFragment extends BaseBackFragment {
    /**
     * Bundle key under which the chosen JobNameItem parcel is read back for REQ_JOBNAME.
     */
    public final static String KEY_RESULT_JOBNAME = "jobname";
    /**
     * Request codes only need to differ from each other, because onFragmentResult routes on them
     * with a switch.
     */
    private final static int REQ_JOBNAME = 100;

    public final static String KEY_RESULT_BONUS = "bonus";
    private final static int REQ_BONUS = 101;

    public final static String KEY_RESULT_ADDRESS = "address";
    private final static int REQ_ADDRESS = 102;

    public final static String KEY_RESULT_RELEASEMODE = "releasemode";
    private final static int REQ_RELEASEMODE = 103;

    public final static String KEY_RESULT_JOBCONTENT = "jobcontent";
    private final static int REQ_JOBCONTENT = 104;

    // 顶部
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.view_bar)
    View mViewBar;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    // 项目名称
    @BindView(R.id.tv_name_title)
    TextView mTvNameTitle;
    @BindView(R.id.clayout_name)
    ConstraintLayout mClayoutName;
    @BindView(R.id.tv_name_necessary)
    TextView mTvNameNecessary;
    @BindView(R.id.et_name)
    EditText mEtName;
    // 招聘岗位
    @BindView(R.id.tv_jobname_title)
    TextView mTvJobnameTitle;
    @BindView(R.id.clayout_jobname)
    ConstraintLayout mClayoutJobname;
    @BindView(R.id.tv_jobname_necessary)
    TextView mTvJobnameNecessary;
    @BindView(R.id.tv_jobname)
    TextView mTvJobname;
    @BindView(R.id.iv_jobname_more)
    ImageView mIvJobnameMore;
    // 薪资
    @BindView(R.id.tv_wage_title)
    TextView mTvWageTitle;
    @BindView(R.id.clayout_wage)
    ConstraintLayout mClayoutWage;
    @BindView(R.id.tv_wage_necessary)
    TextView mTvWageNecessary;
    @BindView(R.id.et_wage)
    EditText mEtWage;
    @BindView(R.id.tv_wage_type)
    TextView mTvWageType;
    @BindView(R.id.iv_wage_divider)
    ImageView mIvWageDivider;
    @BindView(R.id.iv_wage_more)
    ImageView mIvWageMore;
    // 结算方式
    @BindView(R.id.tv_payment_title)
    TextView mTvPaymentTitle;
    @BindView(R.id.clayout_payment)
    ConstraintLayout mClayoutPayment;
    @BindView(R.id.tv_payment_necessary)
    TextView mTvPaymentNecessary;
    @BindView(R.id.tv_payment)
    TextView mTvPayment;
    @BindView(R.id.iv_payment_more)
    ImageView mIvPaymentMore;
    // 额外奖励
    @BindView(R.id.tv_bonus_title)
    TextView mTvBonusTitle;
    @BindView(R.id.clayout_bonus)
    ConstraintLayout mClayoutBonus;
    @BindView(R.id.tv_bonus)
    TextView mTvBonus;
    @BindView(R.id.iv_bonus_more)
    ImageView mIvBonusMore;
    @BindView(R.id.rv_bonus_preview)
    RecyclerView mRvBonusPreview;
    // 用工类型
    @BindView(R.id.tv_jobtype_title)
    TextView mTvJobtypeTitle;
    @BindView(R.id.tv_jobtype_necessary)
    TextView mTvJobtypeNecessary;
    @BindView(R.id.clayout_jobtype)
    ConstraintLayout mClayoutJobtype;
    @BindView(R.id.rb_1)
    RadioButton mRb1;
    @BindView(R.id.rb_2)
    RadioButton mRb2;
    @BindView(R.id.rb_3)
    RadioButton mRb3;
    @BindView(R.id.rg_jobtype)
    RadioGroup mRgJobtype;
    // 工作开始时间
    @BindView(R.id.tv_timebegan_title)
    TextView mTvTimebeganTitle;
    @BindView(R.id.clayout_timebegan)
    ConstraintLayout mClayoutTimebegan;
    @BindView(R.id.tv_timebegan)
    TextView mTvTimebegan;
    @BindView(R.id.iv_timebegan_more)
    ImageView mIvTimebeganMore;
    // 工作结束时间
    @BindView(R.id.tv_timeend_title)
    TextView mTvTimeendTitle;
    @BindView(R.id.clayout_timeend)
    ConstraintLayout mClayoutTimeend;
    @BindView(R.id.tv_timeend)
    TextView mTvTimeend;
    @BindView(R.id.iv_timeend_more)
    ImageView mIvTimeendMore;
    // 每日工作时长
    @BindView(R.id.tv_jobtime_title)
    TextView mTvJobtimeTitle;
    @BindView(R.id.clayout_jobtime)
    ConstraintLayout mClayoutJobtime;
    @BindView(R.id.tv_jobtime)
    TextView mTvJobtime;
    @BindView(R.id.iv_jobtime_more)
    ImageView mIvJobtimeMore;
    // 名额
    @BindView(R.id.tv_number_title)
    TextView mTvNumberTitle;
    @BindView(R.id.clayout_number)
    ConstraintLayout mClayoutNumber;
    @BindView(R.id.et_number)
    EditText mEtNumber;
    @BindView(R.id.iv_number_per)
    TextView mIvNumberPer;
    // 定位地址
    @BindView(R.id.tv_address_title)
    TextView mTvAddressTitle;
    @BindView(R.id.tv_address_necessary)
    TextView mTvAddressNecessary;
    @BindView(R.id.clayout_address)
    ConstraintLayout mClayoutAddress;
    @BindView(R.id.iv_address_loc)
    ImageView mIvAddressLoc;
    @BindView(R.id.tv_address_loc)
    TextView mTvAddressLoc;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    // 发布方式
    @BindView(R.id.tv_releasemode_title)
    TextView mTvReleasemodeTitle;
    @BindView(R.id.clayout_releasemode)
    ConstraintLayout mClayoutReleasemode;
    @BindView(R.id.tv_releasemode_necessary)
    TextView mTvReleasemodeNecessary;
    @BindView(R.id.tv_releasemode)
    TextView mTvReleasemode;
    @BindView(R.id.iv_releasemode_more)
    ImageView mIvReleasemodeMore;
    // 工作内容
    @BindView(R.id.tv_jobcontent_title)
    TextView mTvJobcontentTitle;
    @BindView(R.id.clayout_jobcontent)
    ConstraintLayout mClayoutJobcontent;
    @BindView(R.id.tv_jobcontent)
    TextView mTvJobcontent;
    @BindView(R.id.iv_jobcontent_more)
    ImageView mIvJobcontentMore;
    @BindView(R.id.tv_jobcontent_preview)
    TextView mTvJobcontentPreview;
    // 确定
    @BindView(R.id.tv_ok)
    TextView mTvOk;

    /**
     * bonus rv
     */
    private BonusShowAdapter mBonusShowAdapter = null;
    /**
     * 当前数据具体值
     */
    private JobNameItem mCurrentJobName;
    /**
     * Wage-unit dictionary, sorted by key in initWageTypesAndPayments; the pickers assume list
     * index equals key minus one.
     */
    private List<SysDict> mWageTypes = new ArrayList<>();
    /**
     * Starts as the third list entry (index 2), so the dictionary must hold at least three entries
     * or initData throws IndexOutOfBoundsException.
     */
    private SysDict mCurrentWageType;
    private List<SysDict> mPayments = new ArrayList<>();
    private SysDict mCurrentPayment;
    /**
     * Replaced by the list returned from the bonus screen and sent as a comma-joined key string
     * under welfare_grp.
     */
    private ArrayList<SysDict> mCurrentBonuses;
    /**
     * Uses the server's jobtype_ext codes (1 part-time, 2 full-time, 3 internship), set by the
     * radio handlers; type 1 drops the date checks and the date fields from the request.
     */
    private int mCurrentJobType = -1;
    /**
     * Month is stored 1-based, as the DatePicker expects, not in Calendar's 0-based form.
     */
    private int mCurrentYearBegan, mCurrentMonthBegan, mCurrentDayBegan;
    private int mCurrentYearEnd, mCurrentMonthEnd, mCurrentDayEnd;
    /**
     * Stored as "HH:mm" strings that must match an entry of the half-hour lists in showTimePicker
     * for the wheel to restore its position; both start at "00:00".
     */
    private String mCurrentJobTimeStart, mCurrentJobTimeEnd;
    /**
     * Set only from the address screen's result; httpProjectNew reads its fields to build
     * job_address.
     */
    private AddressModel mCurrentAddress;
    /**
     * Chooses publish_way_ext and whether company_id is sent.
     */
    private ReleaseModeParcel mCurrentReleaseMode;
    private String mCurrentJobContent;

    /**
     * Sets an empty argument Bundle; all state is built later in initData.
     */
    public static ProjectNewFragment newInstance() {
        Bundle args = new Bundle();

        ProjectNewFragment fragment = new ProjectNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        // Inflates with no parent view, so the layout is not attached here.
        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    @Override
    protected void initData() {
        // init wage types
        // init payments
        initWageTypesAndPayments();

        // One Calendar read gives today's date as the starting value of both the start and end
        // date wheels.
        Calendar calendar = Calendar.getInstance();
        mCurrentJobName = null;
        // Depends on initWageTypesAndPayments having just filled and sorted the list; with keys
        // 1..n, index 2 is the entry whose key is 3.
        mCurrentWageType = mWageTypes.get(2);
        mTvWageType.setText(mCurrentWageType.getValue());
        // Only the stored default is set here, not mTvPayment's text, so ok() still rejects the
        // form until the payment picker has been confirmed once.
        mCurrentPayment = mPayments.get(2);
        // bonus
        mCurrentBonuses = new ArrayList<>();
        // init rv
        initRvBonus();
        // Matches the full-time radio button's code, so the date rows stay visible and required by
        // default.
        mCurrentJobType = 2;
        mCurrentYearBegan = calendar.get(Calendar.YEAR);
        mCurrentMonthBegan = calendar.get(Calendar.MONTH) + 1;
        mCurrentDayBegan = calendar.get(Calendar.DAY_OF_MONTH);
        mCurrentYearEnd = calendar.get(Calendar.YEAR);
        mCurrentMonthEnd = calendar.get(Calendar.MONTH) + 1;
        mCurrentDayEnd = calendar.get(Calendar.DAY_OF_MONTH);
        // Leaves mTvJobtime empty, so work_time and outwork_time are only sent after the time
        // picker is used.
        mCurrentJobTimeStart = "00:00";
        mCurrentJobTimeEnd = "00:00";
        mCurrentAddress = null;
        mCurrentReleaseMode = null;
        mCurrentJobContent = "";
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);

        // A cancelled child screen or one that returns no Bundle changes nothing.
        if (resultCode == RESULT_OK && null != data) {
            switch (requestCode) {
                // Each case stores the returned value, then updates the label or preview that ok()
                // and httpProjectNew later read.
                case REQ_JOBNAME:
                    mCurrentJobName = data.getParcelable(KEY_RESULT_JOBNAME);
                    if (null != mCurrentJobName) {
                        mTvJobname.setText(mCurrentJobName.getTitle());
                    }
                    break;
                case REQ_BONUS:
                    // The returned list replaces the old one and becomes the adapter's data;
                    // clearing the hint and showing the grid swaps the empty prompt for the
                    // preview.
                    mCurrentBonuses = data.getParcelableArrayList(KEY_RESULT_BONUS);
                    mBonusShowAdapter.setNewData(mCurrentBonuses);
                    mTvBonus.setHint("");
                    mRvBonusPreview.setVisibility(View.VISIBLE);
                    break;
                case REQ_ADDRESS:
                    // The label shows the street address and house number run together with no
                    // separator, as "%s%s" builds it.
                    mCurrentAddress = data.getParcelable(KEY_RESULT_ADDRESS);
                    mTvAddress.setText(String.format(Locale.getDefault(),
                            "%s%s", mCurrentAddress.getAddress(),
                            mCurrentAddress.getHouseNum()));
                    break;
                case REQ_RELEASEMODE:
                    // The mode's name fills mTvReleasemode, whose text is what ok() checks.
                    mCurrentReleaseMode = data.getParcelable(KEY_RESULT_RELEASEMODE);
                    mTvReleasemode.setText(mCurrentReleaseMode.getName());
                    break;
                case REQ_JOBCONTENT:
                    // The text goes into mTvJobcontentPreview, and httpProjectNew reads
                    // job_content from that view rather than from the field.
                    mCurrentJobContent = data.getString(KEY_RESULT_JOBCONTENT);
                    mTvJobcontentPreview.setText(mCurrentJobContent);
                    mTvJobcontent.setHint("");
                    mTvJobcontentPreview.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    // 返回
    @OnClick(R.id.iv_back)
    public void back(View view) {
        // finish
        _mActivity.finish();
    }

    // 确定
    @OnClick(R.id.tv_ok)
    public void ok(View view) {
        // check for all necessary info.

        if (mEtName.getText().toString().isEmpty()) {
            // Each check shows one toast and returns, so only the first missing item is reported
            // and the keyboard stays open.
            ToastUtils.showShort("请填写项目名称");
            return;
        }

        // Job name is checked through the stored object, not the label, because the label only
        // changes when a non-null parcel comes back.
        if (null == mCurrentJobName) {
            ToastUtils.showShort("请选择招聘岗位");
            return;
        }

        if (mEtWage.getText().toString().isEmpty()) {
            ToastUtils.showShort("请填写薪资");
            return;
        }

        // Payment, address and release mode are checked by their label text, which is only filled
        // when the user confirms a picker or a child screen returns; the defaults from initData do
        // not count.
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

        // Every type except 1 requires both dates here. Type 1 skips the date checks.
        if (mCurrentJobType != 1) {
            if (mTvTimebegan.getText().toString().isEmpty()) {
                ToastUtils.showShort("请选择开始日期");
                return;
            }

            if (mTvTimeend.getText().toString().isEmpty()) {
                ToastUtils.showShort("请选择结束日期");
                return;
            }

            // Both branches send the request only when FastClick.isNotFastClick() returns true, so
            // repeated taps may not each post.
            if (FastClick.isNotFastClick()) {
                // http post
                httpProjectNew();
            }
        } else {
            if (FastClick.isNotFastClick()) {
                // http post
                httpProjectNew();
            }
        }
        // Reached only after every check has passed, whether or not the request was sent.
        KeyboardUtils.hideSoftInput(_mActivity);
    }

    // 招聘岗位
    @OnClick(R.id.clayout_jobname)
    public void jobName(View view) {
        // Hides the keyboard before switching screens; the current job name is passed so the child
        // can show it as preselected.
        KeyboardUtils.hideSoftInput(_mActivity);
        startForResult(JobNameNewFragment.newInstance(mCurrentJobName), REQ_JOBNAME);
    }

    // 薪资类型
    @OnClick({R.id.tv_wage_type, R.id.clayout_wage})
    public void wageType(View view) {
        // Both the unit label and the whole wage row open the same picker.
        showWageTypePicker();
    }

    // 结算方式
    @OnClick(R.id.clayout_payment)
    public void payment(View view) {
        showPaymentPicker();
    }

    // 点击编辑 跳转
    @OnClick(R.id.clayout_bonus)
    public void bonus(View view) {
        // selected data
        startForResult(BonusNewFragment.newInstance(mCurrentBonuses), REQ_BONUS);
    }

    // 全职
    @OnClick(R.id.rb_1)
    public void rg1(View view) {
        // The full-time button sets code 2 and shows the date rows, which ok() then requires.
        mClayoutTimebegan.setVisibility(View.VISIBLE);
        mClayoutTimeend.setVisibility(View.VISIBLE);
        mCurrentJobType = 2;
    }

    // 兼职
    @OnClick(R.id.rb_2)
    public void rg2(View view) {
        // The part-time button sets code 1 and hides the date rows, matching ok() skipping the
        // date checks and httpProjectNew leaving out job_begdate and job_enddate.
        mClayoutTimebegan.setVisibility(View.GONE);
        mClayoutTimeend.setVisibility(View.GONE);
        mCurrentJobType = 1;
    }

    // 实习
    @OnClick(R.id.rb_3)
    public void rg3(View view) {
        // The internship button sets code 3; like full-time it keeps the date rows visible and
        // required.
        mClayoutTimebegan.setVisibility(View.VISIBLE);
        mClayoutTimeend.setVisibility(View.VISIBLE);
        mCurrentJobType = 3;
    }

    // 开始日期
    @OnClick(R.id.clayout_timebegan)
    public void timeBegan(View view) {
        showDateBeganPicker();
    }

    // 结束日期
    @OnClick(R.id.clayout_timeend)
    public void timeEnd(View view) {
        showDateEndPicker();
    }

    // 每日工作时长
    @OnClick(R.id.clayout_jobtime)
    public void jobTime(View view) {
        showTimePicker();
    }

    // 定位地址
    @OnClick(R.id.clayout_address)
    public void address(View view) {
        // The current address (null before the first choice) is handed over so the address screen
        // can start from it.
        startForResult(AddressNewFragment.newInstance(mCurrentAddress), REQ_ADDRESS);
    }

    // 发布方式
    @OnClick(R.id.clayout_releasemode)
    public void releasemode(View view) {
        startForResult(ReleaseModeNewFragment.newInstance(mCurrentReleaseMode), REQ_RELEASEMODE);
    }

    // 工作内容
    @OnClick(R.id.clayout_jobcontent)
    public void jobContent(View view) {
        startForResult(JobContentNewFragment.newInstance(mCurrentJobContent), REQ_JOBCONTENT);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_project_new;
    }

    /**
     * 选择薪资类型
     */
    private void showWageTypePicker() {
        // Picker rows are the dictionary values in sorted-key order, so row i is
        // mWageTypes.get(i).
        List<String> options = new ArrayList<>();
        for (SysDict wageType : mWageTypes) {
            options.add(wageType.getValue());
        }

        OptionPicker picker = new OptionPicker(_mActivity, options);
        picker.setCanceledOnTouchOutside(true);
        picker.setTopLineVisible(false);
        picker.setDividerConfig(null);
        picker.setCanceledOnTouchOutside(false);
        picker.setTextColor(0xFF312F2E, 0xFFABA8A8);
        picker.setCancelTextColor(0xFF312F2E);
        picker.setSubmitTextColor(0xFFF08300);
        // Turns the key back into a list position: key 3 gives row 2, which holds only while keys
        // run 1, 2, 3 … without gaps after sorting.
        picker.setSelectedIndex(mCurrentWageType.getKey() - 1);
        // disable cycle
        picker.setCycleDisable(true);
        picker.setTextSize(18);

        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // Confirming the row already selected leaves the label and stored type as they
                // are.
                if (index != mCurrentWageType.getKey() - 1) {
                    mTvWageType.setText(item);

                    mCurrentWageType = mWageTypes.get(index);
                }
            }
        });
        picker.show();
    }

    // 结算方式
    private void showPaymentPicker() {
        List<String> options = new ArrayList<>();
        for (SysDict payment : mPayments) {
            options.add(payment.getValue());
        }

        OptionPicker picker = new OptionPicker(_mActivity, options);
        picker.setCanceledOnTouchOutside(true);
        picker.setTopLineVisible(false);
        picker.setDividerConfig(null);
        picker.setCanceledOnTouchOutside(false);
        picker.setTextColor(0xFF312F2E, 0xFFABA8A8);
        picker.setCancelTextColor(0xFF312F2E);
        picker.setSubmitTextColor(0xFFF08300);
        // Same key-to-row rule as the wage picker, using the stored payment, which defaults to the
        // third entry.
        picker.setSelectedIndex(mCurrentPayment.getKey() - 1);
        // disable cycle
        picker.setCycleDisable(true);
        picker.setTextSize(18);

        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // Unlike the wage picker this always writes the label, and that first write is
                // what lets ok() accept the payment.
                mTvPayment.setText(item);
                mCurrentPayment = mPayments.get(index);
            }
        });
        picker.show();
    }

    // 年月日
    private void showDateBeganPicker() {
        // Lets the user pick the start date; the result is checked against any end date already
        // shown.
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
        // The wheel offers dates from 2010-12-31 to three years after today.
        picker.setRangeStart(2010, 12, 31);
        Calendar now = Calendar.getInstance();
        picker.setRangeEnd(now.get(Calendar.YEAR) + 3, now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        // Opens on the last date picked here, or on today from initData.
        picker.setSelectedItem(mCurrentYearBegan, mCurrentMonthBegan, mCurrentDayBegan);
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Builds the string from the picker's year, month and day parts; it must parse
                // with MyUtil.DATAFORMAT, because the end-date picker parses this label.
                String dataTime = String.format(Locale.getDefault(),
                        "%s-%s-%s", year, month, day);

                // With no end date yet there is nothing to compare with, so any date in range is
                // accepted.
                if (mTvTimeend.getText().toString().isEmpty()) {
                    mTvTimebegan.setText(dataTime);
                } else {
                    // 比较大小
                    try {
                        // Both dates become epoch milliseconds so they can be compared as numbers.
                        long tb = MyUtil.DATAFORMAT.parse(dataTime).getTime();
                        long te = MyUtil.DATAFORMAT.parse(mTvTimeend.getText().toString()).getTime();

                        // Equal dates pass, so a one-day job with the same start and end date is
                        // allowed; a start later than the end shows a toast and keeps the old
                        // label.
                        if (tb <= te) {
                            mTvTimebegan.setText(dataTime);
                        } else {
                            ToastUtils.showShort(R.string.toast_date_1);
                        }
                    } catch (ParseException e) {
                        // On a parse failure the stack trace is printed and the label is not
                        // changed.
                        e.printStackTrace();
                    }
                }

                // The wheel fields are set from the picked values after the compare, whatever its
                // outcome, so the next opening of this picker shows them.
                mCurrentYearBegan = Integer.parseInt(year);
                mCurrentMonthBegan = Integer.parseInt(month);
                mCurrentDayBegan = Integer.parseInt(day);
            }
        });
        picker.show();
    }

    // 年月日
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
        // Opens on the last end date picked, or on today.
        picker.setSelectedItem(mCurrentYearEnd, mCurrentMonthEnd, mCurrentDayEnd);
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                String dataTime = String.format(Locale.getDefault(),
                        "%s-%s-%s", year, month, day);

                // Mirror of the start-date picker: with no start date shown, any end date is
                // taken.
                if (mTvTimebegan.getText().toString().isEmpty()) {
                    mTvTimeend.setText(dataTime);
                } else {
                    // 比较大小
                    try {
                        // Here the stored label is the start and the new pick is the end, the
                        // reverse of the start-date picker.
                        long tb = MyUtil.DATAFORMAT.parse(mTvTimebegan.getText().toString()).getTime();
                        long te = MyUtil.DATAFORMAT.parse(dataTime).getTime();

                        // The end may equal the start; an earlier end shows toast_date_2 and keeps
                        // the previous label.
                        if (tb <= te) {
                            mTvTimeend.setText(dataTime);
                        } else {
                            ToastUtils.showShort(R.string.toast_date_2);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                // As in the start picker, the wheel fields store the pick even when the label was
                // not changed.
                mCurrentYearEnd = Integer.parseInt(year);
                mCurrentMonthEnd = Integer.parseInt(month);
                mCurrentDayEnd = Integer.parseInt(day);
            }
        });
        picker.show();
    }

    /**
     * Picker for choose time
     */
    private void showTimePicker() {
        // Both columns list the 48 half-hour marks of a day, "00:00", "00:30" … "23:30", so
        // "08:30" sits at index 8 × 2 + 1 = 17.
        ArrayList<String> beganTime = new ArrayList<>();
        for (int i = 0; i <= 23; i++) {
            beganTime.add(DateUtils.fillZero(i) + ":00");
            beganTime.add(DateUtils.fillZero(i) + ":30");
        }

        ArrayList<String> endTime = new ArrayList<>();
        for (int i = 0; i <= 23; i++) {
            endTime.add(DateUtils.fillZero(i) + ":00");
            endTime.add(DateUtils.fillZero(i) + ":30");
        }

        // Looks up the stored start time to place the first wheel; a value not in the list leaves
        // it at index 0, "00:00".
        int beganSelectIndex = 0;
        for (int i = 0; i < beganTime.size(); i++) {
            if (beganTime.get(i).equals(mCurrentJobTimeStart)) {
                beganSelectIndex = i;
                break;
            }
        }

        // Same lookup for the end column, again falling back to index 0.
        int endSelectIndex = 0;
        for (int i = 0; i < endTime.size(); i++) {
            if (endTime.get(i).equals(mCurrentJobTimeEnd)) {
                endSelectIndex = i;
                break;
            }
        }

        // The two lists are separate objects, and the listener reads from them by the picked
        // indices.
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
        // Shows "至" between the two columns, the only label set here.
        picker.setFirstLabel("", "至");
        // Restores the previous pick, so reopening the picker starts from the last confirmed
        // range.
        picker.setSelectedIndex(beganSelectIndex, endSelectIndex);
        picker.setOnPickListener(new DoublePicker.OnPickListener() {
            @Override
            public void onPicked(int firstIndex, int secondIndex) {
                // The label joins the two times with a dash, for example indices 17 and 34 give
                // "08:30-17:00"; a non-empty label is what makes httpProjectNew send the times.
                mTvJobtime.setText(String.format(Locale.getDefault(),
                        "%s-%s", beganTime.get(firstIndex), endTime.get(secondIndex)));

                // The stored strings are what gets posted and what the next opening looks up; no
                // check keeps the end after the start.
                mCurrentJobTimeStart = beganTime.get(firstIndex);
                mCurrentJobTimeEnd = endTime.get(secondIndex);
            }
        });
        picker.show();
    }

    // 初始化数据字典
    private void initWageTypesAndPayments() {
        // Clearing first means a repeated call rebuilds the lists instead of adding duplicates.
        mWageTypes.clear();
        mPayments.clear();

        // Each entry in this preference file becomes one wage unit: the preference key is the
        // numeric dictionary key and the stored value its display text.
        SPUtils wageTypeSP = SPUtils.getInstance(Constants.QUADENIA_SALARYUNIT);
        SysDict item;
        for (Map.Entry<String, ?> entry : wageTypeSP.getAll().entrySet()) {
            // create object
            item = new SysDict();
            // A preference key that is not a decimal integer throws NumberFormatException here and
            // stops initData.
            item.setKey(Integer.parseInt(entry.getKey()));
            item.setValue(entry.getValue().toString());
            item.setSelected(false);

            mWageTypes.add(item);
        }
        // getAll() returns a map with no set order, so sorting by key gives the fixed order that
        // the index-based lookups rely on.
        Collections.sort(mWageTypes, new Comparator<SysDict>() {
            @Override
            public int compare(SysDict o1, SysDict o2) {
                // Orders ascending by key; equality uses equals because the keys are boxed, so
                // keys 3, 1, 2 sort to 1, 2, 3.
                return o1.getKey() > o2.getKey() ? 1 : (o1.getKey().equals(o2.getKey()) ? 0 : -1);
            }
        });

        // Payment methods are read from their own preference file with the same parsing and
        // ordering rules as wage units.
        SPUtils paymentSP = SPUtils.getInstance(Constants.QUADENIA_PAYMENT);
        for (Map.Entry<String, ?> entry : paymentSP.getAll().entrySet()) {
            // create object
            item = new SysDict();
            item.setKey(Integer.parseInt(entry.getKey()));
            item.setValue(entry.getValue().toString());
            item.setSelected(false);

            mPayments.add(item);
        }
        // Sorted the same way, so mPayments.get(i) has key i + 1 when keys run from 1 without
        // gaps.
        Collections.sort(mPayments, new Comparator<SysDict>() {
            @Override
            public int compare(SysDict o1, SysDict o2) {
                return o1.getKey() > o2.getKey() ? 1 : (o1.getKey().equals(o2.getKey()) ? 0 : -1);
            }
        });
    }


    /**
     * 预览额外加分项
     */
    private void initRvBonus() {
        // The bonus preview is a vertical grid of three columns.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        manager.setOrientation(GridLayoutManager.VERTICAL);

        mRvBonusPreview.setLayoutManager(manager);
        // The spacing decoration is told the same column count, 3, as the layout manager, with a
        // gap of 14 dp turned into pixels.
        mRvBonusPreview.addItemDecoration(new GridSpacingItemDecoration(com.blankj.utilcode.util.ConvertUtils.dp2px(14), 3));
        mRvBonusPreview.setHasFixedSize(true);
        // Starts with no items; onFragmentResult supplies the list when the bonus screen returns.
        mBonusShowAdapter = new BonusShowAdapter();
        mRvBonusPreview.setAdapter(mBonusShowAdapter);
    }

    /**
     * Http post project new
     */
    private void httpProjectNew() {
        // json for job_address
        HashMap<String, Object> jobAddressMap = new HashMap<>(8);
        // The address becomes a nested JSON object under job_address, with the district code, text
        // parts and coordinates.
        jobAddressMap.put("adcode", mCurrentAddress.getDistrictCode());
        jobAddressMap.put("address", mCurrentAddress.getAddress());
        jobAddressMap.put("house_num", mCurrentAddress.getHouseNum());
        jobAddressMap.put("lat", mCurrentAddress.getLat());
        jobAddressMap.put("lng", mCurrentAddress.getLng());

        // json for raw data
        HashMap<String, Object> map = new HashMap<>(22);
        // Name and wage are sent exactly as typed; wage units and payment are sent as their
        // dictionary keys, not their display text.
        map.put("group_name", mEtName.getText().toString());
        map.put("position_id", mCurrentJobName.getId());
        map.put("position_name", mCurrentJobName.getTitle());
        map.put("salary", mEtWage.getText().toString());
        // The stored wage type is the default third entry unless the user changed it in the
        // picker.
        map.put("salary_unit_ext", mCurrentWageType.getKey());
        map.put("payment_ext", mCurrentPayment.getKey());
        // Bonus keys are joined with a trailing comma, so keys 1 and 3 give "1,3,"; an empty list
        // gives an empty string.
        if (null != mCurrentBonuses) {
            StringBuilder bonuses = new StringBuilder();
            for (SysDict item : mCurrentBonuses) {
                bonuses.append(item.getKey()).append(",");
            }
            map.put("welfare_grp", bonuses);
        }

        // jobtype_ext    integer    非必须    1: 兼职, 2: 全职, 3: 实习
        map.put("jobtype_ext", mCurrentJobType);
        // 非兼职
        if (mCurrentJobType != 1) {
            // Dates are sent as the label strings the date pickers wrote, only for job types other
            // than 1.
            map.put("job_begdate", mTvTimebegan.getText().toString());
            map.put("job_enddate", mTvTimeend.getText().toString());
        }
        // Work hours are sent only after the time picker has been confirmed, since until then the
        // label is empty.
        if (!mTvJobtime.getText().toString().isEmpty()) {
            map.put("work_time", mCurrentJobTimeStart);
            map.put("outwork_time", mCurrentJobTimeEnd);
        }
        // Putting a JSONObject inside the map makes job_address a nested object in the body rather
        // than a string.
        map.put("job_address", new JSONObject(jobAddressMap));

        // The head count is optional and sent as the typed text only when present.
        if (!mEtNumber.getText().toString().isEmpty()) {
            map.put("number", mEtNumber.getText().toString());
        }

        // Company publishing sends way 1 with the company id; any other mode sends way 2 and no
        // company id.
        if (mCurrentReleaseMode.isCompany()) {
            map.put("publish_way_ext", 1);
            map.put("company_id", mCurrentReleaseMode.getCompanyId());
        } else {
            map.put("publish_way_ext", 2);
        }
        // Job content comes from the preview view, which is empty until the content screen has
        // returned text.
        map.put("job_content", mTvJobcontentPreview.getText().toString());

        // The map becomes the JSON request body, sent as application/json.
        JSONObject jsonObject = new JSONObject(map);
        // The request is tagged with this fragment and carries a bearer token from
        // MyUtil.getAccessToken().
        OkGo.<LzyResponse<String>>post(Constants.URL_PROJECT_NEW).tag(this)//
                .headers("Accept", "application/json")//
                .headers("Content-Type", "application/json")//
                .headers("Authorization", "Bearer " + MyUtil.getAccessToken())//
                .upJson(jsonObject)//
                .execute(new BaseJsonCallback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        // Logs the whole parsed body before the code is looked at.
                        XLog.d("OnSuccess() - body: " + String.valueOf(response.body()));

                        // Only code 200 counts as success and opens the success screen; any other
                        // code shows the server's message and keeps the form open so it can be
                        // sent again.
                        if (response.body().code == 200) {
                            // success.
                            start(CreatedSucceedFragment.newInstance());
                        } else {
                            // error
                            ToastUtils.showShort(response.body().message);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        // Transport or parse failures are passed to MyUtil.handlerHttpError with
                        // the exception, and the form stays open.
                        MyUtil.handlerHttpError(_mActivity, response.getException());
                    }
                });
    }
}
