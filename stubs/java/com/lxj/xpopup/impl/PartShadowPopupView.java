/** Stand-in for XPopup 1.x's PartShadowPopupView (not served for the support library): a full-width drop-down below the atView anchor. */
package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.core.AttachPopupView;

public abstract class PartShadowPopupView extends AttachPopupView {

    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected boolean alignLeft() {
        return false;
    }
}
