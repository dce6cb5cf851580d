package com.quadenia.server;

import com.google.gson.JsonObject;

/** Backend replacement, part: Project detail and edit, job posts (P3, P4, J1-J6). */
public final class PostApi {

    PostApi(Backend b) {
        // P3: the project row as ProjectDetailModel reads it (written by part 14 for its tab tests)
        b.route("GET", "/api/v1/recruit/group/{id}", true, c -> {
            JsonObject p = b.row("projects", "group_id", Integer.parseInt(c.pathId));
            if (p == null) return new Backend.Reply(Backend.CODE_BAD_REQUEST, "项目不存在", null);
            JsonObject data = p.deepCopy();
            data.remove("owner_id");
            return new Backend.Reply(200, null, data);
        });
    }
}
