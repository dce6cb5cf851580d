package com.quadenia.adapter.rv;

import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quadenia.R;
import com.quadenia.item.rv.HiredAttendanceLevel0;
import com.quadenia.item.rv.HiredAttendanceLevel1;

import java.util.List;

/**
 * Drives a two-level expandable attendance list. Header items show a title, a statistic with its
 * unit and an arrow that expands or collapses the rows beneath them. Child items show a single
 * date line. The adapter picks each row's layout from the item's getItemType value registered in
 * the constructor, and convert casts the item to the matching class.
 */
public class HiredAttendanceAdapter
        extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Item classes must return these exact values from getItemType. Any other value has no
     * registered layout and is skipped in convert.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public HiredAttendanceAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_hired_attendance_level0);
        addItemType(TYPE_LEVEL_1, R.layout.item_hired_attendance_level1);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case TYPE_LEVEL_0:
                final HiredAttendanceLevel0 level0 =
                        (HiredAttendanceLevel0) item;

                helper.setText(R.id.tv_title, level0.getTitle());
                helper.setText(R.id.tv_statistics, level0.getStatistics());
                helper.setText(R.id.tv_unit, level0.getUnit());
                // The header flagged as first has no arrow and so cannot be toggled from here.
                // Other headers show an up arrow when expanded and a down arrow when collapsed.
                if (level0.isFirst()) {
                    helper.getView(R.id.iv_more).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.iv_more).setVisibility(View.VISIBLE);
                    helper.setImageResource(R.id.iv_more,
                            level0.isExpanded() ? R.mipmap.ic_up_gray : R.mipmap.ic_down_gray);
                }

                // The listener is replaced on every bind, so it always refers to the item
                // currently shown in this holder.
                helper.getView(R.id.iv_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not at bind time, because expanding
                        // or collapsing other headers shifts adapter positions.
                        int pos = helper.getAdapterPosition();
                        // TAG is not declared here and comes from the base adapter.
                        Log.d(TAG, "Level 1 item pos: " + pos);
                        if (level0.isExpanded()) {
                            collapse(pos, false);
                        } else {
                            expand(pos, false);
                        }
                    }
                });
                break;


            case TYPE_LEVEL_1:
                // Child rows only set their date text and have no click handling of their own.
                final HiredAttendanceLevel1 level1 = (HiredAttendanceLevel1) item;
                helper.setText(R.id.tv_date, level1.getInfo());
                break;
            default:
                break;
        }
    }
}
