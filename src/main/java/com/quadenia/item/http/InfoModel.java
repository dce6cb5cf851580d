/*
 * Holds one page of a project's job posts, each with a short summary of its project under
 * recruit_group. The status is the only field a caller can change: the setter updates a row in
 * place, so the list shown stays in step without a new fetch.
 */
package com.quadenia.item.http;

import java.util.List;

/**
 * One page of a project's job posts. subject_status_ext 2 means published.
 */
public class InfoModel {

    /**
     * Null rather than empty if nothing filled it.
     */
    private List<DataBean> data;
    private PageBean page;

    public List<DataBean> getData() {
        return data;
    }

    public PageBean getPage() {
        return page;
    }

    public static class DataBean {

        private int subject_id;
        private String title;
        private int subject_status_ext;
        private String creator;
        private String created_at;
        private int browse_count;
        /**
         * A summary only: the group id, its name and pay, without the dates, position or address
         * that the detail model holds.
         */
        private RecruitGroupBean recruit_group;

        public int getSubject_id() {
            return subject_id;
        }

        public String getTitle() {
            return title;
        }

        public int getSubject_status_ext() {
            return subject_status_ext;
        }

        /**
         * Changes the row's status in place; for example, setting 2 marks it published under the
         * class rule. Nothing checks the value passed.
         */
        public void setSubject_status_ext(int subject_status_ext) {
            this.subject_status_ext = subject_status_ext;
        }

        public String getCreator() {
            return creator;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getBrowse_count() {
            return browse_count;
        }

        public RecruitGroupBean getRecruit_group() {
            return recruit_group;
        }
    }

    public static class RecruitGroupBean {

        private int group_id;
        private String group_name;
        /**
         * Here salary is an int and its unit field is salary_unit_ext, whereas InfoDetailModel
         * holds salary as a string with salary_unit. The two shapes are not interchangeable.
         */
        private int salary;
        private int salary_unit_ext;

        public int getGroup_id() {
            return group_id;
        }

        public String getGroup_name() {
            return group_name;
        }

        public int getSalary() {
            return salary;
        }

        public int getSalary_unit_ext() {
            return salary_unit_ext;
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
