/*
 * Holds the data that prefills a hire invitation: the received resume and seeker, the position
 * with its id, and the project's pay, job type, dates, hours and work address. The project terms
 * sit flat at the top level rather than under a nested group, and the address keeps only its two
 * text parts.
 */
package com.quadenia.item.http;

/**
 * What the hire invitation form is prefilled with: the seeker and the project's terms.
 * salary_unit is a key of the salary unit dictionary.
 */
public class InviteInfoModel {

    /**
     * Both ids are primitive ints, so a missing one reads as 0.
     */
    private int receive_cv_id;
    private int seeker_id;
    private String seeker_name;
    private PositionBean position;
    /**
     * Salary is text, so its amount is shown as it was sent. The unit is the numeric salary_unit
     * beside it.
     */
    private String salary;
    private int salary_unit;
    /**
     * jobtype is a numeric code, and no label for it is held here.
     */
    private int jobtype;
    /**
     * Dates and hours are kept as strings in whatever format they arrived in. Nothing here parses
     * or checks them.
     */
    private String job_begdate;
    private String job_enddate;
    private String work_time;
    private String outwork_time;
    /**
     * Holds only the address and house number, with no coordinates or city, unlike the interview
     * form's address.
     */
    private WorkAddressBean work_address;

    public int getReceive_cv_id() {
        return receive_cv_id;
    }

    public int getSeeker_id() {
        return seeker_id;
    }

    public String getSeeker_name() {
        return seeker_name;
    }

    public PositionBean getPosition() {
        return position;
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

    public WorkAddressBean getWork_address() {
        return work_address;
    }

    public static class PositionBean {

        private int position_id;
        private String position_title;

        public int getPosition_id() {
            return position_id;
        }

        public String getPosition_title() {
            return position_title;
        }
    }

    public static class WorkAddressBean {

        private String address;
        private String house_num;

        public String getAddress() {
            return address;
        }

        public String getHouse_num() {
            return house_num;
        }
    }
}
