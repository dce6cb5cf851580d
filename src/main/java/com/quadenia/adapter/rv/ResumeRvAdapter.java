/*
 * Binds a resume list row: a circle-cropped avatar loaded through Glide, the name, a sex label,
 * the age, a student or graduated label, the creation date, and a hire-status tag whose text and
 * color depend on the status code. The context passed in is kept only to scope Glide requests.
 */
package com.quadenia.adapter.rv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadenia.R;
import com.quadenia.item.http.ResumeModel;

import java.util.Locale;

public class ResumeRvAdapter extends BaseQuickAdapter<ResumeModel.DataBean, BaseViewHolder> {

    private Context mContext;

    public ResumeRvAdapter(Context context) {
        super(R.layout.item_resume_list);
        this.mContext = context;
    }

    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    @Override
    protected void convert(BaseViewHolder helper, ResumeModel.DataBean item) {

        // For a null avatar, clearing the Glide request first stops a load started for an earlier
        // item in this recycled row from replacing the placeholder.
        if(item.getAvatar()!=null) {
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.placeholder_icon);
            options.circleCrop();

            Glide.with(mContext)
                    .load(item.getAvatar())
                    .apply(options)
                    .into((ImageView) helper.getView(R.id.iv_icon));
        }
        else {
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_icon));
            ((ImageView)helper.getView(R.id.iv_icon)).setImageResource(R.mipmap.placeholder_icon);
        }
        ((TextView)helper.getView(R.id.tv_name)).setText(item.getName());

        // Sex codes 1 and 2 have their own labels; every other code, including 0, shows "不限".
        switch (item.getSex()){
            case 1:
                ((TextView)helper.getView(R.id.tv_sex)).setText("男");
                break;
            case 2:
                ((TextView)helper.getView(R.id.tv_sex)).setText("女");
                break;
                default:
                    ((TextView)helper.getView(R.id.tv_sex)).setText("不限");
        }

        ((TextView)helper.getView(R.id.tv_age)).setText(String.format(Locale.getDefault(),"%d岁",item.getAge()));

        // Only education status 1 is labelled as a student; every other value, including 0, shows
        // as graduated.
        if (item.getEdu_status() == 1)
            ((TextView)helper.getView(R.id.tv_occupation)).setText("学生");
        else
            ((TextView)helper.getView(R.id.tv_occupation)).setText("已毕业");
        ((TextView)helper.getView(R.id.tv_date)).setText(item.getCreated_at());
        // Statuses 2 and 3 share one tag color and 4 has another. Any other status writes empty
        // text and still sets a color, so a recycled row never keeps the previous tag's color.
        switch(item.getHire_status()){
            case 2:
                ((TextView)helper.getView(R.id.tv_type)).setText("面试邀请");
                ((TextView)helper.getView(R.id.tv_type)).setTextColor(Color.parseColor("#F08300"));
                break;
            case 3:
                ((TextView)helper.getView(R.id.tv_type)).setText("兼职邀请");
                ((TextView)helper.getView(R.id.tv_type)).setTextColor(Color.parseColor("#F08300"));
                break;
            case 4:
                ((TextView)helper.getView(R.id.tv_type)).setText("已雇佣");
                ((TextView)helper.getView(R.id.tv_type)).setTextColor(Color.parseColor("#55DC82"));
                break;
                default:
                    ((TextView)helper.getView(R.id.tv_type)).setText("");
                    ((TextView)helper.getView(R.id.tv_type)).setTextColor(Color.parseColor("#FFFFFF"));
        }
    }
}
