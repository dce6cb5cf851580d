package com.quadenia.server;

/** Backend replacement, part: Resumes and hiring (R1-R3, R5, H1-H12). */
public final class ResumeApi {

    ResumeApi(Backend b) {
    }
}
