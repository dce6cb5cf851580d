package com.quadenia.adapter.rv;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadenia.R;
import com.quadenia.item.http.HiredModel;

import java.util.Locale;

/**
 * Binds hired workers to rows showing a round avatar, name, sex, age and study status. It follows
 * the same display rules as the resume rows but reads from HiredModel.DataBean.
 */
public class HiredAdapter extends BaseQuickAdapter<HiredModel.DataBean, BaseViewHolder> {
    private Context mContext;

    public HiredAdapter(Context context) {
        super(R.layout.item_project_detail_4_1);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HiredModel.DataBean item) {
        // A non-null avatar loads circle-cropped, with the placeholder shown on error. Otherwise
        // any pending load on this recycled view is cleared before the placeholder is set, so a
        // late earlier image cannot replace it.
        if (item.getAvatar() != null) {
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.placeholder_icon);
            options.circleCrop();
            Glide.with(mContext).load(item.getAvatar()).apply(options)
                 .into((ImageView) helper.getView(R.id.iv_icon));
        } else {
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_icon));
            ((ImageView) helper.getView(R.id.iv_icon)).setImageResource(
                    R.mipmap.placeholder_icon);
        }

        TextView nameTextView = helper.getView(R.id.tv_name);
        nameTextView.setText(item.getName());

        // Sex code 1 maps to 男 and 2 to 女. Every other value shows 不限.
        switch (item.getSex()) {
            case 1:
                TextView manTextView = helper.getView(R.id.tv_sex);
                manTextView.setText("男");
                break;
            case 2:
                TextView womanTextView = helper.getView(R.id.tv_sex);
                womanTextView.setText("女");
                break;
            default:
                TextView anyTextView = helper.getView(R.id.tv_sex);
                anyTextView.setText("不限");
                break;
        }

        TextView ageTextView = helper.getView(R.id.tv_age);
        // The age is turned into text first, so any numeric type works. For example, 22 becomes
        // "22岁".
        ageTextView.setText(String.format(Locale.getDefault(), "%s%s", String.valueOf(item.getAge()), "岁"));

        // Only edu_status 1 is shown as a student. Every other value is shown as graduated.
        if (item.getEdu_status() == 1) {
            TextView studentTextView = helper.getView(R.id.tv_occupation);
            studentTextView.setText("学生");
        } else {
            TextView afterTextView = helper.getView(R.id.tv_occupation);
            afterTextView.setText("已毕业");
        }
    }
}
