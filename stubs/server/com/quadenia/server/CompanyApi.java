package com.quadenia.server;

/** Backend replacement, part: Company onboarding, real-name verification, personal info (C3, C7-C9, personal endpoints). */
public final class CompanyApi {

    CompanyApi(Backend b) {
    }
}
