package com.quadenia.http;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkGo callback that parses the response body with Gson into T. Always subclassed anonymously as
 * {@code new BaseJsonCallback<LzyResponse<X>>() {...}}, so T is read from that subclass's generic
 * superclass. Envelopes with a non-200 code are parsed like any other and reach onSuccess.
 */
public abstract class BaseJsonCallback<T> extends AbsCallback<T> {

    @Override
    public T convertResponse(Response response) throws Throwable {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        return new Gson().fromJson(body.string(), type);
    }
}
