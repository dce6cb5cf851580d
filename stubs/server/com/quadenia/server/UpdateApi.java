package com.quadenia.server;

/** Backend replacement, part: App update (U1 and the APK file). */
final class UpdateApi {

    UpdateApi(Backend b) {
    }
}
