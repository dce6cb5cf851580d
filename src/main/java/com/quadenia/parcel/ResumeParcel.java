/*
 * Packs a resume id and a receive id into a Parcelable so that both ints can be handed between
 * Android components. The Parcel constructor reads them back in the order writeToParcel writes
 * them, resume_id first.
 */
package com.quadenia.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class ResumeParcel implements Parcelable {
    private int resume_id;
    private int receive_id;

    public ResumeParcel() {
    }

    /**
     * Swapping these two reads would silently exchange the ids, since both are ints and nothing
     * marks which is which.
     */
    protected ResumeParcel(Parcel in) {
        resume_id = in.readInt();
        receive_id = in.readInt();
    }

    public static final Creator<ResumeParcel> CREATOR = new Creator<ResumeParcel>() {
        @Override
        public ResumeParcel createFromParcel(Parcel in) {
            return new ResumeParcel(in);
        }

        @Override
        public ResumeParcel[] newArray(int size) {
            return new ResumeParcel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(resume_id);
        parcel.writeInt(receive_id);
    }

    public int getResume_id() {
        return resume_id;
    }

    public void setResume_id(int resume_id) {
        this.resume_id = resume_id;
    }

    public int getReceive_id() {
        return receive_id;
    }

    public void setReceive_id(int receive_id) {
        this.receive_id = receive_id;
    }
}
