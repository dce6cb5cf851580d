/*
 * Carries one job name between screens as a Parcelable. The Parcel constructor and writeToParcel
 * keep the same six-field order, so a new field must go in at the same position in both.
 */
package com.quadenia.item.rv;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A job name of the two-level job name picker (a group or one of its children), with its
 * selection state.
 */
public class JobNameItem implements Parcelable {

    /**
     * Boxed so that a missing id or parent id can stay null. That is why both travel through
     * readValue and writeValue, which record the type and accept null, instead of readInt.
     */
    private Integer id;
    private Integer parent_id;
    private String title;
    private int is_hot;
    private int order;
    private boolean selected;

    public JobNameItem() {
    }

    /**
     * Reads in the order writeToParcel writes; the ids may be null.
     */
    private JobNameItem(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        parent_id = (Integer) in.readValue(Integer.class.getClassLoader());
        title = in.readString();
        is_hot = in.readInt();
        order = in.readInt();
        // The boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        selected = in.readByte() != 0;
    }

    public static final Creator<JobNameItem> CREATOR = new Creator<JobNameItem>() {
        @Override
        public JobNameItem createFromParcel(Parcel in) {
            return new JobNameItem(in);
        }

        @Override
        public JobNameItem[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Parcelable contract expects.
            return new JobNameItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(parent_id);
        dest.writeString(title);
        dest.writeInt(is_hot);
        dest.writeInt(order);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getParent_id() {
        return parent_id;
    }

    public void setParent_id(Integer parent_id) {
        this.parent_id = parent_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
