package com.quadenia.server;

/** Backend replacement, part: App update (U1 and the APK file). */
public final class UpdateApi {

    UpdateApi(Backend b) {
    }
}
