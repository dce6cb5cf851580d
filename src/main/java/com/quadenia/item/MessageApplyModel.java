/*
 * Gson-filled, read-only record of one join request: the applicant's name, phone and avatar, the
 * company name, the creation time and the audit status.
 */
package com.quadenia.item;

/**
 * A request to join the company. audit_status_ext: 2 agreed, 3 refused, else pending.
 */
public class MessageApplyModel {

    private int id;
    private String applicant_name;
    private String applicant_phone;
    private String applicant_full_avatar_url;
    private String comp_name;
    private String created_at;
    /**
     * Only 2 and 3 have meanings. 0, 1 or any other value reads as pending, including 0 when Gson
     * finds no key.
     */
    private int audit_status_ext;

    public int getId() {
        return id;
    }

    public String getApplicant_name() {
        return applicant_name;
    }

    public String getApplicant_phone() {
        return applicant_phone;
    }

    public String getApplicant_full_avatar_url() {
        return applicant_full_avatar_url;
    }

    public String getComp_name() {
        return comp_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getAudit_status_ext() {
        return audit_status_ext;
    }
}
