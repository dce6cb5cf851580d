/**
 * Stand-in for XPopup 1.x's BasePopupView (not served for the support library): a full-screen overlay
 * added to the activity's content view; it holds the getImplLayoutId() layout and closes on a tap
 * outside it. Reusable: show() after dismiss() shows it again.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.interfaces.XPopupCallback;

public abstract class BasePopupView extends FrameLayout {
    protected View mAtView;
    protected int mOffsetY;
    private XPopupCallback mCallback;
    private boolean mShadowBg;
    private View mContent;

    public BasePopupView(Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** Called by XPopup.Builder.asCustom. */
    public void setup(View atView, XPopupCallback callback, boolean shadowBg, int offsetY) {
        mAtView = atView;
        mCallback = callback;
        mShadowBg = shadowBg;
        mOffsetY = offsetY;
    }

    protected abstract int getImplLayoutId();

    /** Called once, after the layout is inflated on the first show(). */
    protected void onCreate() {
    }

    /** Places the inflated layout; the base centres it. */
    protected void positionContent(View content, View root) {
        ((LayoutParams) content.getLayoutParams()).gravity = android.view.Gravity.CENTER;
    }

    public BasePopupView show() {
        if (getParent() != null) {
            return this;
        }
        if (mContent == null) {
            mContent = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            mContent.setClickable(true);
            addView(mContent);
            onCreate();
        }
        setBackgroundColor(mShadowBg ? Color.parseColor("#80000000") : Color.TRANSPARENT);
        ViewGroup root = findActivity(getContext()).findViewById(android.R.id.content);
        positionContent(mContent, root);
        root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mCallback != null) {
            mCallback.onShow();
        }
        return this;
    }

    public void dismiss() {
        if (getParent() == null) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        if (mCallback != null) {
            mCallback.onDismiss();
        }
    }

    private static Activity findActivity(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
