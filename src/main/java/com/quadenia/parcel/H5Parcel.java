/*
 * Passes a page's url and title between screens as a Parcelable. Either string may be null, since
 * Parcel's string methods carry null through.
 */
package com.quadenia.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A web page to open: its url and the title shown above it.
 */
public class H5Parcel implements Parcelable {

    private String url;
    private String title;

    public H5Parcel() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    private H5Parcel(Parcel in) {
        // The url must be read before the title to match writeToParcel; swapping one side would
        // exchange the two values on the receiving screen.
        url = in.readString();
        title = in.readString();
    }

    public static final Creator<H5Parcel> CREATOR = new Creator<H5Parcel>() {
        @Override
        public H5Parcel createFromParcel(Parcel in) {
            return new H5Parcel(in);
        }

        @Override
        public H5Parcel[] newArray(int size) {
            return new H5Parcel[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(url);
        parcel.writeString(title);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
