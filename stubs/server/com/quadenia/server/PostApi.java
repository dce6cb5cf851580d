package com.quadenia.server;

import com.google.gson.JsonObject;

/** Backend replacement, part: Project detail and edit, job posts (P3, P4, J1-J6). */
public final class PostApi {

    PostApi(Backend b) {
        // P3: the project row as ProjectDetailModel (without owner_id); message null, as its callers toast any message
        b.route("GET", "/api/v1/recruit/group/{id}", true, c -> {
            JsonObject project = b.row("projects", "group_id", parse(c.pathId));
            if (project == null) return new Backend.Reply(Backend.CODE_BAD_REQUEST, "项目不存在", null);
            JsonObject data = project.deepCopy();
            data.remove("owner_id");
            return new Backend.Reply(200, null, data);
        });
    }

    private static int parse(String id) {
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
