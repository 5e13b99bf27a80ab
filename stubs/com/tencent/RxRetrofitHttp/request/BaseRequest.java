// Replaces the maker's network module request builder base (com.tencent.RxRetrofitHttp.request), not served.
package com.tencent.RxRetrofitHttp.request;

import android.app.ActivityThread;

import com.tencent.RxRetrofitHttp.EasyHttp;
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.model.HttpParams;
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Chained request settings shared by GET and POST. */
@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest<R>> {
    protected final String path;
    protected final HttpParams params = new HttpParams();
    private boolean accessToken;
    private boolean timeStamp;

    BaseRequest(String path) {
        this.path = path;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(HttpParams httpParams) {
        params.urlParamsMap.putAll(httpParams.urlParamsMap);
        return (R) this;
    }

    public R params(Map<String, String> map) {
        params.urlParamsMap.putAll(map);
        return (R) this;
    }

    /** Adds the signed-in session's token (preference "token") as the param "token". */
    public R accessToken(boolean add) {
        accessToken = add;
        return (R) this;
    }

    /** Adds the current time in millis as the param "timestamp". */
    public R timeStamp(boolean add) {
        timeStamp = add;
        return (R) this;
    }

    public abstract void execute(SimpleCallBack<?> callBack);

    /** The params with token and timestamp added, form-encoded. */
    String encodedParams() {
        HttpParams all = new HttpParams();
        all.urlParamsMap.putAll(params.urlParamsMap);
        if (accessToken) {
            all.put("token", SharedPreferencesUtils.getString(ActivityThread.currentApplication(), "token", ""));
        }
        if (timeStamp) {
            all.put("timestamp", String.valueOf(System.currentTimeMillis()));
        }
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, String> e : all.urlParamsMap.entrySet()) {
            if (out.length() > 0) {
                out.append('&');
            }
            out.append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), StandardCharsets.UTF_8));
        }
        return out.toString();
    }

    void send(String method, String query, String contentType, String body, SimpleCallBack<?> callBack) {
        EasyHttp.send(method, path, query, contentType, body, callBack);
    }
}
