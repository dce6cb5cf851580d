package com.quadenia.http;

/**
 * JSON envelope of every backend answer: {"code": .., "message": .., "data": ..}. Callers read the
 * fields directly; success is code 200 inside the body.
 */
public class LzyResponse<T> {

    public int code;
    public String message;
    public T data;
}
