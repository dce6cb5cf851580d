/*
 * Parcelable description of a job post within a project, set through setters and carried to the
 * post screen. Five fields travel in the fixed order group_id, group_name, subject_id,
 * subject_status_ext, title, and both writeToParcel and the private constructor use that order.
 */
package com.quadenia.item;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A job post to create or edit within a project. subject_id -1 means a new post.
 */
public class Info implements Parcelable {

    private int group_id;
    private String group_name;
    /**
     * -1 marks a new post. Any other value is the id of the post being edited.
     */
    private int subject_id;
    /**
     * Has a setter but no getter. It still goes through the parcel, so a receiver rebuilds it even
     * though nothing here reads it back.
     */
    private int subject_status_ext;
    private String title;

    public Info() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    private Info(Parcel in) {
        group_id = in.readInt();
        group_name = in.readString();
        subject_id = in.readInt();
        subject_status_ext = in.readInt();
        title = in.readString();
    }

    /**
     * Rebuilds instances. A field added to only one of writeToParcel or the constructor misaligns
     * all later reads.
     */
    public static final Creator<Info> CREATOR = new Creator<Info>() {
        @Override
        public Info createFromParcel(Parcel in) {
            return new Info(in);
        }

        @Override
        public Info[] newArray(int size) {
            return new Info[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(group_id);
        dest.writeString(group_name);
        dest.writeInt(subject_id);
        dest.writeInt(subject_status_ext);
        dest.writeString(title);
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public void setSubject_status_ext(int subject_status_ext) {
        this.subject_status_ext = subject_status_ext;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
