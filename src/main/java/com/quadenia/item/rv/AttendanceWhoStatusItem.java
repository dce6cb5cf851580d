/*
 * Carries one seeker's id, name, phone and selection flag, and implements Parcelable so that
 * Android can flatten it into a Parcel and rebuild it. writeToParcel and the private Parcel
 * constructor must handle the four fields in the same order and with the same types. The flag
 * travels as a single byte, 1 for true and 0 for false. CREATOR is the static hook Android looks
 * up to recreate instances and arrays.
 */
package com.quadenia.item.rv;

import android.os.Parcel;
import android.os.Parcelable;

public class AttendanceWhoStatusItem implements Parcelable {

    private int seeker_id;
    private String seeker_name;
    private String seeker_phone;
    private boolean isSelected;

    public AttendanceWhoStatusItem() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; any nonzero byte becomes
     * true.
     */
    private AttendanceWhoStatusItem(Parcel in) {
        seeker_id = in.readInt();
        seeker_name = in.readString();
        seeker_phone = in.readString();
        isSelected = in.readByte() != 0;
    }

    public static final Creator<AttendanceWhoStatusItem> CREATOR = new Creator<AttendanceWhoStatusItem>() {
        @Override
        public AttendanceWhoStatusItem createFromParcel(Parcel in) {
            return new AttendanceWhoStatusItem(in);
        }

        @Override
        public AttendanceWhoStatusItem[] newArray(int size) {
            return new AttendanceWhoStatusItem[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(seeker_id);
        parcel.writeString(seeker_name);
        parcel.writeString(seeker_phone);
        parcel.writeByte((byte) (isSelected ? 1 : 0));
    }

    public int getSeeker_id() {
        return seeker_id;
    }

    public void setSeeker_id(int seeker_id) {
        this.seeker_id = seeker_id;
    }

    public String getSeeker_name() {
        return seeker_name;
    }

    public void setSeeker_name(String seeker_name) {
        this.seeker_name = seeker_name;
    }

    public String getSeeker_phone() {
        return seeker_phone;
    }

    public void setSeeker_phone(String seeker_phone) {
        this.seeker_phone = seeker_phone;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
