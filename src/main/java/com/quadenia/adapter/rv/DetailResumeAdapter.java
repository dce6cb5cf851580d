/*
 * Binds resume entries to rows in a project detail list. Each row shows the applicant's avatar,
 * name, a "new" badge, sex, age, study status, creation date and the title of the position applied
 * for. A hire-status label is coloured orange for pending and invited, green for hired and red for
 * refused. Every branch writes its view, so recycled rows carry over nothing from earlier items.
 */
package com.quadenia.adapter.rv;

import android.content.Context;
import android.graphics.Color;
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

public class DetailResumeAdapter extends BaseQuickAdapter<ResumeModel.DataBean, BaseViewHolder> {
    private Context mContext;

    public DetailResumeAdapter(Context context) {
        super(R.layout.item_project_detail_3);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ResumeModel.DataBean item) {
        // A non-null photo URL loads circle-cropped, with the placeholder shown on error. A null
        // URL first clears any pending Glide request on this view, then sets the placeholder
        // directly.
        if (item.getCv_photo_url() != null) {
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.placeholder_icon);
            options.circleCrop();
            Glide.with(mContext).load(item.getCv_photo_url()).apply(options)
                 .into((ImageView) helper.getView(R.id.iv_icon));
        } else {
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_icon));
            ((ImageView) helper.getView(R.id.iv_icon)).setImageResource(
                    R.mipmap.placeholder_icon);
        }
        TextView nameTextView = helper.getView(R.id.tv_name);
        nameTextView.setText(item.getCv_name());

        // The badge is shown only when is_new is true. GONE removes its space from the row.
        if (item.isIs_new()) {
            ((ImageView) helper.getView(R.id.iv_new)).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) helper.getView(R.id.iv_new)).setVisibility(View.GONE);
        }

        // Sex code 1 shows 男 and 2 shows 女. Every other value, including 0, shows 不限.
        switch (item.getCv_sex()) {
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
        // %d needs an integral age. For example, 20 becomes "20岁".
        ageTextView.setText(String.format(Locale.getDefault(), "%d岁", item.getCv_age()));

        // Only edu_status 1 counts as a student. Any other value is shown as graduated.
        if (item.getEdu_status() == 1) {
            TextView studentTextView = helper.getView(R.id.tv_occupation);
            studentTextView.setText("学生");
        } else {
            TextView afterTextView = helper.getView(R.id.tv_occupation);
            afterTextView.setText("已毕业");
        }

        TextView dateTextView = helper.getView(R.id.tv_date);
        dateTextView.setText(item.getCreated_at());

        TextView jobnameTextView = helper.getView(R.id.tv_jobname);
        // Each item must carry a position object, because getPosition() is dereferenced without a
        // check.
        jobnameTextView.setText(item.getPosition().getPosition_title());

        String interview_status = null;
        // Codes 1 to 3 use orange, 4 uses green, and 6 and 7 use red. Code 5 and any unlisted code
        // reach the default branch.
        switch (item.getHire_status()) {
            case 1:
                interview_status = "未处理";
                TextView noneTextView = helper.getView(R.id.tv_type);
                noneTextView.setText(interview_status);
                noneTextView.setTextColor(Color.parseColor("#F08300"));
                break;
            case 2:
                interview_status = "面试邀请";
                TextView rotateTextView = helper.getView(R.id.tv_type);
                rotateTextView.setText(interview_status);
                rotateTextView.setTextColor(Color.parseColor("#F08300"));
                break;
            case 3:
                interview_status = "兼职邀请";
                TextView scheduleTextView = helper.getView(R.id.tv_type);
                scheduleTextView.setText(interview_status);
                scheduleTextView.setTextColor(Color.parseColor("#F08300"));
                break;
            case 4:
                interview_status = "已雇佣";
                TextView doneTextView = helper.getView(R.id.tv_type);
                doneTextView.setText(interview_status);
                doneTextView.setTextColor(Color.parseColor("#55DC82"));
                break;
            case 6:
                interview_status = "面试拒绝";
                TextView cancelInterTextView = helper.getView(R.id.tv_type);
                cancelInterTextView.setText(interview_status);
                cancelInterTextView.setTextColor(Color.parseColor("#F34242"));
                break;
            case 7:
                interview_status = "兼职拒绝";
                TextView cancelJobTextView = helper.getView(R.id.tv_type);
                cancelJobTextView.setText(interview_status);
                cancelJobTextView.setTextColor(Color.parseColor("#F34242"));
                break;
            // Writes an empty label in white, which overwrites any status a recycled row was
            // showing.
            default:
                interview_status = "";
                TextView noTextView = helper.getView(R.id.tv_type);
                noTextView.setText(interview_status);
                noTextView.setTextColor(Color.parseColor("#FFFFFF"));
                break;
        }
    }
}
