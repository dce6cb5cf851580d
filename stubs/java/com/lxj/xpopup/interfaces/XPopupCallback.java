/** Stand-in for XPopup 1.x's XPopupCallback (not served for the support library). */
package com.lxj.xpopup.interfaces;

public interface XPopupCallback {
    void onShow();

    void onDismiss();
}
