/*
 * Holds one job post: its own title and requirement text, and under recruit_group the project's
 * terms, position and job address. Data flows one way, from the filled fields out through getters.
 * There are no setters, so this class reads a post but cannot edit it.
 */
package com.quadenia.item.http;

/**
 * A job post with the project it belongs to.
 */
public class InfoDetailModel {

    private String title;
    private String require;
    /**
     * Null if the post came without its project. Callers reaching the terms, the position or the
     * address must go through it first.
     */
    private RecruitGroupBean recruit_group;

    public String getTitle() {
        return title;
    }

    public String getRequire() {
        return require;
    }

    public RecruitGroupBean getRecruit_group() {
        return recruit_group;
    }

    public static class RecruitGroupBean {

        private String job_content;
        /**
         * payment, salary_unit and jobtype are numeric codes, and no readable label for them is
         * held here.
         */
        private int payment;
        /**
         * Salary is text, so its amount is shown as it was sent.
         */
        private String salary;
        private int salary_unit;
        private int jobtype;
        /**
         * Dates and hours are strings, and nothing here parses or validates them.
         */
        private String job_begdate;
        private String job_enddate;
        private String work_time;
        private String outwork_time;
        /**
         * A single string rather than a list, so any splitting into separate welfare items happens
         * outside this class.
         */
        private String welfare_grp;
        private PositionBean position;
        private JobAddressBean job_address;

        public String getJob_content() {
            return job_content;
        }

        public int getPayment() {
            return payment;
        }

        public String getSalary() {
            return salary;
        }

        public int getSalary_unit() {
            return salary_unit;
        }

        public int getJobtype() {
            return jobtype;
        }

        public String getJob_begdate() {
            return job_begdate;
        }

        public String getJob_enddate() {
            return job_enddate;
        }

        public String getWork_time() {
            return work_time;
        }

        public String getOutwork_time() {
            return outwork_time;
        }

        public String getWelfare_grp() {
            return welfare_grp;
        }

        public PositionBean getPosition() {
            return position;
        }

        public JobAddressBean getJob_address() {
            return job_address;
        }
    }

    /**
     * Carries only the title, with no position id.
     */
    public static class PositionBean {

        private String position_title;

        public String getPosition_title() {
            return position_title;
        }
    }

    public static class JobAddressBean {

        private String city;
        private String district;
        private String address;
        private String house_num;
        /**
         * Latitude and longitude arrive as strings and must be parsed before any numeric use. A
         * null or blank value cannot be parsed.
         */
        private String lat;
        private String lng;

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getAddress() {
            return address;
        }

        public String getHouse_num() {
            return house_num;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
