/**
 * Stand-in for OkGo's body request: a JSON body (upJson), multipart/form-data when files were added
 * (reporting upload progress), otherwise a url-encoded form of the params.
 */
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Progress;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

@SuppressWarnings("unchecked")
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    protected String mJson;
    protected final List<String> mFileKeys = new ArrayList<>();
    protected final List<File> mFiles = new ArrayList<>();

    protected BodyRequest(String method, String url) {
        super(method, url);
    }

    public R upJson(JSONObject jsonObject) {
        mJson = jsonObject.toString();
        return (R) this;
    }

    public R addFileParams(String key, List<File> files) {
        if (files != null) {
            for (File file : files) {
                mFileKeys.add(key);
                mFiles.add(file);
            }
        }
        return (R) this;
    }

    @Override
    protected RequestBody generateBody(Callback<T> callback) {
        // The JSON body here, and the form body below, go out without a progress wrapper, so
        // uploadProgress fires only for multipart requests, whereas OkGo wraps every request body
        // to report upload progress.
        if (mJson != null)
            return RequestBody.create(JSON, mJson);
        if (mFiles.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : mParams.entrySet())
                form.add(e.getKey(), e.getValue());
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : mParams.entrySet())
            multipart.addFormDataPart(e.getKey(), e.getValue());
        for (int i = 0; i < mFiles.size(); i++) {
            File file = mFiles.get(i);
            String type = URLConnection.guessContentTypeFromName(file.getName());
            multipart.addFormDataPart(mFileKeys.get(i), file.getName(),
                    RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file));
        }
        return new ProgressBody(multipart.build(), callback);
    }

    /** Wraps a body and posts uploadProgress to the main thread whenever another percent is written. */
    private static class ProgressBody extends RequestBody {
        private final RequestBody mDelegate;
        private final Callback<?> mCallback;

        ProgressBody(RequestBody delegate, Callback<?> callback) {
            mDelegate = delegate;
            mCallback = callback;
        }

        @Override
        public MediaType contentType() {
            return mDelegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return mDelegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long mWritten;
                private int mLastPercent = -1;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    mWritten += byteCount;
                    final float fraction = total > 0 ? (float) mWritten / total : 1f;
                    int percent = (int) (fraction * 100);
                    if (percent != mLastPercent) {
                        mLastPercent = percent;
                        OkGo.getInstance().getDelivery().post(new Runnable() {
                            @Override
                            public void run() {
                                mCallback.uploadProgress(new Progress(fraction));
                            }
                        });
                    }
                }
            });
            mDelegate.writeTo(counting);
            counting.flush();
        }
    }
}
