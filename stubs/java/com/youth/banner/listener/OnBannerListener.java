/** Stand-in for youth Banner's OnBannerListener (not served for the support library). */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
