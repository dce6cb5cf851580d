/*
 * Makes a back press finish the activity only when it comes within 2000 ms of the previous one;
 * any other press records the time and shows an exit toast.
 */
package com.quadenia.ui.base;

import android.widget.Toast;

import com.quadenia.R;

public abstract class BaseMainFragment extends BaseBackFragment {

    // 再点一次退出应用实现
    private long mTouchCurrentTime = 0;

    /**
     * MainFragment重写该方法
     */
    @Override
    public boolean onBackPressedSupport() {
        if (System.currentTimeMillis() - mTouchCurrentTime < 2000)
            _mActivity.finish();
        else {
            mTouchCurrentTime = System.currentTimeMillis();
            Toast.makeText(_mActivity, R.string.toast_exit_app, Toast.LENGTH_SHORT).show();
        }

        // Returning true consumes every back press, so Fragmentation never pops or finishes
        // anything on its own.
        return true;
    }
}
