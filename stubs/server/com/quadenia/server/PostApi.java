package com.quadenia.server;

import com.google.gson.JsonObject;

/** Backend replacement, part: Project detail and edit, job posts (P3, P4, J1-J6). */
public final class PostApi {

    PostApi(Backend b) {
        // P3: the project row as ProjectDetailModel reads it; message null, as all three callers toast it
        b.route("GET", "/api/v1/recruit/group/{id}", true, c -> {
            JsonObject project;
            try {
                project = b.row("projects", "group_id", Integer.parseInt(c.pathId));
            } catch (NumberFormatException e) {
                project = null;
            }
            if (project == null) return new Backend.Reply(404, "项目不存在", null);
            JsonObject data = project.deepCopy();
            data.remove("owner_id");
            return new Backend.Reply(200, null, data);
        });
    }
}
