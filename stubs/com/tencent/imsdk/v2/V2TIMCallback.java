// Replaces the Tencent IM SDK's V2TIMCallback (in-process IM stand-in): result of a call without a value.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
