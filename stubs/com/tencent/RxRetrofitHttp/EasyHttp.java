// Replaces the maker's network module entry point (com.tencent.RxRetrofitHttp.EasyHttp), not served.
package com.tencent.RxRetrofitHttp;

import android.os.Handler;
import android.os.Looper;

import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;
import com.tencent.RxRetrofitHttp.exception.ApiException;
import com.tencent.RxRetrofitHttp.request.GetRequest;
import com.tencent.RxRetrofitHttp.request.PostRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/** Builds requests against the server named by the system property app.server.url. */
public final class EasyHttp {
    private static final AtomicInteger IN_FLIGHT = new AtomicInteger();
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "EasyHttp");
        t.setDaemon(true);
        return t;
    });

    private EasyHttp() {
    }

    public static GetRequest get(String path) {
        return new GetRequest(path);
    }

    public static PostRequest post(String path) {
        return new PostRequest(path);
    }

    /** Requests started whose answer has not yet been handed to the main thread. */
    public static int inFlight() {
        return IN_FLIGHT.get();
    }

    public static String baseUrl() {
        String base = System.getProperty("app.server.url", "http://127.0.0.1:8080/");
        return base.endsWith("/") ? base : base + "/";
    }

    /** Sends the request on a background thread and calls back on the main thread. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void send(String method, String path, String query, String contentType, String body,
                            SimpleCallBack callBack) {
        IN_FLIGHT.incrementAndGet();
        Handler main = new Handler(Looper.getMainLooper());
        POOL.execute(() -> {
            String result = null;
            ApiException error = null;
            try {
                result = call(method, path, query, contentType, body);
            } catch (ApiException e) {
                error = e;
            } catch (IOException e) {
                error = new ApiException(method + " " + path + ": " + e);
            }
            final String answer = result;
            final ApiException failure = error;
            main.post(() -> {
                if (failure != null) {
                    callBack.onError(failure);
                } else {
                    callBack.onSuccess(answer);
                }
            });
            IN_FLIGHT.decrementAndGet();
        });
    }

    private static String call(String method, String path, String query, String contentType, String body)
            throws IOException, ApiException {
        String url = path.startsWith("http") ? path : baseUrl() + path;
        if (!query.isEmpty()) {
            url += (url.contains("?") ? "&" : "?") + query;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(30000);
        conn.setRequestMethod(method);
        if (body != null) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", contentType + "; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = conn.getResponseCode();
        InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
        String text = "";
        if (in != null) {
            try (InputStream is = in) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                for (int n; (n = is.read(chunk)) > 0; ) {
                    buf.write(chunk, 0, n);
                }
                text = buf.toString(StandardCharsets.UTF_8.name());
            }
        }
        conn.disconnect();
        if (status < 200 || status >= 300) {
            throw new ApiException("HTTP " + status + " " + path + (text.isEmpty() ? "" : ": " + text));
        }
        return text;
    }
}
