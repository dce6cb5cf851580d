package com.quadenia.adapter.rv;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadenia.R;
import com.quadenia.item.http.NotificationDetailToModel;

/**
 * Lists one entry per seeker, showing that seeker's name and phone number in the item_who_show
 * layout.
 */
public class DetailNotificationAdapter
        extends BaseQuickAdapter<NotificationDetailToModel.DataBean, BaseViewHolder> {

    public DetailNotificationAdapter() {
        super(R.layout.item_who_show);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotificationDetailToModel.DataBean item) {
        // The name and phone are set as given, with no null check or formatting.
        TextView nameTextView = (TextView) helper.getView(R.id.tv_name);
        nameTextView.setText(item.getSeeker_name());

        TextView phoneTextView = (TextView) helper.getView(R.id.tv_phone);
        phoneTextView.setText(item.getSeeker_phone());
    }
}
