/*
 * Holds one page of resumes for the centre's tabs: data lists resume rows and page gives the final
 * page number. Each row is a resume summary keyed by cv_id, with the person's details and a hire
 * state. There are no setters, so unfilled fields keep their defaults, a null list or 0.
 */
package com.quadenia.item.http;

import java.util.List;

/**
 * One page of the resumes listed in the centre's resume tabs (all, interview, invite, hired). A
 * different shape from item.ResumeModel.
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
         * cv_id is an int, so a missing id reads as 0 rather than null.
         */
        private int cv_id;
        private String avatar;
        private String name;
        private int sex;
        private int age;
        private int edu_status;
        /**
         * hire_status is a numeric state whose meaning is not given in this class. Like the other
         * ints it reads 0 when absent, so a real 0 and a missing value look the same.
         */
        private int hire_status;
        private String created_at;

        public int getCv_id() {
            return cv_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public int getSex() {
            return sex;
        }

        public int getAge() {
            return age;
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
    }

    /**
     * last_page reads 0 when absent.
     */
    public static class PageBean {

        private int last_page;

        public int getLast_page() {
            return last_page;
        }
    }
}
