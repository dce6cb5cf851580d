/*
 * The outer class has no fields of its own and serves only as a namespace for DataBean. DataBean
 * holds one job card's details, its status and its view count, all read through getters.
 */
package com.quadenia.item.http;

/**
 * Holder of the individual job card row read by IndvInfoAdapter.
 */
public class IndvInfoModel {

    public static class DataBean {

        private String card_title;
        private int card_status;
        private String position_name;
        /**
         * Here salary is an int holding a whole amount, not text as in the project models, and
         * salary_unit is its numeric unit code.
         */
        private int salary;
        private int salary_unit;
        private String release_name;
        private String released_at;
        private int browse_count;

        public String getCard_title() {
            return card_title;
        }

        public int getCard_status() {
            return card_status;
        }

        public String getPosition_name() {
            return position_name;
        }

        public int getSalary() {
            return salary;
        }

        public int getSalary_unit() {
            return salary_unit;
        }

        public String getRelease_name() {
            return release_name;
        }

        public String getReleased_at() {
            return released_at;
        }

        public int getBrowse_count() {
            return browse_count;
        }
    }
}
