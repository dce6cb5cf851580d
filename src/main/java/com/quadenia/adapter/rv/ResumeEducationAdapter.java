/*
 * Fills a resume education row with the school, graduation date, major and experience text. The
 * date and the major are each shown only when non-empty, and the major icon appears only when both
 * are present.
 */
package com.quadenia.adapter.rv;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadenia.R;
import com.quadenia.item.http.ResumeDetailModel;

public class ResumeEducationAdapter extends BaseQuickAdapter<ResumeDetailModel.EduBean, BaseViewHolder> {
    public ResumeEducationAdapter() {
        super(R.layout.item_resume_education);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResumeDetailModel.EduBean item) {
        ((TextView)helper.getView(R.id.tv_name)).setText(item.getSchool());

        // An empty or null graduation date or major clears that view.
        if (item.getGraduate_date()!= null && !item.getGraduate_date().isEmpty())
            ((TextView)helper.getView(R.id.tv_date)).setText(item.getGraduate_date());
        else
            ((TextView)helper.getView(R.id.tv_date)).setText("");

        if (item.getMajor()!= null && !item.getMajor().isEmpty())
            ((TextView)helper.getView(R.id.tv_major)).setText(item.getMajor());
        else
            ((TextView)helper.getView(R.id.tv_major)).setText("");

        // When only one of the two is present, for example a date with a null major, the icon is
        // GONE while the date still shows.
        if (item.getGraduate_date()!= null && !item.getGraduate_date().isEmpty()&&
                item.getMajor()!= null && !item.getMajor().isEmpty())
            helper.getView(R.id.iv_major).setVisibility(View.VISIBLE);
        else
            helper.getView(R.id.iv_major).setVisibility(View.GONE);

        ((TextView)helper.getView(R.id.tv_content)).setText(item.getExperience());
    }
}
