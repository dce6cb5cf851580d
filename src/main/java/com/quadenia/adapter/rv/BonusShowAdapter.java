package com.quadenia.adapter.rv;

import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadenia.R;
import com.quadenia.item.SysDict;

/**
 * Shows SysDict values as read-only tags, always in the plain unselected style used by the
 * selectable bonus list.
 */
public class BonusShowAdapter extends BaseQuickAdapter<SysDict, BaseViewHolder> {
    public BonusShowAdapter() {
        super(R.layout.item_bonus_show);
    }

    @Override
    protected void convert(BaseViewHolder helper, SysDict item) {

        // With a null item or a null value, nothing is written, and the row keeps whatever its
        // view already holds.
        if (item != null && item.getValue() != null) {
            helper.setText(R.id.tv_bonus, item.getValue());

            ((ConstraintLayout) helper.getView(R.id.clayout_bonus))
                    .setBackgroundResource(R.drawable.shape_bonus_normal);
            ((TextView) helper.getView(R.id.tv_bonus)).setTextColor(Color.parseColor("#312F2E"));
        }
    }
}
