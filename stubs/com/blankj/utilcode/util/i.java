// Replaces utilcode's toast utility under the obfuscated name the code calls (u = short toast, v = long toast).
package com.blankj.utilcode.util;

import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil;

public final class i {
    /** Shows the text in a short Toast, from any thread. */
    public static void u(String text) {
        ToastUtil.toastShortMessage(text);
    }

    /** Shows the text in a long Toast, from any thread. */
    public static void v(String text) {
        ToastUtil.toastLongMessage(text);
    }
}
