// Replaces the beauty module's AppCommon: shared constants, its URLs on the replacement server.
package com.spg.common;

import com.tencent.RxRetrofitHttp.EasyHttp;

public class AppCommon {
    private static final String BASE = EasyHttp.baseUrl();

    /** The avatar a user has until they set their own. */
    public static final String DEFAULT_AVATAR = BASE + "static/default_avatar.png";
    /** The beauty kit's resource archive (saved as cosmos.zip). */
    public static final String BEAUTY_DOWN_URL = BASE + "static/cosmos.zip";
    /** The beauty kit's model archive (saved as model-all.zip). */
    public static final String MODEL_URL = BASE + "static/model-all.zip";
}
