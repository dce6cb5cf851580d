/*
 * Serializable model of a posted job card: its own scalar fields plus four nested Serializable
 * beans for company, position, job address and creator. The outer class only stores references,
 * and nothing links the nested beans to the scalar fields. For example, company_id here and the
 * one inside CompanyInfoBean are set independently and can disagree. Every nested type must stay
 * Serializable, because serializing this object also serializes the objects it points to. Getters
 * return the stored nested objects directly, so changes made through them alter this model.
 */
package com.quadenia.item.http;

import java.io.Serializable;

public class IndvInfoDetailModel implements Serializable {

    /**
     * Fixed stream version id; changing it makes previously serialized instances fail to load with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -10031257159525584L;

    private int card_id;
    private String card_title;
    /**
     * Kept apart from company_info: setCompany_id does not update the nested bean, and
     * setCompany_info does not update this field.
     */
    private int company_id;
    private CompanyInfoBean company_info;
    private JobAddressBean job_address;
    /**
     * The start and end dates, work_time and outwork_time are free strings with no format or order
     * check.
     */
    private String job_begdate;
    private String job_content;
    private String job_enddate;
    private String job_require;
    /**
     * jobtype, payment, publish_way, salary_unit and sex are raw int codes. Any value is stored as
     * given, and an unset one reads as 0.
     */
    private int jobtype;
    /**
     * number starts at 0, and the setter accepts any int, including a negative one.
     */
    private int number;
    private String outwork_time;
    private int payment;
    private PositionBean position;
    private int publish_way;
    /**
     * salary is a whole int, so fractional amounts cannot be held and the largest storable value
     * is Integer.MAX_VALUE.
     */
    private int salary;
    private int salary_unit;
    private int sex;
    private String welfare_grp;
    private String work_time;
    /**
     * Null until setCreator_info is called, like the other three nested bean fields.
     */
    private CreatorInfoBean creator_info;

    public int getCard_id() {
        return card_id;
    }

    public void setCard_id(int card_id) {
        this.card_id = card_id;
    }

    public String getCard_title() {
        return card_title;
    }

    public void setCard_title(String card_title) {
        this.card_title = card_title;
    }

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    /**
     * Returns the stored bean, not a copy, so its setters change this card.
     */
    public CompanyInfoBean getCompany_info() {
        return company_info;
    }

    public void setCompany_info(CompanyInfoBean company_info) {
        this.company_info = company_info;
    }

    public CreatorInfoBean getCreator_info() {
        return creator_info;
    }

    public void setCreator_info(CreatorInfoBean creator_info) {
        this.creator_info = creator_info;
    }

    public JobAddressBean getJob_address() {
        return job_address;
    }

    public void setJob_address(JobAddressBean job_address) {
        this.job_address = job_address;
    }

    public String getJob_begdate() {
        return job_begdate;
    }

    public void setJob_begdate(String job_begdate) {
        this.job_begdate = job_begdate;
    }

    public String getJob_content() {
        return job_content;
    }

    public void setJob_content(String job_content) {
        this.job_content = job_content;
    }

    public String getJob_enddate() {
        return job_enddate;
    }

    public void setJob_enddate(String job_enddate) {
        this.job_enddate = job_enddate;
    }

    public String getJob_require() {
        return job_require;
    }

    public void setJob_require(String job_require) {
        this.job_require = job_require;
    }

    public int getJobtype() {
        return jobtype;
    }

    public void setJobtype(int jobtype) {
        this.jobtype = jobtype;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getOutwork_time() {
        return outwork_time;
    }

    public void setOutwork_time(String outwork_time) {
        this.outwork_time = outwork_time;
    }

    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public PositionBean getPosition() {
        return position;
    }

    public void setPosition(PositionBean position) {
        this.position = position;
    }

    public int getPublish_way() {
        return publish_way;
    }

    public void setPublish_way(int publish_way) {
        this.publish_way = publish_way;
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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getWelfare_grp() {
        return welfare_grp;
    }

    public void setWelfare_grp(String welfare_grp) {
        this.welfare_grp = welfare_grp;
    }

    public String getWork_time() {
        return work_time;
    }

    public void setWork_time(String work_time) {
        this.work_time = work_time;
    }

    /**
     * Company block nested in the card. Its company_id is independent of the outer field of the
     * same name.
     */
    public static class CompanyInfoBean implements Serializable{

        private static final long serialVersionUID = -7178875362055458926L;

        private int company_id;
        private String logo_url;
        private String comp_name;

        public int getCompany_id() {
            return company_id;
        }

        public void setCompany_id(int company_id) {
            this.company_id = company_id;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public void setLogo_url(String logo_url) {
            this.logo_url = logo_url;
        }

        public String getComp_name() {
            return comp_name;
        }

        public void setComp_name(String comp_name) {
            this.comp_name = comp_name;
        }
    }

    /**
     * A separate type from the PositionBean classes nested in the interview and invite models,
     * despite identical fields, so instances cannot be assigned between them.
     */
    public static class PositionBean implements Serializable{

        private static final long serialVersionUID = 1775304747863412241L;

        private int position_id;
        /**
         * The parent id is stored as a plain int. Nothing here resolves it to another position or
         * checks that it exists.
         */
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

    /**
     * Address block for the job, with the coordinates kept as strings.
     */
    public static class JobAddressBean implements Serializable{

        private static final long serialVersionUID = 700703518972048422L;

        /**
         * adcode is an int, so a code written with leading zeros loses them.
         */
        private int adcode;
        private String province;
        private String city;
        private String district;
        /**
         * lat and lng are text, so callers must parse them, for example with Double.parseDouble,
         * before any arithmetic; parsing a null or non-numeric value throws.
         */
        private String lat;
        private String lng;
        private String address;
        /**
         * house_num is a separate string from address, and nothing joins the two.
         */
        private String house_num;

        public int getAdcode() {
            return adcode;
        }

        public void setAdcode(int adcode) {
            this.adcode = adcode;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getHouse_num() {
            return house_num;
        }

        public void setHouse_num(String house_num) {
            this.house_num = house_num;
        }
    }

    /**
     * Creator block; user_id defaults to 0 and the two strings to null until set.
     */
    public static class CreatorInfoBean implements Serializable{

        private static final long serialVersionUID = -5340092027683131523L;

        private String avatar_url;
        private int user_id;
        private String user_name;

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }
}
