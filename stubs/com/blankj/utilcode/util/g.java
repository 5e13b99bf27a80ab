// Replaces utilcode's size utility under the obfuscated name the code calls (dp2px).
package com.blankj.utilcode.util;

import android.content.res.Resources;

public final class g {
    /** dp to whole pixels at the screen's density, rounded. */
    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
