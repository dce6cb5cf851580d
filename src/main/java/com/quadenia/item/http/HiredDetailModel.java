/*
 * Serializable flat record of a person's profile and work period, with one getter and setter per
 * field and no logic between them.
 */
package com.quadenia.item.http;

import java.io.Serializable;

public class HiredDetailModel implements Serializable{

    private static final long serialVersionUID = 2420034779496459331L;

    private String name;
    /**
     * sex, age, edu_status, stature and jobtype are raw ints defaulting to 0, so an unset value
     * reads the same as an explicit 0.
     */
    private int sex;
    private int age;
    private int edu_status;
    /**
     * avatar and phone are null until set, so callers reading them must handle null.
     */
    private String avatar;
    private int stature;
    private String phone;
    private int jobtype;
    private String city;
    /**
     * Start and end dates are stored as separate strings. Nothing parses them or checks that the
     * start comes before the end.
     */
    private String work_begdate;
    private String work_enddate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getEdu_status() {
        return edu_status;
    }

    public void setEdu_status(int edu_status) {
        this.edu_status = edu_status;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getStature() {
        return stature;
    }

    public void setStature(int stature) {
        this.stature = stature;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getJobtype() {
        return jobtype;
    }

    public void setJobtype(int jobtype) {
        this.jobtype = jobtype;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getWork_begdate() {
        return work_begdate;
    }

    public void setWork_begdate(String work_begdate) {
        this.work_begdate = work_begdate;
    }

    public String getWork_enddate() {
        return work_enddate;
    }

    public void setWork_enddate(String work_enddate) {
        this.work_enddate = work_enddate;
    }
}
