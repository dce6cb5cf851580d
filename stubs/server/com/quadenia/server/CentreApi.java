package com.quadenia.server;

/** Backend replacement, part: Main screen and centre dashboard (R4, C5, C6). */
public final class CentreApi {

    CentreApi(Backend b) {
    }
}
