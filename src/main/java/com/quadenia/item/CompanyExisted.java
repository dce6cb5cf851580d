package com.quadenia.item;

/**
 * The already registered company a new company request collided with (answer code 202).
 */
public class CompanyExisted {

    private int comp_id;
    private String comp_name;
    private String admin_name;

    public int getComp_id() {
        return comp_id;
    }

    public String getComp_name() {
        return comp_name;
    }

    public String getAdmin_name() {
        return admin_name;
    }
}
