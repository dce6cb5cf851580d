/*
 * Holds one page of interview invitations. Each row keeps an int id plus the invitee's name, the
 * interview time and address, and the creation time as strings. page.last_page gives the final
 * page and reads 0 if absent.
 */
package com.quadenia.item.http;

import java.util.List;

/**
 * One page of a project's interview invitations.
 */
public class InterviewModel {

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
        private String receiver_name;
        /**
         * Time and address arrive as ready-made strings, so this class does no date parsing and no
         * address assembly.
         */
        private String interview_time;
        private String interview_addr;
        private String created_at;

        public int getId() {
            return id;
        }

        public String getReceiver_name() {
            return receiver_name;
        }

        public String getInterview_time() {
            return interview_time;
        }

        public String getInterview_addr() {
            return interview_addr;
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
