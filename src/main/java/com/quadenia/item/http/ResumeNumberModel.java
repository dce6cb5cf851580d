package com.quadenia.item.http;

/**
 * Number of resumes in one of the centre's resume tabs.
 */
public class ResumeNumberModel {

    private int count;

    public int getCount() {
        return count;
    }
}
