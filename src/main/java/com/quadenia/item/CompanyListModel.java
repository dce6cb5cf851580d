/*
 * Gson-filled search answer: data lists pairs of company id and name, and is null when the key is
 * missing.
 */
package com.quadenia.item;

import java.util.List;

/**
 * Companies whose name matches a search.
 */
public class CompanyListModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * 0 if the answer leaves it out.
         */
        private int company_id;
        private String comp_name;

        public int getCompany_id() {
            return company_id;
        }

        public String getComp_name() {
            return comp_name;
        }
    }
}
