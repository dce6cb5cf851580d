package com.quadenia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Backend replacement, part: Main screen and centre dashboard (R4, C5, C6).
 * Tables: "adverts" (advert_id, market_id, title, color, url: the banner ads, which an operator
 * publishes; a row without url gets a solid placeholder image of its color, kept and served back) and
 * "service_phones" (phone_id, phone: the customer-service number, the first row is answered).
 * Seed rows in seed-CentreApi.json.
 */
public final class CentreApi {

    private final Backend b;

    CentreApi(Backend b) {
        this.b = b;
        b.route("GET", "/api/v1/count/bussiness/cv/{id}", true, this::resumeCount);
        b.route("GET", "/api/v1/system/advert/market", false, this::adverts);
        b.route("GET", "/api/v1/system/business/contact/phone", false, this::servicePhone);
    }

    /** R4: resumes received by the caller's own projects; type 0 all, otherwise that hire_status. */
    private Backend.Reply resumeCount(Backend.Call c) {
        int type;
        try {
            type = Integer.parseInt(c.pathId);
        } catch (NumberFormatException e) {
            return Backend.bad("类型错误");
        }
        Set<Integer> mine = new HashSet<>();
        for (JsonObject p : b.table("projects")) {
            if (p.get("owner_id").getAsInt() == c.account.id) mine.add(p.get("group_id").getAsInt());
        }
        int count = 0;
        for (JsonObject r : b.table("resumes")) {
            if (!mine.contains(r.get("group_id").getAsInt())) continue;
            if (type == 0 || r.get("hire_status").getAsInt() == type) count++;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", count);
        return b.ok(data);
    }

    /** C5: the banner ads in table order. */
    private Backend.Reply adverts(Backend.Call c) {
        JsonArray list = new JsonArray();
        for (JsonObject ad : b.table("adverts")) {
            if (!ad.has("url")) ad.addProperty("url", b.keepFile(placeholder(ad.get("color").getAsString())));
            JsonObject item = new JsonObject();
            for (String k : new String[]{"url", "market_id", "title"}) item.add(k, ad.get(k));
            list.add(item);
        }
        return b.ok(list);
    }

    /** C6: the customer-service number, null when none is set. */
    private Backend.Reply servicePhone(Backend.Call c) {
        for (JsonObject row : b.table("service_phones")) return b.ok(row.get("phone").getAsString());
        return b.ok(null);
    }

    /** A small PNG of one colour ("#RRGGBB"), the banner's placeholder art. */
    private static byte[] placeholder(String color) {
        BufferedImage image = new BufferedImage(64, 24, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(Color.decode(color));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
