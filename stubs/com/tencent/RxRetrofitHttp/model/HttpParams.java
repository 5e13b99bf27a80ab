// Replaces the maker's network module request params (com.tencent.RxRetrofitHttp.model.HttpParams), not served.
package com.tencent.RxRetrofitHttp.model;

import java.util.LinkedHashMap;

/** Request params in the order they were put. */
public class HttpParams {
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        urlParamsMap.put(key, value);
    }

    @Override
    public String toString() {
        return urlParamsMap.toString();
    }
}
