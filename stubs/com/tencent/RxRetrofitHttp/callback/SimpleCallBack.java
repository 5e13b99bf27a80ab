// Replaces the maker's network module callback (com.tencent.RxRetrofitHttp.callback.SimpleCallBack), not served.
package com.tencent.RxRetrofitHttp.callback;

import com.tencent.RxRetrofitHttp.exception.ApiException;

/** Called on the main thread with the response body (a String), or with the failure. */
public abstract class SimpleCallBack<T> {
    public abstract void onError(ApiException e);

    public abstract void onSuccess(T t);
}
