package com.quadenia.adapter.rv;

import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quadenia.R;
import com.quadenia.item.SysDict;

/**
 * Shows SysDict values as selectable tags, where the item's selected flag picks the highlighted or
 * plain style.
 */
public class BonusAdapter extends BaseQuickAdapter<SysDict, BaseViewHolder> {

    public BonusAdapter() {
        super(R.layout.item_bonus);
    }

    @Override
    protected void convert(BaseViewHolder helper, SysDict item) {
        // Both branches set the background and the text colour. This keeps a recycled row from
        // showing the previous item's selection state.
        if (item.isSelected()) {
            ((ConstraintLayout) helper.getView(R.id.clayout_bonus))
                    .setBackgroundResource(R.drawable.shape_bonus_selected);
            ((TextView) helper.getView(R.id.tv_bonus)).setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            ((ConstraintLayout) helper.getView(R.id.clayout_bonus))
                    .setBackgroundResource(R.drawable.shape_bonus_normal);
            ((TextView) helper.getView(R.id.tv_bonus)).setTextColor(Color.parseColor("#312F2E"));
        }

        // The label comes from the dictionary entry's value, independent of the selection.
        helper.setText(R.id.tv_bonus, item.getValue());
    }
}
