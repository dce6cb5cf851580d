/*
 * Holds the full detail of one project and lets it travel between Android components as a
 * Parcelable. Writing turns the whole object, nested beans included, into one JSON string with
 * Gson, and reading parses that string into a new instance, so write and read must stay symmetric:
 * one string out, one string in. Because Gson works on fields, any field added here is carried
 * without extra parcel code, while a transient field would be dropped.
 */
package com.quadenia.item.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * A project (recruit group) with its terms, position, address and publisher. payment, salary_unit
 * and jobtype are dictionary keys; welfare_grp is a comma-separated list of welfare keys.
 */
public class ProjectDetailModel implements Parcelable {

    /**
     * group_id and the other primitive fields come back as 0 when the JSON lacks them, whether the
     * JSON came from the backend or from a parcel round trip.
     */
    private int group_id;
    private String group_name;
    private int number;
    /**
     * Salary is text while its unit is a numeric key, so showing an amount with its unit needs the
     * salary unit dictionary.
     */
    private String salary;
    private int salary_unit;
    private int payment;
    private int jobtype;
    /**
     * 1 published by a company (company_info set), else by a person (creator_info set).
     */
    private int publish_way;
    private String welfare_grp;
    private String job_content;
    private String job_begdate;
    private String job_enddate;
    private String work_time;
    private String outwork_time;
    private PositionBean position;
    private JobAddressBean job_address;
    private CompanyInfoBean company_info;
    private CreatorInfoBean creator_info;

    /**
     * The model travels in a parcel as its JSON, the same form the backend sends, so the nested
     * beans need no parcel code of their own.
     */
    public static final Creator<ProjectDetailModel> CREATOR = new Creator<ProjectDetailModel>() {
        @Override
        public ProjectDetailModel createFromParcel(Parcel in) {
            // Reads exactly one string, matching the single writeString in writeToParcel. The
            // result is a new instance, not the one that was written.
            return new Gson().fromJson(in.readString(), ProjectDetailModel.class);
        }

        @Override
        public ProjectDetailModel[] newArray(int size) {
            // Only allocates the array; its slots stay null until they are filled.
            return new ProjectDetailModel[size];
        }
    };

    @Override
    public int describeContents() {
        // The parcel holds only a string and no file descriptors, so no content flags are
        // reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags are ignored. By Gson's default settings, null fields are left out of the JSON and
        // come back as null, so an unset info bean survives the round trip as null.
        dest.writeString(new Gson().toJson(this));
    }

    public int getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public int getNumber() {
        return number;
    }

    public String getSalary() {
        return salary;
    }

    public int getSalary_unit() {
        return salary_unit;
    }

    public int getPayment() {
        return payment;
    }

    public int getJobtype() {
        return jobtype;
    }

    public int getPublish_way() {
        return publish_way;
    }

    public String getWelfare_grp() {
        return welfare_grp;
    }

    public String getJob_content() {
        return job_content;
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

    public PositionBean getPosition() {
        return position;
    }

    public JobAddressBean getJob_address() {
        return job_address;
    }

    public CompanyInfoBean getCompany_info() {
        return company_info;
    }

    public CreatorInfoBean getCreator_info() {
        return creator_info;
    }

    public static class PositionBean {

        /**
         * Boxed Integers, so a missing id stays null rather than 0. Unboxing a null one into an
         * int throws NullPointerException.
         */
        private Integer position_id;
        private Integer position_parent_id;
        private String position_title;

        public Integer getPosition_id() {
            return position_id;
        }

        public Integer getPosition_parent_id() {
            return position_parent_id;
        }

        public String getPosition_title() {
            return position_title;
        }
    }

    public static class JobAddressBean {

        /**
         * adcode is a primitive int and reads 0 if absent, while the strings around it stay null.
         */
        private int adcode;
        private String province;
        private String city;
        private String district;
        private String address;
        private String house_num;
        /**
         * The coordinates are strings and must be parsed before numeric use. A null or empty value
         * cannot be parsed.
         */
        private String lat;
        private String lng;

        public int getAdcode() {
            return adcode;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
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

    public static class CompanyInfoBean {

        private int company_id;
        private String comp_name;

        public int getCompany_id() {
            return company_id;
        }

        public String getComp_name() {
            return comp_name;
        }
    }

    public static class CreatorInfoBean {

        private String user_name;

        public String getUser_name() {
            return user_name;
        }
    }
}
