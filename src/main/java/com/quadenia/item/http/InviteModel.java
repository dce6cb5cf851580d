/*
 * Holds one page of hire invitations, each row only an id, the invitee's name and the creation
 * time. page.last_page marks the final page and reads 0 when absent, while data stays null when
 * nothing filled it.
 */
package com.quadenia.item.http;

import java.util.List;

/**
 * One page of a project's hire invitations.
 */
public class InviteModel {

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
        private String name;
        private String created_at;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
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
