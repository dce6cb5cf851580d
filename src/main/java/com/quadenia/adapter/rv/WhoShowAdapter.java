/*
 * Shows attendance candidates read-only, one row per item with the seeker's name and phone.
 */
package com.quadenia.adapter.rv;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadenia.R;
import com.quadenia.item.rv.AttendanceWhoStatusItem;

public class WhoShowAdapter extends BaseQuickAdapter<AttendanceWhoStatusItem, BaseViewHolder> {
    public WhoShowAdapter() {
        super(R.layout.item_who_show);
        notifyDataSetChanged();
    }

    /**
     * No selection icon is bound here; both texts go to their views as they are.
     */
    @Override
    protected void convert(BaseViewHolder helper, AttendanceWhoStatusItem item) {
        ((TextView)helper.getView(R.id.tv_name)).setText(item.getSeeker_name());
        ((TextView)helper.getView(R.id.tv_phone)).setText(item.getSeeker_phone());
    }
}
