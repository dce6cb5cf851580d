/*
 * Lists received resumes from ResumeModel.DataBean. Each row shows a circular Glide photo with
 * placeholder fallback, the name, a new marker, sex, age, student or graduated status and the
 * creation date. Every field is set on each bind, hidden states included, so reused rows carry
 * nothing over from earlier items.
 */
package com.quadenia.adapter.rv;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadenia.R;
import com.quadenia.item.ResumeModel;

import java.util.Locale;

// 简历管理
public class ManagerResumeAdapter extends BaseQuickAdapter<ResumeModel.DataBean, BaseViewHolder> {
    /**
     * Context for Glide.with when loading or clearing photos.
     */
    private Context mContext;

    public ManagerResumeAdapter(Context context) {
        super(R.layout.item_manager_resume);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ResumeModel.DataBean item) {
        // A non-null photo URL loads circle-cropped; if the load fails, the placeholder shows
        // instead.
        if (item.getCv_photo_url() != null) {
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.placeholder_icon);
            options.circleCrop();
            Glide.with(mContext).load(item.getCv_photo_url()).apply(options).into((ImageView) helper.getView(R.id.iv_icon));
        } else {
            // Cancelling first stops an earlier request from filling this reused view after the
            // placeholder is set.
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_icon));
            ((ImageView) helper.getView(R.id.iv_icon)).setImageResource(R.mipmap.placeholder_icon);
        }
        ((TextView) helper.getView(R.id.tv_name)).setText(item.getCv_name());
        // When the flag is false the marker is GONE, not just hidden, so it takes no space.
        if (item.isIs_new()) {
            ((ImageView) helper.getView(R.id.iv_new)).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) helper.getView(R.id.iv_new)).setVisibility(View.GONE);
        }
        // Sex code 1 shows 男 and 2 shows 女; any other value, such as 0, shows 不限.
        switch (item.getCv_sex()) {
            case 1:
                ((TextView) helper.getView(R.id.tv_sex)).setText("男");
                break;
            case 2:
                ((TextView) helper.getView(R.id.tv_sex)).setText("女");
                break;
            default:
                ((TextView) helper.getView(R.id.tv_sex)).setText("不限");
        }
        ((TextView) helper.getView(R.id.tv_age)).setText(String.format(Locale.getDefault(), "%d岁", item.getCv_age()));
        // Only edu_status 1 shows 学生; every other value, including 0 or unknown codes, shows 已毕业.
        if (item.getEdu_status() == 1) {
            ((TextView) helper.getView(R.id.tv_occupation)).setText("学生");
        } else {
            ((TextView) helper.getView(R.id.tv_occupation)).setText("已毕业");
        }

        ((TextView) helper.getView(R.id.tv_date)).setText(item.getCreated_at());
    }
}
