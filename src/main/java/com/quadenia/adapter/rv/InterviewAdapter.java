/*
 * Renders each InterviewModel.DataBean as one sent-interview row: the receiver and send time, each
 * with a label prefix, and the interview time and address unchanged.
 */
package com.quadenia.adapter.rv;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadenia.R;
import com.quadenia.item.http.InterviewModel;

import java.util.Locale;

// 面试
public class InterviewAdapter extends BaseQuickAdapter<InterviewModel.DataBean, BaseViewHolder> {
    public InterviewAdapter() {
        super(R.layout.item_project_detail_4_3);
    }

    /**
     * Plain %s formatting joins each prefix to its value, so a null receiver or creation time
     * shows as the text "null" after the label instead of throwing.
     */
    @Override
    protected void convert(BaseViewHolder helper, InterviewModel.DataBean item) {
        ((TextView) helper.getView(R.id.tv_to)).setText(String.format(Locale.getDefault(),
                "%s%s", "发送给：", item.getReceiver_name()));
        ((TextView) helper.getView(R.id.tv_time)).setText(String.format(Locale.getDefault(),
                "%s%s", "发送于：", item.getCreated_at()));
        ((TextView) helper.getView(R.id.tv_interviewtime)).setText(item.getInterview_time());
        ((TextView) helper.getView(R.id.tv_address)).setText(item.getInterview_addr());
    }
}
