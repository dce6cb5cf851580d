/*
 * Binds each IndvInfoModel.DataBean to one position card from item_project_detail_2. convert picks
 * a status icon from card_status, then fills the title, position name, salary with its unit,
 * creator and creation time, and browse count. It registers two tap regions so the host receives
 * taps through the adapter's child-click callback. The unit text comes from the
 * QUADENIA_SALARYUNIT SharedPreferences file; if that file lacks the key, only the number shows.
 */
package com.quadenia.adapter.rv;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadenia.R;
import com.quadenia.item.http.IndvInfoModel;
import com.quadenia.utils.Constants;

import java.util.Locale;

// 职位卡片
public class IndvInfoAdapter extends BaseQuickAdapter<IndvInfoModel.DataBean, BaseViewHolder> {
    public IndvInfoAdapter() {
        super(R.layout.item_project_detail_2);
    }

    /**
     * Salary is the number followed by the text stored under the salary_unit code as a string key:
     * salary 150 with unit 1 reads key "1" and shows 150 plus that text, or just 150 if the key is
     * missing.
     */
    @Override
    protected void convert(BaseViewHolder helper, IndvInfoModel.DataBean item) {
        ((TextView) helper.getView(R.id.tv_title)).setText(item.getCard_title());
        // Statuses 2 and 3 get their own icons; any other value, such as 0 or an unknown code,
        // falls back to info_status_1.
        switch (item.getCard_status()) {
            case 2:
                ((ImageView) helper.getView(R.id.iv_status)).setImageResource(R.mipmap.info_status_2);
                break;
            case 3:
                ((ImageView) helper.getView(R.id.iv_status)).setImageResource(R.mipmap.info_status_3);
                break;
            default:
                ((ImageView) helper.getView(R.id.iv_status)).setImageResource(R.mipmap.info_status_1);
                break;
        }
        ((TextView) helper.getView(R.id.tv_name)).setText(item.getPosition_name());
        ((TextView) helper.getView(R.id.tv_wage)).setText(String.format(Locale.getDefault(), "%d%s",
                item.getSalary(), SPUtils.getInstance(Constants.QUADENIA_SALARYUNIT, Context.MODE_PRIVATE)
                        .getString(String.valueOf(item.getSalary_unit()), "")));
        ((TextView) helper.getView(R.id.tv_created)).setText(String.format(Locale.getDefault(), "%s创建于%s",
                item.getRelease_name(), item.getReleased_at()));
        ((TextView) helper.getView(R.id.tv_pv)).setText(String.format(Locale.getDefault(), "浏览%d次", item.getBrowse_count()));

        // These are the card's only tap regions; the host tells them apart by view id.
        helper.addOnClickListener(R.id.clayout_info);
        helper.addOnClickListener(R.id.clayout_operation);
    }
}
