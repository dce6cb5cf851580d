/*
 * Serializable set of five integer counts with plain getters and setters. No field is derived from
 * another, so nothing checks that, for example, the late and early counts fit within the people
 * counts.
 */
package com.quadenia.item.http;

import java.io.Serializable;

public class AttendanceSummaryModel implements Serializable{

    private static final long serialVersionUID = -6303637429132468533L;

    /**
     * Each count starts at 0 and can be set to any int, including a negative value, because the
     * setters do not validate.
     */
    private int attend_peoples_num;
    private int work_peoples_num;
    private int normal_count;
    private int late_count;
    private int early_count;

    public int getAttend_peoples_num() {
        return attend_peoples_num;
    }

    public void setAttend_peoples_num(int attend_peoples_num) {
        this.attend_peoples_num = attend_peoples_num;
    }

    public int getWork_peoples_num() {
        return work_peoples_num;
    }

    public void setWork_peoples_num(int work_peoples_num) {
        this.work_peoples_num = work_peoples_num;
    }

    public int getNormal_count() {
        return normal_count;
    }

    public void setNormal_count(int normal_count) {
        this.normal_count = normal_count;
    }

    public int getLate_count() {
        return late_count;
    }

    public void setLate_count(int late_count) {
        this.late_count = late_count;
    }

    public int getEarly_count() {
        return early_count;
    }

    public void setEarly_count(int early_count) {
        this.early_count = early_count;
    }
}
