package com.quadenia.item.rv;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quadenia.adapter.rv.HiredAttendanceAdapter;

/**
 * Group row of the hired attendance list: a title, its statistics and unit, and the dates as
 * expandable child rows. The first group has no children to expand.
 */
public class HiredAttendanceLevel0 extends AbstractExpandableItem<HiredAttendanceLevel1>
        implements MultiItemEntity {

    private String title;
    private String statistics;
    private String unit;
    private boolean first;

    @Override
    public int getItemType() {
        return HiredAttendanceAdapter.TYPE_LEVEL_0;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatistics() {
        return statistics;
    }

    public void setStatistics(String statistics) {
        this.statistics = statistics;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }
}
