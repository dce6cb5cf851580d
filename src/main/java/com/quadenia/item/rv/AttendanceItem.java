/*
 * Holds a single selection flag; as a boxed Boolean it starts out null.
 */
package com.quadenia.item.rv;

public class AttendanceItem {
    private Boolean isSelected;

    public Boolean getSelected() {
        return isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }
}
