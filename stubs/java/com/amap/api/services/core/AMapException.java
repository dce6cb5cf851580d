/** Stand-in for the AMap search SDK (com.amap.api, not served): a search outcome (1000 = success). */
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_SUCCESS = 1000;
    public static final int CODE_NO_RESULT = 1800;

    private final int mErrorCode;

    public AMapException(String message, int errorCode) {
        super(message);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
