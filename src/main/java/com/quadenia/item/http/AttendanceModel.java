/*
 * Gson maps one page of the attendance list answer onto these read-only classes. data holds each
 * counted seeker's id, avatar, name, sex, age and phone, and page gives the last page number.
 */
package com.quadenia.item.http;

import java.util.List;

/**
 * One page of the seekers counted in a day's attendance (all, late or early leave).
 */
public class AttendanceModel {

    private List<DataBean> data;
    private PageBean page;

    public List<DataBean> getData() {
        return data;
    }

    public PageBean getPage() {
        return page;
    }

    public static class DataBean {

        /**
         * The id to put in an AttendanceDetail query for this seeker's records.
         */
        private int seeker_id;
        private String avatar_url;
        private String user_name;
        private int user_sex;
        /**
         * Kept as text, while sex is an int code.
         */
        private String user_age;
        private String user_phone;

        public int getSeeker_id() {
            return seeker_id;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public String getUser_name() {
            return user_name;
        }

        public int getUser_sex() {
            return user_sex;
        }

        public String getUser_age() {
            return user_age;
        }

        public String getUser_phone() {
            return user_phone;
        }
    }

    public static class PageBean {

        /**
         * Comparing the current page number with this tells whether another page can be requested.
         * It is 0 if absent.
         */
        private int last_page;

        public int getLast_page() {
            return last_page;
        }
    }
}
