// Replaces the maker's network module GET request (com.tencent.RxRetrofitHttp.request.GetRequest), not served.
package com.tencent.RxRetrofitHttp.request;

import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;

/** GET: every param goes in the query string. */
public class GetRequest extends BaseRequest<GetRequest> {
    public GetRequest(String path) {
        super(path);
    }

    @Override
    public void execute(SimpleCallBack<?> callBack) {
        send("GET", encodedParams(), null, null, callBack);
    }
}
