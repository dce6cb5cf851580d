/*
 * Carries a keyed entry with a display value and a selection flag that can be passed between
 * Android components as a Parcelable. The private Parcel constructor reads the fields back in the
 * order writeToParcel writes them. Equality and hashing rest on the key alone.
 */
package com.quadenia.item;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class SysDict implements Parcelable {

    private Integer key;
    private String value;
    private boolean selected;

    public SysDict() {
    }

    /**
     * Reads key, value, then the selection byte; this order must match writeToParcel or the fields
     * will be misread.
     */
    private SysDict(Parcel in) {
        key = in.readInt();
        value = in.readString();
        selected = in.readByte() != 0;
    }

    public static final Creator<SysDict> CREATOR = new Creator<SysDict>() {
        @Override
        public SysDict createFromParcel(Parcel in) {
            return new SysDict(in);
        }

        @Override
        public SysDict[] newArray(int size) {
            return new SysDict[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // key must be non-null here: writeInt takes an int, so the Integer is unboxed and a null
        // key throws NullPointerException.
        dest.writeInt(key);
        dest.writeString(value);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    public Integer getKey() {
        return key;
    }

    public void setKey(Integer key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SysDict sysDict = (SysDict) o;
        // Two entries with the same key are equal even if value or selected differ, so sets and
        // list lookups treat them as one.
        return Objects.equals(key, sysDict.key);
    }

    @Override
    public int hashCode() {
        return key != null ? key.hashCode() : 0;
    }
}
