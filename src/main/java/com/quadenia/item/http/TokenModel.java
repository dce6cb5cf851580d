package com.quadenia.item.http;

/**
 * Access token issued at login, registration and refresh; stored by MyUtil.updateToken.
 */
public class TokenModel {

    private String access_token;
    private String token_type;
    /**
     * Lifetime in seconds.
     */
    private long expires_in;

    public String getAccess_token() {
        return access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public long getExpires_in() {
        return expires_in;
    }
}
