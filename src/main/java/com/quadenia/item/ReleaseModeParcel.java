/*
 * Parcelable choice of publisher for a project. writeToParcel stores company, companyId and name
 * in that order, and the private constructor reads them back the same way.
 */
package com.quadenia.item;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Who publishes a project: the user (company false) or a company (company true, with its id).
 * name is the user's or the company's name.
 */
public class ReleaseModeParcel implements Parcelable {

    private boolean company;
    /**
     * Meaningful only while company is true. It otherwise stays whatever was last set, 0 by
     * default.
     */
    private int companyId;
    private String name;

    public ReleaseModeParcel() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    private ReleaseModeParcel(Parcel in) {
        // The flag is sent as one byte, 1 for true and 0 for false. Any nonzero byte reads back as
        // true.
        company = in.readByte() != 0;
        companyId = in.readInt();
        name = in.readString();
    }

    /**
     * Rebuilds instances. The byte, int and string must be read in the order they were written.
     */
    public static final Creator<ReleaseModeParcel> CREATOR = new Creator<ReleaseModeParcel>() {
        @Override
        public ReleaseModeParcel createFromParcel(Parcel in) {
            return new ReleaseModeParcel(in);
        }

        @Override
        public ReleaseModeParcel[] newArray(int size) {
            return new ReleaseModeParcel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (company ? 1 : 0));
        dest.writeInt(companyId);
        dest.writeString(name);
    }

    public boolean isCompany() {
        return company;
    }

    public void setCompany(boolean company) {
        this.company = company;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
