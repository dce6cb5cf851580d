/*
 * Holds the text of one child row. getItemType returns the adapter's level-one type, so the
 * multi-type adapter lays the row out under its group.
 */
package com.quadenia.item.rv;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quadenia.adapter.rv.HiredAttendanceAdapter;

/**
 * Child row of the hired attendance list: one date.
 */
public class HiredAttendanceLevel1 implements MultiItemEntity {

    private String info;

    @Override
    public int getItemType() {
        return HiredAttendanceAdapter.TYPE_LEVEL_1;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
