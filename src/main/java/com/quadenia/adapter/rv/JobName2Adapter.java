/*
 * Second-level job-name list in which each JobNameItem's selected flag changes only the text
 * colour, never the background.
 */
package com.quadenia.adapter.rv;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadenia.R;
import com.quadenia.item.rv.JobNameItem;

// 职位名称2
public class JobName2Adapter extends BaseQuickAdapter<JobNameItem, BaseViewHolder> {
    public JobName2Adapter() {
        super(R.layout.item_jobname_2);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobNameItem item) {
        // The else branch restores dark text so a reused view does not keep the orange of a
        // selected item.
        if (item.isSelected()) {
            ((TextView) helper.getView(R.id.tv_jobname_2)).setTextColor(Color.parseColor("#F08300"));
        } else {
            ((TextView) helper.getView(R.id.tv_jobname_2)).setTextColor(Color.parseColor("#312F2E"));
        }
        helper.setText(R.id.tv_jobname_2, item.getTitle());
    }
}
