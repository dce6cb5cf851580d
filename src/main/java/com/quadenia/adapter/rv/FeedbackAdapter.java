package com.quadenia.adapter.rv;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadenia.R;
import com.quadenia.item.MessageModel;

import java.util.Locale;

/**
 * Shows feedback messages as a bracketed title above the message content.
 */
public class FeedbackAdapter extends BaseQuickAdapter<MessageModel.DataBean, BaseViewHolder> {
    public FeedbackAdapter() {
        super(R.layout.item_message_feedback);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageModel.DataBean item) {
        // A title such as "系统" is shown as "【系统】". When a field is null, its TextView keeps
        // whatever text it already had.
        if (item.getNotfiy_title() != null) {
            ((TextView) helper.getView(R.id.tv_title)).setText(
                    String.format(Locale.getDefault(), "【%s】", item.getNotfiy_title()));
        }
        if (item.getNotify_content() != null) {
            ((TextView) helper.getView(R.id.tv_content))
                    .setText(String.format(Locale.getDefault(), "%s", item.getNotify_content()));
        }
    }
}
