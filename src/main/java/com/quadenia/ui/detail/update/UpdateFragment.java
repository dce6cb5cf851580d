/*
 * Shows an update offer built from the UpdateParcel in the arguments, then downloads the new
 * version and displays its progress. Tapping the ok view switches to the progress layout and
 * starts a DownloadUtils. Its listener turns written and total sizes into a percentage in mRate
 * and posts message 0x111 to mHandler, or posts 0x112 on failure. The handler applies these to the
 * bound views, re-offering the update after a failure. Back presses are consumed, and cancel
 * returns a result flagged with KEY_RESULT_UPDATE before popping.
 */
package com.quadenia.ui.detail.update;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.elvishew.xlog.XLog;
import com.gyf.immersionbar.ImmersionBar;
import com.quadenia.R;
import com.quadenia.parcel.UpdateParcel;
import com.quadenia.ui.base.BaseBackFragment;
import com.quadenia.utils.DownloadUtils;

import java.text.DecimalFormat;
import java.util.Locale;

import me.yokeyword.fragmentation.anim.DefaultVerticalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class UpdateFragment extends BaseBackFragment {

    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_ok)
    TextView mTvOk;
    @BindView(R.id.clayout_update_notbegan)
    ConstraintLayout mClayoutUpdateNotbegan;
    @BindView(R.id.pb_rate)
    ProgressBar mPbRate;
    @BindView(R.id.clayout_update_began)
    ConstraintLayout mClayoutUpdateBegan;
    @BindView(R.id.tv_rate)
    TextView mTvRate;
    @BindView(R.id.iv_cancel)
    ImageView mIvCancel;
    @BindView(R.id.tv_began)
    TextView mTvBegan;

    /**
     * Last whole percentage from the download listener, read by mHandler when it handles 0x111;
     * written sizes from 0 up to the total give 0 to 100.
     */
    private int mRate = 0;

    private UpdateParcel mUpdateParcel;

    public static final int REQ_UPDATE = 1011;
    /**
     * Result-bundle key that cancel sets to true, so the fragment that started this one can see
     * the offer was dismissed.
     */
    public static final String KEY_RESULT_UPDATE = "statusbar_update";

    /**
     * The parcel is stored under "Update", the same key initView reads back, so the two must
     * change together.
     */
    public static UpdateFragment newInstance(UpdateParcel updateParcel) {
        Bundle args = new Bundle();
        args.putParcelable("Update", updateParcel);
        UpdateFragment fragment = new UpdateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Semi-transparent dark bars with light icons, reapplied on every visibility so returning
        // to this fragment restores them.
        ImmersionBar.with(this)
                .statusBarColor("#80000000")
                .navigationBarColor("#80000000")
                .statusBarDarkFont(false, 0.2f)
                .navigationBarDarkIcon(false, 0.2f)
                .init();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_update;
    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        mUpdateParcel = getArguments().getParcelable("Update");
        // 是否强制更新
        if (mUpdateParcel != null && !mUpdateParcel.isForced()) {
            // Only an optional update shows cancel; a forced one keeps the visibility the layout
            // gives it.
            mIvCancel.setVisibility(View.VISIBLE);
        }
        mTvContent.setText(mUpdateParcel.getContent());
        return View.inflate(_mActivity, getLayoutResId(), null);
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true consumes back presses, so in this class only cancel closes the fragment.
        return true;
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultVerticalAnimator();
    }

    @OnClick(R.id.tv_ok)
    public void ok(View view) {
        // Swap from the "not began" layout to the progress layout. Cancel stays hidden unless the
        // download fails, so a running download cannot be dismissed from here.
        mClayoutUpdateNotbegan.setVisibility(View.GONE);
        mIvCancel.setVisibility(View.GONE);
        mClayoutUpdateBegan.setVisibility(View.VISIBLE);
        try {
            // The third argument is built from the version name, e.g. version "2.1" gives
            // "自由工作2.1".
            new DownloadUtils(_mActivity,
                    mUpdateParcel.getUrl(),
                    String.format(Locale.getDefault(), "自由工作%s", mUpdateParcel.getVersioName()))
                    .setUpdateListener(new DownloadUtils.OnUpdateListener() {
                        @Override
                        public void update(int writedSize, int totalSize) {
                            // Used only for the log line, e.g. 0.5 is logged as "0.50".
                            DecimalFormat df = new DecimalFormat("0.00");//设置保留位数
                            // The float cast avoids integer division: 512 of 1024 gives 0.5 rather
                            // than 0.
                            double rate = (float)writedSize/totalSize;
                            XLog.d("UpdateFragment下载进度： " + df.format(rate));
                            // Turns the fraction into a whole percentage. For example, 0.5 becomes
                            // 50 and 1.0 becomes 100. An unknown total counts as 0.
                            mRate = totalSize > 0 ? (int) Math.round(rate * 100) : 0;
                            XLog.i("update()发送消息: rate = " + mRate);
                            // The message carries no payload and the handler reads mRate when it
                            // runs, so several quick updates show only the latest value.
                            mHandler.sendEmptyMessage(0x111);
                        }

                        @Override
                        public void failed() {
                            // 0x112 tells the handler the download failed.
                            mHandler.sendEmptyMessage(0x112);
                        }
                    });
        } catch (Exception e) {
        }

    }

    @OnClick(R.id.iv_cancel)
    public void cancel(View view) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_RESULT_UPDATE, true);
        // The result is set before pop so it is in place when this fragment leaves the stack.
        setFragmentResult(RESULT_OK, bundle);
        pop();
    }

    /**
     * Applies the latest mRate, or a failed download, to the views. Each view is null-checked
     * because a message can still arrive after the bindings were cleared.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // 0x111 means new progress and 0x112 means failure; other codes are ignored.
            switch (msg.what) {
                case 0x111:
                    XLog.i("handleMessage()接收到消息: rate = " + mRate);
                    if (mTvRate != null) {
                        // For example, mRate 50 shows as "50%".
                        mTvRate.setText(String.format(Locale.getDefault(), "%d%s", mRate, "%"));
                    }
                    if (mPbRate != null) {
                        mPbRate.setProgress(mRate);
                    }
                    break;
                case 0x112:
                    // A failed download brings the offer back, so it can be asked for again.
                    if (mClayoutUpdateNotbegan != null) {
                        mClayoutUpdateBegan.setVisibility(View.GONE);
                        mClayoutUpdateNotbegan.setVisibility(View.VISIBLE);
                        // A forced update keeps cancel hidden after a failure, so the user's only
                        // option is to retry.
                        if (!mUpdateParcel.isForced()) {
                            mIvCancel.setVisibility(View.VISIBLE);
                        }
                    }
                    // The toast appears even when the views are already cleared.
                    ToastUtils.showShort(R.string.toast_download_error);
                    break;
                default:
                    break;
            }
        }
    };

}
