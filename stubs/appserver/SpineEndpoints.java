// Replaces the app server's spine endpoints (civilised-use convention, own profile), not served.
package appserver;

import com.google.gson.JsonObject;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

import java.util.Collections;

/** Endpoints the app's spine calls: the convention text and the signed-in user's profile. */
final class SpineEndpoints {
    private SpineEndpoints() {
    }

    static void register(AppServer server) {
        server.register(BaseNetWorkAllApi.APP_WMAGREEMENT, (params, s) ->
                AppServer.ok(Collections.singletonMap("msg", s.db.get("wmAgreement").getAsString())));
        server.register(BaseNetWorkAllApi.APP_getMessage, (params, s) -> {
            JsonObject user = s.user(params);
            if (user == null) {
                return AppServer.fail(AppServer.INVALID_SESSION, "登录已失效，请重新登录");
            }
            // The profile in MinePersonalBean.DataBean's shape: the seeded user less its token.
            JsonObject profile = user.deepCopy();
            profile.remove("token");
            return AppServer.ok(profile);
        });
    }
}
