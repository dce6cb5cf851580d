/*
 * Holds one page of announcements, each row with an id, title, content and creation time.
 * page.last_page gives the final page and reads 0 when absent.
 */
package com.quadenia.item.http;

import java.util.List;

/**
 * One page of a project's announcements.
 */
public class NotificationModel {

    private List<DataBean> data;
    private PageBean page;

    public List<DataBean> getData() {
        return data;
    }

    public PageBean getPage() {
        return page;
    }

    public static class DataBean {

        private int id;
        private String msg_title;
        /**
         * Each row already carries the full content text, but it has no send_time, which only the
         * detail model holds.
         */
        private String msg_content;
        private String created_at;

        public int getId() {
            return id;
        }

        public String getMsg_title() {
            return msg_title;
        }

        public String getMsg_content() {
            return msg_content;
        }

        public String getCreated_at() {
            return created_at;
        }
    }

    public static class PageBean {

        private int last_page;

        public int getLast_page() {
            return last_page;
        }
    }
}
