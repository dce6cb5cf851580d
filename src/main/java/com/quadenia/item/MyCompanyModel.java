package com.quadenia.item;

/**
 * The company the user belongs to.
 */
public class MyCompanyModel {

    private int company_id;
    private String company_name;

    public int getCompany_id() {
        return company_id;
    }

    public String getCompany_name() {
        return company_name;
    }
}
