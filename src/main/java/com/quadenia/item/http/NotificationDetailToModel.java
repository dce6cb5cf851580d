/*
 * Holds the recipients of one announcement, each with a name and a phone number. Unlike the
 * announcement list, it has no page field.
 */
package com.quadenia.item.http;

import java.util.List;

/**
 * The recipients of a project announcement.
 */
public class NotificationDetailToModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String seeker_name;
        private String seeker_phone;

        public String getSeeker_name() {
            return seeker_name;
        }

        public String getSeeker_phone() {
            return seeker_phone;
        }
    }
}
