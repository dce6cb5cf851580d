package com.quadenia.server;

/** Backend replacement, part: Messages, join requests, feedback, Pusher (M1-M5, channel auth, socket). */
public final class MessageApi {

    MessageApi(Backend b) {
    }
}
