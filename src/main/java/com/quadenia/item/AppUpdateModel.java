/*
 * Gson fills this read-only holder from the update check answer: a numeric version code, a display
 * name, a change description and a download URL.
 */
package com.quadenia.item;

/**
 * Newest app version as answered by the update check.
 */
public class AppUpdateModel {

    /**
     * Stays 0 when the answer omits it, because Gson leaves a missing int at its default.
     */
    private int vercode;
    private String vername;
    private String update_describe;
    private String full_download_url;

    public int getVercode() {
        return vercode;
    }

    public String getVername() {
        return vername;
    }

    public String getUpdate_describe() {
        return update_describe;
    }

    public String getFull_download_url() {
        return full_download_url;
    }
}
