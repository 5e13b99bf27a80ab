// Replaces the app server's mine-tab and profile-editor endpoints, its beauty-kit files and agreement pages, not served.
package appserver;

import com.google.gson.JsonObject;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Collections;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The signed-in user's daily sign-in (once a day, coins added to jinbi), do-not-disturb, youth-mode status,
 * account write-off, profile edits (type 4 address, 8 occupation) and the occupation list; the beauty
 * kit's two archives (small zips built here) and the privacy, user and recharge agreement pages.
 */
final class MineEndpoints {
    private static final Map<String, String> EDIT_FIELDS = Map.of("4", "address", "8", "zhiyename");

    private MineEndpoints() {
    }

    static void register(AppServer server) {
        server.seed("seed-mine.json");
        server.register(BaseNetWorkAllApi.APP_qiandao, AppServer.signedIn((params, s, user) -> {
            JsonObject signIns = s.db.getAsJsonObject("signIns");
            String id = user.get("id").getAsString();
            String today = LocalDate.now().toString();
            if (signIns.has(id) && today.equals(signIns.get(id).getAsString())) {
                return AppServer.fail(1, "今天已经签到过了，明天再来吧");
            }
            signIns.addProperty(id, today);
            int coins = s.db.get("signInCoins").getAsInt();
            user.addProperty("jinbi", user.get("jinbi").getAsInt() + coins);
            JsonObject answer = AppServer.ok(null);
            answer.addProperty("msg", "签到成功，获得" + coins + "金币");
            return answer;
        }));
        server.register(BaseNetWorkAllApi.APP_SET_DISTURB, AppServer.signedIn((params, s, user) -> {
            String value = params.get("isdisturb");
            if (!"1".equals(value) && !"2".equals(value)) {
                return AppServer.fail(1, "参数错误");
            }
            user.addProperty("isdisturb", Integer.parseInt(value));
            return AppServer.ok("2".equals(value));
        }));
        server.register(BaseNetWorkAllApi.APP_YOUTH_MODE_STATUS, AppServer.signedIn((params, s, user) ->
                AppServer.ok(Collections.singletonMap("teenagers", user.get("teenagers").getAsInt()))));
        server.register(BaseNetWorkAllApi.APP_WRITEOFF, AppServer.signedIn((params, s, user) -> {
            s.db.getAsJsonArray("users").remove(user);
            s.db.getAsJsonObject("signIns").remove(user.get("id").getAsString());
            return AppServer.ok(null);
        }));
        server.register(BaseNetWorkAllApi.APP_EDIT_DATA, AppServer.signedIn((params, s, user) -> {
            String field = EDIT_FIELDS.get(params.get("type"));
            String content = params.get("content");
            if (field == null || content == null || content.trim().isEmpty()) {
                return AppServer.fail(1, "资料内容有误");
            }
            user.addProperty(field, content.trim());
            JsonObject answer = AppServer.ok(null);
            answer.addProperty("msg", "保存成功");
            return answer;
        }));
        server.register(BaseNetWorkAllApi.APP_WORK_LIST, AppServer.signedIn((params, s, user) ->
                AppServer.ok(s.db.getAsJsonArray("workList"))));
        server.register("static/cosmos.zip", (params, s) -> zip("cosmos/README"));
        server.register("static/model-all.zip", (params, s) -> zip("model-all/README"));
        server.register("html/PRIVACY_AGREEMENT", (params, s) -> page(s.db.get("privacyAgreement").getAsString()));
        server.register("html/USER_AGREEMENT", (params, s) -> page(s.db.get("userAgreement").getAsString()));
        server.register("html/VIP_AGREEMENT", (params, s) -> page(s.db.get("vipAgreement").getAsString()));
    }

    /** A zip holding one small text entry. */
    private static AppServer.Raw zip(String entry) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.write(entry.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new AppServer.Raw("application/zip", bytes.toByteArray());
    }

    private static AppServer.Raw page(String text) {
        String html = "<html><head><meta charset=\"utf-8\"></head><body><pre>" + text + "</pre></body></html>";
        return new AppServer.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
