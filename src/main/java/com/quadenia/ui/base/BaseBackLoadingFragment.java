/*
 * Base fragment that builds its root view either from a layout or from code, but holds back
 * initView and initData until Fragmentation reports that the enter animation has ended. With the
 * view it creates one loading dialog per instance. The dialog is shown each time the fragment
 * becomes visible and dismissed 500 ms later, or as soon as the fragment becomes invisible.
 * beforeAnimation is the hook for view work needed before the animation; when getLayoutResId
 * returns 0, its returned View becomes the root.
 */
package com.quadenia.ui.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ConvertUtils;
import com.quadenia.R;
import com.timmy.tdialog.TDialog;

import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseBackLoadingFragment extends SupportFragment {

    public Unbinder unbinder;
    public View mRootView;
    public TDialog mLoadingDialog;
    private final Handler mDismissHandler = new Handler();

    /**
     * 子类中使用initView()方法， 假设在initView前就需要动画，就使用beforeAnimation
     * getLayoutResId也可以返回0
     */

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getLayoutResId() != 0) {
            mRootView = inflater.inflate(getLayoutResId(), container, false);
            unbinder = ButterKnife.bind(this, mRootView);
            // The View returned here is ignored because the inflated layout is already the root.
            beforeAnimation(savedInstanceState);
        } else
            mRootView = beforeAnimation(savedInstanceState);

        // The null check inside means the dialog is built only once, even if onCreateView runs
        // again for a recreated view.
        createLoadingDialog();

        return mRootView;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (mLoadingDialog != null)
            mLoadingDialog.show();
        // The handler posts to the Looper of the thread that made the fragment, the main one. The
        // Runnable is removed when the fragment becomes invisible.
        mDismissHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog != null)
                    mLoadingDialog.dismiss();
            }
        }, 500);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Clears the pending delayed dismiss. Say the fragment goes invisible and then visible
        // again within 500 ms: without this, the old Runnable would close the newly shown dialog
        // early.
        mDismissHandler.removeCallbacksAndMessages(null);
        if (mLoadingDialog != null)
            mLoadingDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding happens in onDestroy rather than onDestroyView; unbinder is null when the root
        // came from beforeAnimation.
        if (unbinder != null)
            unbinder.unbind();
    }


    protected abstract int getLayoutResId();

    protected abstract View beforeAnimation(Bundle savedInstanceState);

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Runs only once the enter animation has finished, so both the view setup and the data
        // loading wait for it.
        initView(savedInstanceState);
        initData();
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    /**
     * 加载圈dialog
     */
    private void createLoadingDialog() {
        // A 150 dp square dialog, converted to pixels, that an outside tap cannot cancel. It is
        // attached through getFragmentManager.
        if (mLoadingDialog == null)
            mLoadingDialog = new TDialog.Builder(getFragmentManager())
                    .setLayoutRes(R.layout.dialog_loading)
                    .setHeight(ConvertUtils.dp2px(150))
                    .setWidth(ConvertUtils.dp2px(150))
                    .setCancelableOutside(false)
                    .setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            // Consumes the first back-key event (repeat count 0), so a single back
                            // press does not close the dialog. Other keys and repeated back events
                            // return false and get the default handling.
                            return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
                        }
                    })
                    .create();
    }
}
