/*
 * Holds one page of the seekers hired in a project. data lists the rows and page carries
 * last_page. There are no setters, so fields keep their defaults (a null list, 0 for ints) unless
 * they are assigned from outside.
 */
package com.quadenia.item.http;

import java.util.List;

/**
 * One page of the seekers hired in a project.
 */
public class HiredModel {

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
         * Each row carries three ids: the project's group_id, the seeker_id and the emp_id. All
         * are primitive ints, so a missing one reads as 0 rather than null.
         */
        private int group_id;
        private int seeker_id;
        private int emp_id;
        private String avatar;
        private String name;
        private int sex;
        private int age;
        private int edu_status;

        public int getGroup_id() {
            return group_id;
        }

        public int getSeeker_id() {
            return seeker_id;
        }

        public int getEmp_id() {
            return emp_id;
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
