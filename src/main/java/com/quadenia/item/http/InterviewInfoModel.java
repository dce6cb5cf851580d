/*
 * Holds the data that prefills an interview invitation: the ids of the received resume and the
 * seeker, the seeker's name, the position with its id, and a structured address. Province and
 * district are name-only beans, while city is a subclass that adds a numeric code.
 */
package com.quadenia.item.http;

/**
 * What the interview invitation form is prefilled with: the seeker, the position and the project
 * address.
 */
public class InterviewInfoModel {

    /**
     * receive_cv_id and seeker_id are primitive ints, so they read as 0 when absent. Nothing here
     * tells a missing id from a real 0.
     */
    private int receive_cv_id;
    private int seeker_id;
    private String seeker_name;
    private PositionBean position;
    private AddressBean address;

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

    public AddressBean getAddress() {
        return address;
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

    public static class AddressBean {

        private NameBean province;
        /**
         * Typed as CityBean rather than NameBean because only the city carries a code. Province
         * and district give just a name.
         */
        private CityBean city;
        private NameBean district;
        private String address;
        private String house_num;
        /**
         * The coordinates are strings and must be parsed before any numeric use.
         */
        private String lat;
        private String lng;

        public NameBean getProvince() {
            return province;
        }

        public CityBean getCity() {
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

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }

    /**
     * Shared by province, district and, through inheritance, city. A null name is not replaced by
     * anything here.
     */
    public static class NameBean {

        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * The city's code is used as the address's district code.
     */
    public static class CityBean extends NameBean {

        private int code;

        public int getCode() {
            return code;
        }
    }
}
