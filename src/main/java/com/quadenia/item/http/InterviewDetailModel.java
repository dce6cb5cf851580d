/*
 * Serializable record of an interview: date, time, address, note, creation time and receiver name
 * as strings, plus a nested PositionBean. The fields are independent and are set only through
 * setters; no parsing or validation happens.
 */
package com.quadenia.item.http;

import java.io.Serializable;

public class InterviewDetailModel implements Serializable{

    /**
     * Fixed stream version id; changing it breaks reading of instances serialized earlier.
     */
    private static final long serialVersionUID = 8866515927273336975L;

    /**
     * Date and time are held in separate strings. Combining or comparing them is left to callers,
     * and either may be null.
     */
    private String interview_date;
    private String interview_time;
    private String interview_addr;
    private String interview_note;
    private String created_at;
    private String receiver_name;
    /**
     * Null until set. It must hold this class's own nested PositionBean, which is a different type
     * from the same-named classes in the other models.
     */
    private PositionBean position;

    public String getReceiver_name() {
        return receiver_name;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public PositionBean getPosition() {
        return position;
    }

    public void setPosition(PositionBean position) {
        this.position = position;
    }

    public String getInterview_date() {
        return interview_date;
    }

    public void setInterview_date(String interview_date) {
        this.interview_date = interview_date;
    }

    public String getInterview_time() {
        return interview_time;
    }

    public void setInterview_time(String interview_time) {
        this.interview_time = interview_time;
    }

    public String getInterview_addr() {
        return interview_addr;
    }

    public void setInterview_addr(String interview_addr) {
        this.interview_addr = interview_addr;
    }

    public String getInterview_note() {
        return interview_note;
    }

    public void setInterview_note(String interview_note) {
        this.interview_note = interview_note;
    }

    /**
     * The nested type must be Serializable, because writing the outer object also writes this one.
     */
    public static class PositionBean implements Serializable{

        private static final long serialVersionUID = -3157766260057781415L;

        private int position_id;
        /**
         * The parent id is a plain int defaulting to 0; nothing here checks that it names an
         * existing position.
         */
        private int position_parent_id;
        private String position_title;

        public int getPosition_id() {
            return position_id;
        }

        public void setPosition_id(int position_id) {
            this.position_id = position_id;
        }

        public int getPosition_parent_id() {
            return position_parent_id;
        }

        public void setPosition_parent_id(int position_parent_id) {
            this.position_parent_id = position_parent_id;
        }

        public String getPosition_title() {
            return position_title;
        }

        public void setPosition_title(String position_title) {
            this.position_title = position_title;
        }
    }
}
