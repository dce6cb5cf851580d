package com.quadenia.server;

/** Backend replacement, part: Company management (C10-C23, F1, member quit). */
public final class ManagerApi {

    ManagerApi(Backend b) {
    }
}
