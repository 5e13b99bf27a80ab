// Replaces the app server's people endpoints (user pages, articles, nearby list, rank), not served.
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * A user's page (profile, online state, gift wall, auth badges), their articles and likes, the nearby
 * list and the rank. Per-user extras live in seed-people.json under "people", keyed by user id (the
 * page's circle card as "circleId", a circle of seed-circle.json); stored file paths are answered as urls on this server.
 */
final class PeopleEndpoints {
    private PeopleEndpoints() {
    }

    static void register(AppServer server) {
        server.seed("seed-people.json");
        server.register(BaseNetWorkAllApi.getUserOnLine, (params, s) -> {
            JsonArray data = new JsonArray();
            for (String id : params.getOrDefault("ids", "").split(",")) {
                JsonObject user = s.userById(id);
                if (user != null) {
                    JsonObject online = new JsonObject();
                    online.add("onlinestatus", user.get("onlinestatus"));
                    online.add("region", user.get("address"));
                    data.add(online);
                }
            }
            return AppServer.ok(data);
        });
        server.register(BaseNetWorkAllApi.APP_getOtherUserData, AppServer.signedIn((params, s, viewer) -> {
            JsonObject user = s.userById(params.get("userid"));
            if (user == null) {
                return AppServer.fail(1, "用户不存在");
            }
            JsonObject extra = extra(s, user);
            JsonObject data = AppServer.pick(user, "id", "usercode", "nick", "pic", "sex", "mysign", "xingxiang");
            if (user.get("xingxiang").getAsString().isEmpty() && extra.has("photos")) {
                data.addProperty("xingxiang", urls(s, extra.get("photos").getAsString()));
            }
            data.addProperty("pic", urls(s, user.get("pic").getAsString()));
            data.add("definition", extra.get("definition"));
            data.addProperty("minGroupId", "");
            if (extra.has("circleId")) {
                JsonObject circle = AppServer.byId(s.db.getAsJsonArray("circles"), extra.get("circleId").getAsInt());
                data.addProperty("minGroupId", circle.get("id").getAsString());
                data.add("minGroupName", circle.get("minGroupName"));
                data.addProperty("groupHeads", urls(s, circle.get("groupHeads").getAsString()));
                int posts = 0;
                for (JsonElement d : s.db.getAsJsonArray("circleDynamics")) {
                    posts += d.getAsJsonObject().get("groupId").equals(circle.get("id")) ? 1 : 0;
                }
                data.addProperty("trendsNum", posts);
                data.addProperty("isJoin", CircleEndpoints.role(circle, viewer.get("id").getAsInt()) >= 0 ? 2 : 1);
            }
            return AppServer.ok(data);
        }));
        server.register(BaseNetWorkAllApi.APP_getTgiftQiang, AppServer.signedIn((params, s, viewer) -> {
            JsonObject user = s.userById(params.get("userid"));
            if (user == null) {
                return AppServer.fail(1, "用户不存在");
            }
            JsonObject extra = extra(s, user);
            JsonArray gifts = new JsonArray();
            if (extra.has("gifts")) {
                for (JsonElement g : extra.getAsJsonArray("gifts")) {
                    JsonObject gift = g.getAsJsonObject().deepCopy();
                    gift.addProperty("picture", urls(s, gift.get("picture").getAsString()));
                    gifts.add(gift);
                }
            }
            JsonObject data = new JsonObject();
            data.add("giftList", gifts);
            data.add("biaoqian", user.get("biaoqianname"));
            data.addProperty("age", age(user));
            data.add("xueli", extra.get("xueli"));
            data.add("address", user.get("address"));
            data.add("nianshouru", user.get("nianshouru"));
            data.add("xingzuo", extra.get("xingzuo"));
            data.add("shengao", user.get("shengao"));
            data.add("zhiye", user.get("zhiyename"));
            data.add("accountNumber", extra.get("accountNumber"));
            return AppServer.ok(data);
        }));
        server.register(BaseNetWorkAllApi.APP_USERAUTHSTATUS, (params, s) -> {
            JsonObject user = s.userById(params.get("userId"));
            if (user == null) {
                return AppServer.fail(1, "用户不存在");
            }
            JsonArray data = new JsonArray();
            for (JsonElement k : s.db.getAsJsonArray("authKinds")) {
                JsonObject kind = k.getAsJsonObject();
                JsonObject badge = new JsonObject();
                badge.add("authName", kind.get("authName"));
                badge.addProperty("logo", urls(s, kind.get("logo").getAsString()));
                badge.addProperty("blackLogo", urls(s, kind.get("blackLogo").getAsString()));
                badge.addProperty("status", 0);
                for (JsonElement a : user.getAsJsonArray("userAuthDtoList")) {
                    if (a.getAsJsonObject().get("authNameEn").equals(kind.get("authNameEn"))) {
                        badge.add("status", a.getAsJsonObject().get("status"));
                    }
                }
                data.add(badge);
            }
            return AppServer.ok(data);
        });
        server.register(BaseNetWorkAllApi.APP_ARTICLE_LIST, AppServer.signedIn((params, s, viewer) -> {
            String owner = params.getOrDefault("otherId", "");
            String ownerId = owner.isEmpty() ? params.get("userId") : owner;
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement a : s.db.getAsJsonArray("articles")) {
                if (a.getAsJsonObject().get("userId").getAsString().equals(ownerId)) {
                    mine.add(a.getAsJsonObject());
                }
            }
            mine.sort(Comparator.comparing((JsonObject a) -> a.get("createTime").getAsString()).reversed());
            JsonArray data = new JsonArray();
            for (JsonElement a : page(mine, params)) {
                JsonObject row = a.getAsJsonObject().deepCopy();
                JsonArray likes = (JsonArray) row.remove("likes");
                row.addProperty("image1", urls(s, row.get("image1").getAsString()));
                row.addProperty("laudCount", likes.size());
                row.addProperty("action", likes.contains(viewer.get("id")) ? 1 : 0);
                data.add(row);
            }
            return AppServer.ok(data);
        }));
        server.register(BaseNetWorkAllApi.APP_ARTICLE_LIKE, AppServer.signedIn((params, s, viewer) -> like(params, s, viewer, true)));
        server.register(BaseNetWorkAllApi.APP_ARTICLE_UNLIKE, AppServer.signedIn((params, s, viewer) -> like(params, s, viewer, false)));
        server.register(BaseNetWorkAllApi.APP_NEARBY_PEOPLE, AppServer.signedIn((params, s, viewer) -> {
            List<JsonObject> shown = new ArrayList<>();
            for (JsonElement u : s.db.getAsJsonArray("users")) {
                if (u.getAsJsonObject().get("nearfunction").getAsInt() == 1) {
                    shown.add(u.getAsJsonObject());
                }
            }
            JsonArray data = new JsonArray();
            for (JsonElement u : page(shown, params)) {
                JsonObject user = u.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.add("userid", user.get("id"));
                row.addProperty("usericon", urls(s, user.get("pic").getAsString()));
                row.add("usernick", user.get("nick"));
                row.addProperty("age", age(user));
                row.add("tizhong", user.get("tizhong"));
                row.add("shengao", user.get("shengao"));
                String photos = user.get("xingxiang").getAsString();
                JsonObject extra = extra(s, user);
                row.addProperty("xingxiang", urls(s, photos.isEmpty() && extra.has("photos") ? extra.get("photos").getAsString() : photos));
                data.add(row);
            }
            return AppServer.ok(data);
        }));
        // Type "6" ranks by charm (totalMeiLi); the others by the money figures of that type.
        server.register(BaseNetWorkAllApi.APP_RankList, (params, s) -> {
            String type = params.getOrDefault("type", "");
            JsonObject figures = s.db.getAsJsonObject("rankFigures").getAsJsonObject(type);
            if (figures == null && !"6".equals(type)) {
                return AppServer.fail(1, "没有这个榜单");
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement u : s.db.getAsJsonArray("users")) {
                JsonObject user = u.getAsJsonObject();
                String id = user.get("id").getAsString();
                JsonObject row = new JsonObject();
                row.add("userId", user.get("id"));
                row.addProperty("pic", urls(s, user.get("pic").getAsString()));
                row.add("nick", user.get("nick"));
                row.add("isVip", user.getAsJsonObject("vipMap").get("isVip"));
                row.add("totalMeiLi", user.get("charmvalue"));
                row.addProperty("totalMoney", figures != null && figures.has(id) ? figures.get(id).getAsLong() : 0);
                JsonObject extra = extra(s, user);
                row.addProperty("voiceUrl", extra.has("voice") ? urls(s, extra.get("voice").getAsString()) : "");
                rows.add(row);
            }
            String figure = "6".equals(type) ? "totalMeiLi" : "totalMoney";
            rows.sort(Comparator.comparingLong((JsonObject r) -> r.get(figure).getAsLong()).reversed());
            return AppServer.ok(rows);
        });
    }

    private static Object like(Map<String, String> params, AppServer s, JsonObject viewer, boolean like) {
        JsonObject article = AppServer.byId(s.db.getAsJsonArray("articles"), params.get("id"));
        if (article == null) {
            return AppServer.fail(1, "动态不存在");
        }
        JsonArray likes = article.getAsJsonArray("likes");
        if (likes.contains(viewer.get("id")) == like) {
            return AppServer.fail(2, like ? "已经赞过了" : "还没有赞过");
        }
        if (like) {
            likes.add(viewer.get("id"));
        } else {
            likes.remove(viewer.get("id"));
        }
        return AppServer.ok(null);
    }

    private static JsonObject extra(AppServer s, JsonObject user) {
        JsonElement extra = s.db.getAsJsonObject("people").get(user.get("id").getAsString());
        return extra == null ? new JsonObject() : extra.getAsJsonObject();
    }

    /** Whole years since the birthday ("yyyy-MM-dd"), or 0 when none is given. */
    private static int age(JsonObject user) {
        String birthday = user.get("birthday").getAsString();
        return birthday.isEmpty() ? 0
                : java.time.Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears();
    }

    /** Comma-separated stored paths as urls on this server (urls stay as they are). */
    private static String urls(AppServer s, String paths) {
        List<String> out = new ArrayList<>();
        for (String p : paths.split(",")) {
            if (!p.isEmpty()) {
                out.add(p.startsWith("http") ? p : s.url(p));
            }
        }
        return String.join(",", out);
    }

    /** The params' page (from 1; below 1 the first) of pageSize rows (default 20). */
    private static JsonArray page(List<JsonObject> all, Map<String, String> params) {
        return AppServer.page(all, Math.max(1, Integer.parseInt(params.getOrDefault("page", "1"))),
                Integer.parseInt(params.getOrDefault("pageSize", "20")));
    }
}
