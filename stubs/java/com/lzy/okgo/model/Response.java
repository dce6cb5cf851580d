/** Stand-in for OkGo's response: the converted body or the failure, plus the raw HTTP status. */
package com.lzy.okgo.model;

public class Response<T> {
    private final T mBody;
    private final Throwable mException;
    private final okhttp3.Response mRawResponse;

    public Response(T body, Throwable exception, okhttp3.Response rawResponse) {
        mBody = body;
        mException = exception;
        mRawResponse = rawResponse;
    }

    public T body() {
        return mBody;
    }

    public Throwable getException() {
        return mException;
    }

    /** The HTTP status code, or -1 when no response arrived. */
    public int code() {
        return mRawResponse == null ? -1 : mRawResponse.code();
    }

    /** The HTTP reason phrase, or null when no response arrived. */
    public String message() {
        return mRawResponse == null ? null : mRawResponse.message();
    }
}
