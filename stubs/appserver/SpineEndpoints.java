// Replaces the app server's spine endpoints (civilised-use convention, own profile), not served.
package appserver;

import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

import java.util.Collections;

/** Endpoints the app's spine calls: the convention text and the signed-in user's profile. */
final class SpineEndpoints {
    private SpineEndpoints() {
    }

    static void register(AppServer server) {
        server.register(BaseNetWorkAllApi.APP_WMAGREEMENT, (params, s) ->
                AppServer.ok(Collections.singletonMap("msg", s.db.get("wmAgreement").getAsString())));
        // The profile in MinePersonalBean.DataBean's shape.
        server.register(BaseNetWorkAllApi.APP_getMessage, AppServer.signedIn((params, s, user) ->
                AppServer.ok(AppServer.profile(user))));
    }
}
