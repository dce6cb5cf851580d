/*
 * Renders each InviteModel.DataBean as one invitation row showing who it was sent to and when.
 */
package com.quadenia.adapter.rv;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadenia.R;
import com.quadenia.item.http.InviteModel;

import java.util.Locale;

// 邀请
public class InviteAdapter extends BaseQuickAdapter<InviteModel.DataBean, BaseViewHolder> {
    public InviteAdapter() {
        super(R.layout.item_project_detail_4_2);
    }

    /**
     * Only the name gets the "发送给：" prefix; the creation time is shown as received, with no label.
     */
    @Override
    protected void convert(BaseViewHolder helper, InviteModel.DataBean item) {
        ((TextView) helper.getView(R.id.tv_to)).setText(String.format(Locale.getDefault(),
                "%s%s", "发送给：", item.getName()));
        ((TextView) helper.getView(R.id.tv_time)).setText(item.getCreated_at());
    }
}
