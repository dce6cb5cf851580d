package com.quadenia.item;

import java.util.List;

/**
 * One page of the user's inbox (messages or feedback). read_at is "" while a message is unread.
 */
public class MessageModel {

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
        /**
         * 2 request to join the company, 3 invitation to join a company, else application notice.
         */
        private int type;
        private int notify_item_id;
        private String read_at;
        private String full_sender_avatar;
        private String created_at;
        private String notify_content;
        /**
         * Spelled as the backend sends it.
         */
        private String notfiy_title;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getNotify_item_id() {
            return notify_item_id;
        }

        public String getRead_at() {
            return read_at;
        }

        public void setRead_at(String read_at) {
            this.read_at = read_at;
        }

        public String getFull_sender_avatar() {
            return full_sender_avatar;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getNotify_content() {
            return notify_content;
        }

        public String getNotfiy_title() {
            return notfiy_title;
        }
    }

    public static class PageBean {

        private int last_page;

        public int getLast_page() {
            return last_page;
        }
    }
}
