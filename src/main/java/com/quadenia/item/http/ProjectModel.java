/*
 * Holds one page of the user's projects: data lists the project rows and page gives the final page
 * number. Each row carries its terms, a position and an optional structured address whose
 * province, city and district are name-only beans. Reading a row's place means going through
 * addresses, which may be null, and then each name bean, which nothing here checks for null.
 */
package com.quadenia.item.http;

import java.util.List;

/**
 * One page of the user's projects. payment_ext, salary_unit and jobtype are dictionary keys.
 */
public class ProjectModel {

    /**
     * Null rather than empty when nothing was assigned.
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

        private int group_id;
        private String group_name;
        private int number;
        /**
         * Salary is text, beside the numeric salary_unit key that gives its unit.
         */
        private String salary;
        private int salary_unit;
        private int payment_ext;
        private int jobtype;
        /**
         * Dates and hours are strings that nothing here parses.
         */
        private String job_begdate;
        private String job_enddate;
        private String work_time;
        private String outwork_time;
        private PositionBean position;
        /**
         * Null when the project has no address.
         */
        private AddressesBean addresses;

        public int getGroup_id() {
            return group_id;
        }

        public String getGroup_name() {
            return group_name;
        }

        public int getNumber() {
            return number;
        }

        public String getSalary() {
            return salary;
        }

        public int getSalary_unit() {
            return salary_unit;
        }

        public int getPayment_ext() {
            return payment_ext;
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

        public PositionBean getPosition() {
            return position;
        }

        public AddressesBean getAddresses() {
            return addresses;
        }
    }

    /**
     * Carries only a parent id and a title, with no position id of its own.
     */
    public static class PositionBean {

        /**
         * An int, so a missing parent id reads as 0, whereas ProjectDetailModel keeps this field
         * as a nullable Integer.
         */
        private int position_parent_id;
        private String position_title;

        public int getPosition_parent_id() {
            return position_parent_id;
        }

        public String getPosition_title() {
            return position_title;
        }
    }

    public static class AddressesBean {

        /**
         * Unlike the city bean in InterviewInfoModel, these carry only a name and no code.
         */
        private NameBean province;
        private NameBean city;
        private NameBean district;
        private String address;
        private String house_num;

        public NameBean getProvince() {
            return province;
        }

        public NameBean getCity() {
            return city;
        }

        public NameBean getDistrict() {
            return district;
        }

        public String getAddress() {
            return address;
        }

        public String getHouse_num() {
            return house_num;
        }
    }

    /**
     * Shared by province, city and district. Its name may be null, and nothing here substitutes a
     * default.
     */
    public static class NameBean {

        private String name;

        public String getName() {
            return name;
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
