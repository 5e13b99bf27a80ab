// Replaces the maker's network module POST request (com.tencent.RxRetrofitHttp.request.PostRequest), not served.
package com.tencent.RxRetrofitHttp.request;

import com.tencent.RxRetrofitHttp.callback.SimpleCallBack;

/** POST: params form-encoded in the body, or a JSON body (upJson) with the params in the query string. */
public class PostRequest extends BaseRequest<PostRequest> {
    private String json;

    public PostRequest(String path) {
        super(path);
    }

    public PostRequest upJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    public void execute(SimpleCallBack<?> callBack) {
        if (json != null) {
            send("POST", encodedParams(), "application/json", json, callBack);
        } else {
            send("POST", "", "application/x-www-form-urlencoded", encodedParams(), callBack);
        }
    }
}
