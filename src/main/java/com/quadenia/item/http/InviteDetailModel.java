/*
 * Serializable record of a hire invitation: job dates, working hours, address, note, creation
 * time, receiver name, pay figures and a nested position. Unlike the job card model, job_address
 * here is a single string rather than a nested address object, so the two models cannot share
 * address handling. Every value is stored as given through its setter.
 */
package com.quadenia.item.http;

import java.io.Serializable;

public class InviteDetailModel implements Serializable {

    /**
     * Fixed stream version id; a different value makes older serialized instances fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -3545310523693419856L;

    /**
     * All four date and time fields are unparsed strings, and no order between start and end is
     * enforced.
     */
    private String job_begdate;
    private String job_enddate;
    private String work_time;
    private String outwork_time;
    private String job_address;
    private String created_at;
    private String hire_note;
    private String receiver_name;
    /**
     * salary and salary_unit are ints defaulting to 0, so an unset salary and a zero salary look
     * the same.
     */
    private int salary;
    private int salary_unit;
    /**
     * Must be this class's own nested PositionBean. The identically shaped classes in the
     * interview and job card models are separate types.
     */
    private PositionBean position;

    public String getReceiver_name() {
        return receiver_name;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    /**
     * Returns the stored bean itself, so changes made through it alter this invitation.
     */
    public PositionBean getPosition() {
        return position;
    }

    public void setPosition(PositionBean position) {
        this.position = position;
    }

    public int getSalary() {
        return salary;
    }

    public void setSalary(int salary) {
        this.salary = salary;
    }

    public int getSalary_unit() {
        return salary_unit;
    }

    public void setSalary_unit(int salary_unit) {
        this.salary_unit = salary_unit;
    }

    public String getJob_begdate() {
        return job_begdate;
    }

    public void setJob_begdate(String job_begdate) {
        this.job_begdate = job_begdate;
    }

    public String getJob_enddate() {
        return job_enddate;
    }

    public void setJob_enddate(String job_enddate) {
        this.job_enddate = job_enddate;
    }

    public String getWork_time() {
        return work_time;
    }

    public void setWork_time(String work_time) {
        this.work_time = work_time;
    }

    public String getOutwork_time() {
        return outwork_time;
    }

    public void setOutwork_time(String outwork_time) {
        this.outwork_time = outwork_time;
    }

    public String getJob_address() {
        return job_address;
    }

    public void setJob_address(String job_address) {
        this.job_address = job_address;
    }

    public String getHire_note() {
        return hire_note;
    }

    public void setHire_note(String hire_note) {
        this.hire_note = hire_note;
    }

    /**
     * Serializable so that serializing the outer invitation can write it too.
     */
    public static class PositionBean implements Serializable {

        private static final long serialVersionUID = 2037258566958775913L;

        private int position_id;
        private int position_parent_id;
        private String position_title;

        public int getPosition_id() {
            return position_id;
        }

        public void setPosition_id(int position_id) {
            this.position_id = position_id;
        }

        public int getPosition_parent_id() {
            return position_parent_id;
        }

        public void setPosition_parent_id(int position_parent_id) {
            this.position_parent_id = position_parent_id;
        }

        public String getPosition_title() {
            return position_title;
        }

        public void setPosition_title(String position_title) {
            this.position_title = position_title;
        }
    }
}
