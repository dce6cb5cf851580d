/*
 * Shows each SysDict entry's value as a read-only benefit tag in item_bonus_show.
 */
package com.quadenia.adapter.rv;

import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadenia.R;
import com.quadenia.item.SysDict;

// 福利待遇
public class InfoDetailBonusAdapter extends BaseQuickAdapter<SysDict, BaseViewHolder> {
    public InfoDetailBonusAdapter() {
        super(R.layout.item_bonus_show);
    }

    @Override
    protected void convert(BaseViewHolder helper, SysDict item) {
        // Every tag gets the same normal background and dark text on each bind, so a reused view
        // keeps no other style.
        helper.setText(R.id.tv_bonus, item.getValue());
        ((ConstraintLayout) helper.getView(R.id.clayout_bonus)).setBackgroundResource(R.drawable.shape_bonus_normal);
        ((TextView) helper.getView(R.id.tv_bonus)).setTextColor(Color.parseColor("#312F2E"));
    }
}
