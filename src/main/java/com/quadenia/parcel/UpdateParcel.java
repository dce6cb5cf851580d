/*
 * Carries an update offer to the screen that shows it as a Parcelable. The four fields travel in a
 * fixed order: the forced flag first, then content, url and version name, and the Parcel
 * constructor must read them in that same order.
 */
package com.quadenia.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A newer app version to offer: its name, notes and download url, and whether the update is
 * forced (no way to skip it).
 */
public class UpdateParcel implements Parcelable {

    private boolean forced;
    private String content;
    private String url;
    private String versioName;

    public UpdateParcel() {
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    private UpdateParcel(Parcel in) {
        // The flag was written as a single byte, so it has to be read first with readByte; reading
        // a string here would shift every later field.
        forced = in.readByte() != 0;
        content = in.readString();
        url = in.readString();
        versioName = in.readString();
    }

    public static final Creator<UpdateParcel> CREATOR = new Creator<UpdateParcel>() {
        @Override
        public UpdateParcel createFromParcel(Parcel in) {
            return new UpdateParcel(in);
        }

        @Override
        public UpdateParcel[] newArray(int size) {
            return new UpdateParcel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Written as 1 or 0 because no boolean call of Parcel is used here. Any non-zero byte
        // reads back as forced.
        parcel.writeByte((byte) (forced ? 1 : 0));
        parcel.writeString(content);
        parcel.writeString(url);
        parcel.writeString(versioName);
    }

    public boolean isForced() {
        return forced;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersioName() {
        return versioName;
    }

    public void setVersioName(String versioName) {
        this.versioName = versioName;
    }
}
