/** Stand-in for XPopup 1.x's SimpleCallback (not served for the support library): empty XPopupCallback. */
package com.lxj.xpopup.interfaces;

public class SimpleCallback implements XPopupCallback {
    @Override
    public void onShow() {
    }

    @Override
    public void onDismiss() {
    }
}
