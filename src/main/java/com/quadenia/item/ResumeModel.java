/*
 * Gson maps one page of the resume list answer onto these read-only classes. data holds the page's
 * resumes, each with ids, personal details, statuses, a timestamp, a new flag and a nested
 * position, and page gives the last page number for paging.
 */
package com.quadenia.item;

import java.util.List;

/**
 * One page of resumes received by a project or by the company. A different shape from
 * item.http.ResumeModel.
 */
public class ResumeModel {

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
         * One resume carries two ids, cv_id and receive_id, and a caller picks whichever its
         * request needs.
         */
        private int cv_id;
        private int receive_id;
        private String cv_name;
        private int cv_age;
        private int cv_sex;
        private String cv_photo_url;
        /**
         * Integer codes for education and hiring as received. Their meanings are not set here.
         */
        private int edu_status;
        private int hire_status;
        private String created_at;
        /**
         * false when the answer leaves it out.
         */
        private boolean is_new;
        /**
         * Null when absent, so getPosition().getPosition_title() needs a null check first.
         */
        private PositionBean position;

        public int getCv_id() {
            return cv_id;
        }

        public int getReceive_id() {
            return receive_id;
        }

        public String getCv_name() {
            return cv_name;
        }

        public int getCv_age() {
            return cv_age;
        }

        public int getCv_sex() {
            return cv_sex;
        }

        public String getCv_photo_url() {
            return cv_photo_url;
        }

        public int getEdu_status() {
            return edu_status;
        }

        public int getHire_status() {
            return hire_status;
        }

        public String getCreated_at() {
            return created_at;
        }

        public boolean isIs_new() {
            return is_new;
        }

        public PositionBean getPosition() {
            return position;
        }
    }

    public static class PositionBean {

        private String position_title;

        public String getPosition_title() {
            return position_title;
        }
    }

    public static class PageBean {

        /**
         * Comparing the current page number with this tells whether more pages remain. It is 0 if
         * absent.
         */
        private int last_page;

        public int getLast_page() {
            return last_page;
        }
    }
}
