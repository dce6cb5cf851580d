package com.quadenia.item.http;

import java.util.List;

/**
 * Attendance statistics of one hired seeker: man-hours and, per kind (worked, normal, early leave,
 * late), a count and the dates.
 */
public class HiredAttendanceModel {

    private String man_hour;
    private StatBean work;
    private StatBean normal;
    private StatBean early;
    private StatBean late;

    public String getMan_hour() {
        return man_hour;
    }

    public StatBean getWork() {
        return work;
    }

    public StatBean getNormal() {
        return normal;
    }

    public StatBean getEarly() {
        return early;
    }

    public StatBean getLate() {
        return late;
    }

    public static class StatBean {

        private int count;
        private List<String> date;

        public int getCount() {
            return count;
        }

        public List<String> getDate() {
            return date;
        }
    }
}
