/*
 * Binds a recruitment listing row: the title, a status icon chosen by the subject status code, the
 * recruit group's name and salary with its unit, a creator and creation-time line, and a view
 * count. The info area and the operation area are registered as separate click targets, so the
 * host can tell which one was tapped.
 */
package com.quadenia.adapter.rv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadenia.R;
import com.quadenia.item.http.InfoModel;
import com.quadenia.utils.Constants;

import java.util.Locale;

/**
 * 招聘信息
 */
public class RecruitInfoAdapter extends BaseQuickAdapter<InfoModel.DataBean, BaseViewHolder> {
    public RecruitInfoAdapter() {
        super(R.layout.item_project_detail_2);
    }

    /**
     * The salary suffix is read from the QUADENIA_SALARYUNIT preferences, keyed by the unit
     * id as a string. A missing key gives an empty suffix, so salary 150 with an unknown unit
     * shows just "150". getRecruit_group() must be non-null.
     */
    @SuppressLint("StringFormatInvalid")
    @Override
    protected void convert(BaseViewHolder helper, InfoModel.DataBean item) {
        ((TextView)helper.getView(R.id.tv_title)).setText(item.getTitle());

        // Statuses 2 and 3 have their own icons; every other value, including 1 and 0, shows
        // info_status_1.
        switch (item.getSubject_status_ext()){
            case 2:
                ((ImageView)helper.getView(R.id.iv_status)).setImageResource(R.mipmap.info_status_2);
                break;

            case 3:
                ((ImageView)helper.getView(R.id.iv_status)).setImageResource(R.mipmap.info_status_3);
                break;
                default:
                    ((ImageView)helper.getView(R.id.iv_status)).setImageResource(R.mipmap.info_status_1);
        }
        ((TextView)helper.getView(R.id.tv_name)).setText(item.getRecruit_group().getGroup_name());
        ((TextView)helper.getView(R.id.tv_wage)).setText(String.format(Locale.getDefault(),"%d%s",
                item.getRecruit_group().getSalary(),
                SPUtils.getInstance(Constants.QUADENIA_SALARYUNIT, Context.MODE_PRIVATE).getString(
                        String.valueOf(item.getRecruit_group().getSalary_unit_ext()),"")));
        ((TextView)helper.getView(R.id.tv_created)).setText(String.format(Locale.getDefault(),"%s创建于%s",
                item.getCreator(),item.getCreated_at()));
        ((TextView)helper.getView(R.id.tv_pv)).setText(String.format(Locale.getDefault(),"浏览%d次",item.getBrowse_count()));


        // Taps on these two child views reach the adapter's OnItemChildClickListener, where the
        // view id tells the info area from the operation area.
        helper.addOnClickListener(R.id.clayout_info);
        helper.addOnClickListener(R.id.clayout_operation);
    }
}
