/*
 * Parcelable query set through setters. writeToParcel and the private constructor move its three
 * fields in the order date, group_id, seeker_id, and a reader relies on that order to rebuild it.
 */
package com.quadenia.item;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Query for one seeker's clock-in records on one day (yyyy-MM-dd) of a project.
 */
public class AttendanceDetail implements Parcelable {

    private String date;
    private int group_id;
    /**
     * Selects whose records are shown, together with group_id and date.
     */
    private int seeker_id;

    public AttendanceDetail() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    private AttendanceDetail(Parcel in) {
        date = in.readString();
        group_id = in.readInt();
        seeker_id = in.readInt();
    }

    /**
     * Rebuilds instances from a parcel. Any new field needs the same slot in writeToParcel and the
     * private constructor, or the ints after it shift.
     */
    public static final Creator<AttendanceDetail> CREATOR = new Creator<AttendanceDetail>() {
        @Override
        public AttendanceDetail createFromParcel(Parcel in) {
            return new AttendanceDetail(in);
        }

        @Override
        public AttendanceDetail[] newArray(int size) {
            return new AttendanceDetail[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeInt(group_id);
        dest.writeInt(seeker_id);
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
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
}
