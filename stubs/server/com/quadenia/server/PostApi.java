package com.quadenia.server;

/** Backend replacement, part: Project detail and edit, job posts (P3, P4, J1-J6). */
public final class PostApi {

    PostApi(Backend b) {
    }
}
