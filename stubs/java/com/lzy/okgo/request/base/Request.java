// Stand-in for OkGo's com.lzy.okgo.request.base.Request: the settings shared by GET and POST (each setter returns the
// request's own type R) and execute(Callback), which runs the call on okhttp's threads. onStart is called at once
// (execute is called on the main thread); the response is converted by the callback on the background thread; the
// result goes to onSuccess or onError, then onFinish, posted to the main thread. A call failing with an IOException
// is tried again up to retryCount times; an HTTP error status fails with HttpException.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.HttpUrl;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    /** The last good answer by address and parameters, for CacheMode.REQUEST_FAILED_READ_CACHE. */
    private static final Map<String, Object> CACHE = new ConcurrentHashMap<>();

    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected Object tag;
    protected int retryCount = OkGo.getInstance().getRetryCount();
    protected CacheMode cacheMode = OkGo.getInstance().getCacheMode();

    public Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R retryCount(int retryCount) {
        this.retryCount = retryCount;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, long value, boolean... isReplace) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, float value, boolean... isReplace) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, double value, boolean... isReplace) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, boolean value, boolean... isReplace) {
        params.put(key, value);
        return (R) this;
    }

    /** The okhttp request for this request's address, parameters and tag. */
    public abstract okhttp3.Request generateRequest();

    /** The address with every text parameter in its query string. */
    protected HttpUrl urlWithParams() {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    public void execute(final Callback<T> callback) {
        final okhttp3.Request request = generateRequest();
        final String cacheKey = urlWithParams().toString();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        callback.onStart(this);
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            int retries;

            @Override
            public void onFailure(Call call, IOException e) {
                if (retries++ < retryCount) {
                    call.clone().enqueue(this);
                } else {
                    fail(e);
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    fail(new HttpException("HTTP " + response.code() + " " + response.message()));
                    return;
                }
                T body;
                try {
                    body = callback.convertResponse(response);
                } catch (Throwable t) {
                    fail(t);
                    return;
                } finally {
                    response.close();
                }
                if (cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE && body != null) {
                    CACHE.put(cacheKey, body);
                }
                deliver(Response.success(body));
            }

            private void fail(Throwable t) {
                Object cached = cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE ? CACHE.get(cacheKey) : null;
                deliver(cached != null ? Response.success((T) cached) : Response.<T>error(t));
            }

            private void deliver(final Response<T> response) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response.getException() == null) {
                            callback.onSuccess(response);
                        } else {
                            callback.onError(response);
                        }
                        callback.onFinish();
                    }
                });
            }
        });
    }
}
