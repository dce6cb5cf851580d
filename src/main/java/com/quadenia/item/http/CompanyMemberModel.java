/*
 * Holds one company member as read-only data. There is no constructor or setter, so each field
 * keeps its default (0 or null) unless it is set from outside, and callers read the fields only
 * through the getters.
 */
package com.quadenia.item.http;

/**
 * A member of the user's company. is_me 1 marks the user; member_level 2 an administrator.
 */
public class CompanyMemberModel {

    private int user_id;
    private String user_name;
    private String user_phone;
    private String avatar_url;
    private int is_me;
    private int member_level;
    private int user_status;

    public int getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public int getIs_me() {
        return is_me;
    }

    public int getMember_level() {
        return member_level;
    }

    public int getUser_status() {
        return user_status;
    }
}
