/**
 * Stand-in for the TDialog library: a support DialogFragment configured by a Builder, which can be
 * shown and dismissed repeatedly through the builder's FragmentManager.
 */
package com.timmy.tdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StyleRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

public class TDialog extends DialogFragment {
    protected Builder mBuilder;
    private boolean mShowing;

    public TDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mBuilder == null)
            return null;
        View view = inflater.inflate(mBuilder.mLayoutRes, container, false);
        final BindViewHolder holder = new BindViewHolder(view);
        if (mBuilder.mOnViewClickListener != null) {
            for (int id : mBuilder.mClickIds) {
                View clickable = view.findViewById(id);
                if (clickable == null)
                    continue;
                clickable.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBuilder.mOnViewClickListener.onViewClick(holder, v, TDialog.this);
                    }
                });
            }
        }
        if (mBuilder.mOnBindViewListener != null)
            mBuilder.mOnBindViewListener.bindView(holder);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || mBuilder == null)
            return;
        dialog.setCanceledOnTouchOutside(mBuilder.mCancelableOutside);
        dialog.setOnKeyListener(mBuilder.mOnKeyListener);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = mBuilder.mWidth > 0 ? mBuilder.mWidth : WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = mBuilder.mHeight > 0 ? mBuilder.mHeight : WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = mBuilder.mGravity;
        if (mBuilder.mDimAmount >= 0)
            params.dimAmount = mBuilder.mDimAmount;
        if (mBuilder.mAnimationRes != 0)
            params.windowAnimations = mBuilder.mAnimationRes;
        window.setAttributes(params);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A dialog of an earlier show() reports late: it must not close the current one.
        if (dialog == getDialog()) {
            mShowing = false;
            super.onDismiss(dialog);
        }
        if (mBuilder != null && mBuilder.mOnDismissListener != null)
            mBuilder.mOnDismissListener.onDismiss(dialog);
    }

    /** Adds this dialog to the builder's FragmentManager unless it is already showing. */
    public TDialog show() {
        FragmentManager fm = mBuilder.mFragmentManager;
        if (!mShowing && !fm.isDestroyed()) {
            mShowing = true;
            fm.beginTransaction().add(this, "TDialog").commitAllowingStateLoss();
        }
        return this;
    }

    /** Removes this dialog; safe when it is not showing or its FragmentManager is gone. */
    @Override
    public void dismiss() {
        // This overrides the support DialogFragment.dismiss and never calls it: nothing happens
        // while mShowing is false or the manager is destroyed, and otherwise only the fragment
        // removal closes the window.
        FragmentManager fm = mBuilder == null ? null : mBuilder.mFragmentManager;
        if (mShowing && fm != null && !fm.isDestroyed()) {
            mShowing = false;
            fm.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    public static class Builder {
        protected final FragmentManager mFragmentManager;
        protected int mLayoutRes;
        protected int mWidth;
        protected int mHeight;
        protected int mGravity = Gravity.CENTER;
        protected float mDimAmount = -1f;
        protected boolean mCancelableOutside = true;
        protected int mAnimationRes;
        protected int[] mClickIds = new int[0];
        protected OnBindViewListener mOnBindViewListener;
        protected OnViewClickListener mOnViewClickListener;
        protected DialogInterface.OnDismissListener mOnDismissListener;
        protected DialogInterface.OnKeyListener mOnKeyListener;

        public Builder(FragmentManager fragmentManager) {
            mFragmentManager = fragmentManager;
        }

        public Builder setLayoutRes(@LayoutRes int layoutRes) {
            mLayoutRes = layoutRes;
            return this;
        }

        public Builder setWidth(int widthPx) {
            mWidth = widthPx;
            return this;
        }

        public Builder setHeight(int heightPx) {
            mHeight = heightPx;
            return this;
        }

        public Builder setScreenWidthAspect(Activity activity, float widthAspect) {
            mWidth = (int) (activity.getResources().getDisplayMetrics().widthPixels * widthAspect);
            return this;
        }

        public Builder setGravity(int gravity) {
            mGravity = gravity;
            return this;
        }

        public Builder setDimAmount(float dimAmount) {
            mDimAmount = dimAmount;
            return this;
        }

        public Builder setCancelableOutside(boolean cancelableOutside) {
            mCancelableOutside = cancelableOutside;
            return this;
        }

        public Builder setDialogAnimationRes(@StyleRes int animationRes) {
            mAnimationRes = animationRes;
            return this;
        }

        public Builder addOnClickListener(@IdRes int... ids) {
            mClickIds = ids;
            return this;
        }

        public Builder setOnBindViewListener(OnBindViewListener listener) {
            mOnBindViewListener = listener;
            return this;
        }

        public Builder setOnViewClickListener(OnViewClickListener listener) {
            mOnViewClickListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            mOnDismissListener = listener;
            return this;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener listener) {
            mOnKeyListener = listener;
            return this;
        }

        /** Builds the dialog without showing it; subclasses may override to build their own type. */
        public TDialog create() {
            TDialog dialog = new TDialog();
            dialog.mBuilder = this;
            return dialog;
        }
    }
}
