/*
 * Lists attendance candidates, each with a radio-style icon that follows the item's selected flag
 * and the seeker's name.
 */
package com.quadenia.adapter.rv;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadenia.R;
import com.quadenia.item.rv.AttendanceWhoStatusItem;

public class WhoAdapter extends BaseQuickAdapter<AttendanceWhoStatusItem, BaseViewHolder> {
    public WhoAdapter() {
        super(R.layout.item_who);
    }

    @Override
    protected void convert(BaseViewHolder helper, AttendanceWhoStatusItem item) {
        // The icon is set in both branches, so a recycled row always matches its item. After a
        // selection changes, the adapter must be notified before the new state shows.
        if(item.isSelected())
            ((ImageView)helper.getView(R.id.iv_who)).setImageResource(R.mipmap.ic_rb_selected);
        else
            ((ImageView)helper.getView(R.id.iv_who)).setImageResource(R.mipmap.ic_rb_normal);

        ((TextView)helper.getView(R.id.tv_who)).setText(item.getSeeker_name());
    }
}
