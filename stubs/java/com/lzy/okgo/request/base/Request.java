/**
 * Stand-in for OkGo's base request: collects url, headers and params (self-typed fluent setters), then
 * runs the call on okhttp's thread pool and delivers the callback life cycle on the main thread.
 */
package com.lzy.okgo.request.base;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected final String mUrl;
    protected final String mMethod;
    protected final Map<String, String> mHeaders = new LinkedHashMap<>();
    protected final Map<String, String> mParams = new LinkedHashMap<>();
    protected Object mTag;

    protected Request(String method, String url) {
        mMethod = method;
        mUrl = url;
    }

    public R tag(Object tag) {
        mTag = tag;
        return (R) this;
    }

    /** Accepted for the callers' sake; the stand-in has no cache. */
    public R cacheMode(CacheMode cacheMode) {
        return (R) this;
    }

    public R headers(String key, String value) {
        mHeaders.put(key, value);
        return (R) this;
    }

    public R params(String key, String value) {
        // A null value is sent as an empty string here, while OkGo's HttpParams drops a null value
        // and adds no parameter.
        mParams.put(key, value == null ? "" : value);
        return (R) this;
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, long value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, float value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, double value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, char value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, boolean value) {
        return params(key, String.valueOf(value));
    }

    /** The body to send, or null for a request without one (params then go into the query). */
    protected RequestBody generateBody(Callback<T> callback) {
        return null;
    }

    public void execute(final Callback<T> callback) {
        final Handler delivery = OkGo.getInstance().getDelivery();
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
            }
        });
        okhttp3.Request request;
        try {
            RequestBody body = generateBody(callback);
            HttpUrl.Builder url = HttpUrl.get(mUrl).newBuilder();
            if (body == null) {
                for (Map.Entry<String, String> e : mParams.entrySet())
                    url.addQueryParameter(e.getKey(), e.getValue());
            }
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url.build()).method(mMethod, body);
            for (Map.Entry<String, String> e : mHeaders.entrySet())
                builder.header(e.getKey(), e.getValue());
            if (mTag != null)
                builder.tag(mTag);
            request = builder.build();
        } catch (Exception e) {
            deliver(callback, new Response<T>(null, e, null));
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, new Response<T>(null, e, null));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                Response<T> response;
                int code = raw.code();
                if (code == 404 || code >= 500) {
                    // OkGo fails a 404 or 5xx status with its own HttpException and a message much
                    // like this one, while this stub uses IllegalStateException, so code that
                    // checks the exception's class sees a different type.
                    response = new Response<>(null,
                            new IllegalStateException("network error! http response code is 404 or 5xx: " + code), raw);
                } else {
                    try {
                        response = new Response<>(callback.convertResponse(raw), null, raw);
                    } catch (Throwable t) {
                        response = new Response<>(null, t, raw);
                    }
                }
                raw.close();
                deliver(callback, response);
            }
        });
    }

    /** Posts onSuccess or onError, then onFinish, to the main thread. */
    private void deliver(final Callback<T> callback, final Response<T> response) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (response.getException() == null)
                    callback.onSuccess(response);
                else
                    callback.onError(response);
                callback.onFinish();
            }
        });
    }
}
