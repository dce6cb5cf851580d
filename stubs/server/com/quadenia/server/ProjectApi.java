package com.quadenia.server;

/** Backend replacement, part: Project creation (P2). */
public final class ProjectApi {

    ProjectApi(Backend b) {
    }
}
