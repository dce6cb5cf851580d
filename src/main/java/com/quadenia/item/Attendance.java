/*
 * Parcelable query filled through setters. writeToParcel and the private constructor carry its
 * four fields in one fixed order: title, date, type, group_id.
 */
package com.quadenia.item;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Query for one day's attendance list of a project. type: 1 attendance, 2 late, 3 early leave;
 * date is yyyy-MM-dd.
 */
public class Attendance implements Parcelable {

    private String title;
    private String date;
    /**
     * Holds 1, 2 or 3 as in the class comment; nothing here checks the range, so other values pass
     * through the parcel unchanged.
     */
    private int type;
    private int group_id;

    public Attendance() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    private Attendance(Parcel in) {
        title = in.readString();
        date = in.readString();
        type = in.readInt();
        group_id = in.readInt();
    }

    /**
     * Android uses this to rebuild instances. A new field must be written and read at the same
     * position in both writeToParcel and the private constructor, or every later field reads the
     * wrong bytes.
     */
    public static final Creator<Attendance> CREATOR = new Creator<Attendance>() {
        @Override
        public Attendance createFromParcel(Parcel in) {
            return new Attendance(in);
        }

        @Override
        public Attendance[] newArray(int size) {
            return new Attendance[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because only strings and ints are written, no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(date);
        dest.writeInt(type);
        dest.writeInt(group_id);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }
}
