/*
 * Binds attendance entries to rows showing a round avatar, name, sex icon and age. Child views are
 * registered for clicks so that the adapter's owner can react to taps on individual parts of a
 * row.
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
import com.quadenia.item.http.AttendanceModel;

import java.util.Locale;

public class AttendanceAdapter
        extends BaseQuickAdapter<AttendanceModel.DataBean, BaseViewHolder> {
    private Context mContext;

    public AttendanceAdapter(Context context) {
        super(R.layout.item_attendance);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AttendanceModel.DataBean item) {
        // Registered on every bind so the owner's item-child click listener receives taps on the
        // phone icon, avatar, name, sex icon, age and the blank area.
        helper.addOnClickListener(R.id.iv_phone);
        helper.addOnClickListener(R.id.iv_icon);
        helper.addOnClickListener(R.id.tv_name);
        helper.addOnClickListener(R.id.iv_sex);
        helper.addOnClickListener(R.id.tv_age);
        helper.addOnClickListener(R.id.view_blank);

        // A non-null URL loads through Glide, circle-cropped, with the placeholder shown on error.
        if (item.getAvatar_url() != null) {
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.placeholder_icon);
            options.circleCrop();
            Glide.with(mContext).load(item.getAvatar_url()).apply(options)
                 .into((ImageView) helper.getView(R.id.iv_icon));
        } else {
            // Clearing first cancels any load still pending for this recycled view, so an earlier
            // row's avatar cannot arrive after the placeholder is set.
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_icon));
            ((ImageView) helper.getView(R.id.iv_icon)).setImageResource(
                    R.mipmap.placeholder_icon);
        }
        TextView nameTextView = helper.getView(R.id.tv_name);
        nameTextView.setText(item.getUser_name());

        // Sex code 1 shows the male icon and 2 the female icon. Any other value hides the icon
        // with GONE, which also frees its space.
        switch (item.getUser_sex()) {
            case 1:
                ((ImageView) helper.getView(R.id.iv_sex)).setImageResource(
                        R.mipmap.placeholder_male);
                ((ImageView) helper.getView(R.id.iv_sex)).setVisibility(View.VISIBLE);
                break;
            case 2:
                ((ImageView) helper.getView(R.id.iv_sex)).setImageResource(
                        R.mipmap.placeholder_female);
                ((ImageView) helper.getView(R.id.iv_sex)).setVisibility(View.VISIBLE);
                break;
            default:
                ((ImageView) helper.getView(R.id.iv_sex)).setVisibility(View.GONE);
        }

        TextView ageTextView = helper.getView(R.id.tv_age);
        // Using %s accepts whatever type the age has. For example, an age of 25 becomes "25岁".
        ageTextView.setText(String.format(Locale.getDefault(), "%s岁", item.getUser_age()));
    }
}
