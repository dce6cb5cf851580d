package com.quadenia.server;

/** Backend replacement, part: Account jobs (A2-A5, F2; the H5 agreement pages). */
public final class AuthApi {

    AuthApi(Backend b) {
    }
}
