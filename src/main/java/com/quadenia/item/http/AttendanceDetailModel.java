/*
 * Serializable holder for one person's details plus a list of clock records, built from two static
 * nested classes. Each nested class is Serializable too, because Java serialization writes the
 * whole object graph and throws NotSerializableException on any member that is not. Every instance
 * field is set through its own setter; nothing is validated or derived.
 */
package com.quadenia.item.http;

import java.io.Serializable;
import java.util.List;

public class AttendanceDetailModel implements Serializable{

    /**
     * The fixed serialVersionUID keeps already-serialized instances readable after compatible
     * edits; changing it makes old streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 6619114996883376966L;

    private SeekerInfoBean seeker_info;
    /**
     * Null until set. The list implementation stored here must itself be Serializable, as
     * ArrayList is, or serializing this model fails.
     */
    private List<ClockRecordBean> clock_record;

    public SeekerInfoBean getSeeker_info() {
        return seeker_info;
    }

    public void setSeeker_info(SeekerInfoBean seeker_info) {
        this.seeker_info = seeker_info;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this model.
     */
    public List<ClockRecordBean> getClock_record() {
        return clock_record;
    }

    public void setClock_record(List<ClockRecordBean> clock_record) {
        this.clock_record = clock_record;
    }

    public static class SeekerInfoBean implements Serializable{

        private static final long serialVersionUID = -3749491789517788781L;

        /**
         * Numeric fields default to 0 when never set, so 0 cannot be told apart from a missing
         * value.
         */
        private int seeker_id;
        private String user_phone;
        private String user_name;
        private int user_sex;
        private int user_age;
        private String avatar_url;

        public int getSeeker_id() {
            return seeker_id;
        }

        public void setSeeker_id(int seeker_id) {
            this.seeker_id = seeker_id;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public void setUser_phone(String user_phone) {
            this.user_phone = user_phone;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public int getUser_sex() {
            return user_sex;
        }

        public void setUser_sex(int user_sex) {
            this.user_sex = user_sex;
        }

        public int getUser_age() {
            return user_age;
        }

        public void setUser_age(int user_age) {
            this.user_age = user_age;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }
    }

    public static class ClockRecordBean implements Serializable{

        private static final long serialVersionUID = 7188498847345925797L;

        private int clock_id;
        /**
         * The time is kept as unparsed text, and no format is checked.
         */
        private String clock_time;
        private String clock_address;
        /**
         * Raw int codes; any value is accepted.
         */
        private int clock_status;
        private int clock_type;

        public int getClock_id() {
            return clock_id;
        }

        public void setClock_id(int clock_id) {
            this.clock_id = clock_id;
        }

        public String getClock_time() {
            return clock_time;
        }

        public void setClock_time(String clock_time) {
            this.clock_time = clock_time;
        }

        public String getClock_address() {
            return clock_address;
        }

        public void setClock_address(String clock_address) {
            this.clock_address = clock_address;
        }

        public int getClock_status() {
            return clock_status;
        }

        public void setClock_status(int clock_status) {
            this.clock_status = clock_status;
        }

        public int getClock_type() {
            return clock_type;
        }

        public void setClock_type(int clock_type) {
            this.clock_type = clock_type;
        }
    }
}
