package com.quadenia.server;

/** Backend replacement, part: Attendance and project notifications (T1-T4, N1-N5). */
public final class AttendanceApi {

    AttendanceApi(Backend b) {
    }
}
