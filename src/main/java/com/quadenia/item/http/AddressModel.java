/*
 * Parcelable address passed between the address screens. Setters fill it, writeToParcel and the
 * private constructor carry all ten fields in one fixed order ending with the updateOrReturn byte,
 * and toString joins the set parts into one line for display.
 */
package com.quadenia.item.http;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An address picked on the map, passed between the address screens. updateOrReturn true: the
 * address screen PUTs it as the company address; false: it only returns it to the caller.
 */
public class AddressModel implements Parcelable {

    private String title;
    private String province;
    private String city;
    private String district;
    /**
     * An int, unlike the text parts, so it stays 0 until set.
     */
    private int districtCode;
    private String address;
    private String houseNum;
    private String lat;
    private String lng;
    private boolean updateOrReturn;

    public AddressModel() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    private AddressModel(Parcel in) {
        title = in.readString();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        districtCode = in.readInt();
        address = in.readString();
        houseNum = in.readString();
        lat = in.readString();
        lng = in.readString();
        // Read as a byte: 1 for true and 0 for false, as writeToParcel writes it. Any nonzero byte
        // counts as true.
        updateOrReturn = in.readByte() != 0;
    }

    /**
     * Rebuilds instances. The nine string and int reads before the byte must follow
     * writeToParcel's order exactly.
     */
    public static final Creator<AddressModel> CREATOR = new Creator<AddressModel>() {
        @Override
        public AddressModel createFromParcel(Parcel in) {
            return new AddressModel(in);
        }

        @Override
        public AddressModel[] newArray(int size) {
            return new AddressModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeInt(districtCode);
        dest.writeString(address);
        dest.writeString(houseNum);
        dest.writeString(lat);
        dest.writeString(lng);
        dest.writeByte((byte) (updateOrReturn ? 1 : 0));
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Province and district have setters but no getters, so they reach readers only through the
     * parcel and toString.
     */
    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public int getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(int districtCode) {
        this.districtCode = districtCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHouseNum() {
        return houseNum;
    }

    public void setHouseNum(String houseNum) {
        this.houseNum = houseNum;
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

    public boolean isUpdateOrReturn() {
        return updateOrReturn;
    }

    public void setUpdateOrReturn(boolean updateOrReturn) {
        this.updateOrReturn = updateOrReturn;
    }

    /**
     * The address parts that are set (province, city, district, address, house number, then the
     * position), separated by spaces; empty while none is set.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The order is fixed, with longitude before latitude. For example, province "P", city
        // null, district "", address "A" and the other parts unset give "P A".
        for (String part : new String[]{province, city, district, address, houseNum, lng, lat}) {
            // Null and empty parts are skipped, so an unset field leaves no extra gap.
            if (part != null && !part.isEmpty()) {
                // A space goes before every appended part except the first, so the result has no
                // leading or trailing space.
                sb.append(sb.length() == 0 ? "" : " ").append(part);
            }
        }
        return sb.toString();
    }
}
