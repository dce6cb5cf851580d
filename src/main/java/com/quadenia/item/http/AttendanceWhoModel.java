package com.quadenia.item.http;

/**
 * A current employee of a project, as a notification recipient.
 */
public class AttendanceWhoModel {

    private int seeker_id;
    private String seeker_name;
    private String seeker_phone;

    public int getSeeker_id() {
        return seeker_id;
    }

    public String getSeeker_name() {
        return seeker_name;
    }

    public String getSeeker_phone() {
        return seeker_phone;
    }
}
