/*
 * Holds one company member's profile values and a selection flag for the administrator choice
 * list. The profile fields are filled in through setters, and the list reads back the avatar, id,
 * name and phone along with the flag.
 */
package com.quadenia.item.rv;

/**
 * A company member offered as the new administrator, with its selection state.
 */
public class CompanyMemberAssignItem {

    private String avatar_url;
    private int is_me;
    private int member_level;
    private int user_id;
    private String user_name;
    private String user_phone;
    private int user_status;
    /**
     * Not part of the member's data. The selection list itself sets and reads it, and it stays
     * false until setSelected(true) is called.
     */
    private boolean selected;

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public void setIs_me(int is_me) {
        this.is_me = is_me;
    }

    public void setMember_level(int member_level) {
        this.member_level = member_level;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public void setUser_status(int user_status) {
        this.user_status = user_status;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
