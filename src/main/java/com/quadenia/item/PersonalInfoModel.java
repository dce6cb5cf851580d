/*
 * Gson fills these five read-only fields from the personal info answer.
 */
package com.quadenia.item;

/**
 * The signed-in user's base information.
 */
public class PersonalInfoModel {

    private String user_name;
    private String user_phone;
    private String full_avatar_url;
    /**
     * An integer code as received, 0 when absent.
     */
    private int sex;
    /**
     * Kept as the text received; nothing here parses it into a date.
     */
    private String birthday;

    public String getUser_name() {
        return user_name;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public String getFull_avatar_url() {
        return full_avatar_url;
    }

    public int getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }
}
