package com.quadenia.item.http;

import java.util.List;

/**
 * The system dictionaries (key to label) for job types, payment ways, salary units and welfare.
 */
public class SysDictModel {

    private List<JOBTYPEBean> JOB_TYPE;
    private List<PAYMENTBean> PAYMENT;
    private List<SALARYUNITBean> SALARY_UNIT;
    private List<WELFAREBean> WELFARE;

    public List<JOBTYPEBean> getJOB_TYPE() {
        return JOB_TYPE;
    }

    public List<PAYMENTBean> getPAYMENT() {
        return PAYMENT;
    }

    public List<SALARYUNITBean> getSALARY_UNIT() {
        return SALARY_UNIT;
    }

    public List<WELFAREBean> getWELFARE() {
        return WELFARE;
    }

    /**
     * One dictionary entry; the four entry types below share this shape.
     */
    public static class DictBean {

        private int key;
        private String value;

        public int getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    public static class JOBTYPEBean extends DictBean {
    }

    public static class PAYMENTBean extends DictBean {
    }

    public static class SALARYUNITBean extends DictBean {
    }

    public static class WELFAREBean extends DictBean {
    }
}
