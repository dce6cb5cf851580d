/*
 * Parcelable pair of a flag and an integer id, written as one byte and one int and read back in
 * that same order by the private constructor.
 */
package com.quadenia.item;

import android.os.Parcel;
import android.os.Parcelable;

public class WhichInfoParcel implements Parcelable{

    private boolean isIndividual;
    private int infoId;

    public WhichInfoParcel() {
    }

    private WhichInfoParcel(Parcel in) {
        // Any nonzero byte reads as true, though writeToParcel writes only 1 or 0.
        isIndividual = in.readByte() != 0;
        infoId = in.readInt();
    }

    /**
     * Parcelable requires this: the framework finds the static CREATOR field by name to rebuild
     * single instances and arrays.
     */
    public static final Creator<WhichInfoParcel> CREATOR = new Creator<WhichInfoParcel>() {
        @Override
        public WhichInfoParcel createFromParcel(Parcel in) {
            return new WhichInfoParcel(in);
        }

        @Override
        public WhichInfoParcel[] newArray(int size) {
            return new WhichInfoParcel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isIndividual ? 1 : 0));
        dest.writeInt(infoId);
    }

    public boolean isIndividual() {
        return isIndividual;
    }

    public void setIndividual(boolean individual) {
        isIndividual = individual;
    }

    public int getInfoId() {
        return infoId;
    }

    public void setInfoId(int infoId) {
        this.infoId = infoId;
    }
}
