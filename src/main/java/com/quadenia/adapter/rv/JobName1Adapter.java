/*
 * First-level job-name list in which each JobNameItem's selected flag alone decides the row
 * highlight. convert only reads the flag, so the highlight changes after the flag is updated and
 * the row is bound again.
 */
package com.quadenia.adapter.rv;

import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadenia.R;
import com.quadenia.item.rv.JobNameItem;

// 职位名称1
public class JobName1Adapter extends BaseQuickAdapter<JobNameItem, BaseViewHolder> {
    public JobName1Adapter() {
        super(R.layout.item_jobname_1);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobNameItem item) {
        // Both branches set background and text colour, so a reused row drops the earlier item's
        // look: selected rows get a grey background with orange text, others white with dark text.
        if (item.isSelected()) {
            // 选中后变色
            ((ConstraintLayout) helper.getView(R.id.clayout_jobname_1)).setBackgroundColor(Color.parseColor("#F6F6F6"));
            ((TextView) helper.getView(R.id.tv_jobname_1)).setTextColor(Color.parseColor("#F08300"));
        } else {
            ((ConstraintLayout) helper.getView(R.id.clayout_jobname_1)).setBackgroundColor(Color.parseColor("#FFFFFF"));
            ((TextView) helper.getView(R.id.tv_jobname_1)).setTextColor(Color.parseColor("#312F2E"));
        }
        helper.setText(R.id.tv_jobname_1, item.getTitle());
    }
}
