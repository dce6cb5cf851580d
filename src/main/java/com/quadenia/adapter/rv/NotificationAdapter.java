/*
 * Fills an item_project_detail_6 row with a notification's title, content and creation date,
 * passing each value to its TextView as it is.
 */
package com.quadenia.adapter.rv;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadenia.R;
import com.quadenia.item.http.NotificationModel;

public class NotificationAdapter extends BaseQuickAdapter<NotificationModel.DataBean, BaseViewHolder> {
    /**
     * Every row uses the same layout, and no context is kept because nothing here loads images.
     */
    public NotificationAdapter() {
        super(R.layout.item_project_detail_6);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotificationModel.DataBean item) {

        ((TextView)helper.getView(R.id.tv_title)).setText(item.getMsg_title());
        ((TextView)helper.getView(R.id.tv_content)).setText(item.getMsg_content());
        ((TextView)helper.getView(R.id.tv_date)).setText(item.getCreated_at());
    }
}
