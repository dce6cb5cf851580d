/*
 * Holds one announcement's title, content and send time, all as strings that nothing here parses
 * or checks.
 */
package com.quadenia.item.http;

/**
 * One project announcement.
 */
public class NotificationDetailModel {

    private String msg_title;
    private String msg_content;
    private String send_time;

    public String getMsg_title() {
        return msg_title;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public String getSend_time() {
        return send_time;
    }
}
