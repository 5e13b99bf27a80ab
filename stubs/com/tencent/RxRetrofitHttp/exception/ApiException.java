// Replaces the maker's network module failure (com.tencent.RxRetrofitHttp.exception.ApiException), not served.
package com.tencent.RxRetrofitHttp.exception;

/** A failed request (server unreachable or a non-2xx answer), with a readable message. */
public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
