/*
 * Parcelable carrier of three ids for one hired seeker. writeToParcel writes them in the order
 * group_id, seeker_id, emp_id, and the private constructor reads them back in that order.
 */
package com.quadenia.item;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Ids of one hired seeker in a project, for the hired detail screen.
 */
public class HiredParcel implements Parcelable {

    private int group_id;
    private int seeker_id;
    /**
     * Set separately from seeker_id, so the detail screen receives both ids for the same person.
     */
    private int emp_id;

    public HiredParcel() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    private HiredParcel(Parcel in) {
        group_id = in.readInt();
        seeker_id = in.readInt();
        emp_id = in.readInt();
    }

    /**
     * Rebuilds instances. A field added to one of writeToParcel or the constructor but not the
     * other shifts every int read after it.
     */
    public static final Creator<HiredParcel> CREATOR = new Creator<HiredParcel>() {
        @Override
        public HiredParcel createFromParcel(Parcel in) {
            return new HiredParcel(in);
        }

        @Override
        public HiredParcel[] newArray(int size) {
            return new HiredParcel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because only ints are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(group_id);
        dest.writeInt(seeker_id);
        dest.writeInt(emp_id);
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public int getSeeker_id() {
        return seeker_id;
    }

    public void setSeeker_id(int seeker_id) {
        this.seeker_id = seeker_id;
    }

    public int getEmp_id() {
        return emp_id;
    }

    public void setEmp_id(int emp_id) {
        this.emp_id = emp_id;
    }
}
