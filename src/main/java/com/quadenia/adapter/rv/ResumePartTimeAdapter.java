/*
 * Shows each part-time history entry of a resume as one item_resume_parttime row whose only bound
 * text is the entry's title; the adapter keeps no state of its own.
 */
package com.quadenia.adapter.rv;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadenia.R;
import com.quadenia.item.http.ResumeDetailModel;

public class ResumePartTimeAdapter extends BaseQuickAdapter<ResumeDetailModel.VitaeHistoryBean, BaseViewHolder> {
    public ResumePartTimeAdapter() {
        super(R.layout.item_resume_parttime);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResumeDetailModel.VitaeHistoryBean item) {
        ((TextView)helper.getView(R.id.tv_info)).setText(item.getTitle());
    }
}
