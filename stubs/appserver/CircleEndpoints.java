// Replaces the app server's circle endpoints (circles, members, their dynamics and likes), not served.
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static appserver.AppServer.byId;
import static appserver.AppServer.num;

/**
 * Circles ("circles": members with a role each: 2 owner, 1 partner, 3 manager, 0 member) and their dynamics
 * ("circleDynamics": likes as user ids), seeded from seed-circle.json. The user is the "userId" param, else the
 * session's. Each circle is answered as that user sees it: role, isJoin (2 member, 1 not), memberNum.
 * The group screens (GroupEndpoints) and the user page's circle card (PeopleEndpoints) read the same circles.
 */
final class CircleEndpoints {
    private static final String[] SETTINGS = {"isShare", "isExplicit", "isOnlineLook", "isSignLook", "isOneDay",
            "trendsFreeLimits", "trendsPayLimits"};

    private static final String[] GUARD = {"vipMonth", "vipYear", "vipEternity"};

    private CircleEndpoints() {
    }

    interface UserAnswer {
        Object answer(Map<String, String> p, int uid, JsonObject circle);
    }

    /** Answers for the request's user (1001 without one) and the circle named by the param key (2 if none). */
    private static AppServer.Handler forUser(String circleKey, UserAnswer answer) {
        return (p, s) -> {
            JsonObject user = p.containsKey("userId") ? s.userById(num(p, "userId", 0)) : s.user(p);
            if (user == null) {
                return AppServer.invalidSession();
            }
            JsonObject circle = circleKey == null ? null : byId(s.db.getAsJsonArray("circles"), num(p, circleKey, 0));
            if (circleKey != null && circle == null) {
                return AppServer.fail(2, "圈子不存在");
            }
            return answer.answer(p, user.get("id").getAsInt(), circle);
        };
    }

    static void register(AppServer s) {
        s.seed("seed-circle.json");
        JsonArray circles = s.db.getAsJsonArray("circles");
        JsonArray dynamics = s.db.getAsJsonArray("circleDynamics");
        s.register(BaseNetWorkAllApi.APP_CIRCLE_LIST, forUser(null, (p, uid, none) -> {
            // type 2: the circles the user leads; otherwise the ones the user joined.
            boolean created = num(p, "type", 1) == 2;
            List<JsonElement> out = new ArrayList<>();
            for (JsonElement c : circles) {
                boolean leads = c.getAsJsonObject().get("leaderId").getAsInt() == uid;
                if (created ? leads : !leads && role(c.getAsJsonObject(), uid) >= 0) {
                    out.add(view(c.getAsJsonObject(), uid));
                }
            }
            return AppServer.ok(page(out, p));
        }));
        s.register(BaseNetWorkAllApi.APP_CIRCLE_RECOMMEND, (p, srv) -> recommend(srv, p, 0));
        s.register(BaseNetWorkAllApi.APP_GET_CIRCLE_LIST_RECOMMEND_REFRESH, (p, srv) ->
                recommend(srv, p, srv.db.get("circleRecommendOffset").getAsInt() + 4));
        s.register(BaseNetWorkAllApi.APP_SEARCH_CIRCLE_BY_ID, forUser(null, (p, uid, none) -> {
            String text = p.getOrDefault("content", "");
            for (JsonElement c : circles) {
                JsonObject circle = c.getAsJsonObject();
                if (text.equals(circle.get("shortId").getAsString()) || text.equals(circle.get("id").getAsString())
                        || circle.get("minGroupName").getAsString().contains(text)) {
                    return AppServer.ok(view(circle, uid));
                }
            }
            return AppServer.ok(new JsonObject());
        }));
        s.register(BaseNetWorkAllApi.APP_CIRCLE_MODIFY, forUser("id", (p, uid, circle) -> {
            if (role(circle, uid) <= 0) {
                return AppServer.fail(2, "无权限修改");
            }
            for (String key : SETTINGS) {
                if (p.containsKey(key)) {
                    circle.addProperty(key, num(p, key, 0));
                }
            }
            return AppServer.ok(view(circle, uid));
        }));
        s.register(BaseNetWorkAllApi.APP_CIRCLE_RECOMMEND_USERS, forUser(null, (p, uid, none) -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonElement u : s.db.getAsJsonArray("users")) {
                if (u.getAsJsonObject().get("id").getAsInt() != uid) {
                    out.add(AppServer.profile(u.getAsJsonObject()));
                }
            }
            return AppServer.ok(page(out, p));
        }));
        s.register(BaseNetWorkAllApi.APP_FIND_DYNAMIC_LIST, forUser(null, (p, uid, none) -> {
            // The newest first, of the circles that share their dynamics (isShare 1).
            List<JsonElement> out = new ArrayList<>();
            for (int i = dynamics.size() - 1; i >= 0; i--) {
                JsonObject d = dynamics.get(i).getAsJsonObject();
                JsonObject circle = byId(circles, d.get("groupId").getAsInt());
                if (circle.get("isShare").getAsInt() == 1) {
                    JsonObject author = s.userById(d.get("userId").getAsInt());
                    JsonObject row = new JsonObject();
                    row.add("id", d.get("id"));
                    row.add("nick", author.get("nick"));
                    row.add("pic", author.get("pic"));
                    row.add("medal", author.get("medal"));
                    row.add("content", d.get("content"));
                    row.add("circleName", circle.get("minGroupName"));
                    row.add("lon", circle.get("id"));
                    row.addProperty("isJoin", role(circle, uid) >= 0 ? 2 : 1);
                    row.addProperty("dzstate", liked(d, uid) ? 1 : 0);
                    row.addProperty("givenum", d.getAsJsonArray("likes").size());
                    row.add("commentnum", d.get("commentnum"));
                    out.add(row);
                }
            }
            return AppServer.ok(page(out, p));
        }));
        s.register(BaseNetWorkAllApi.APP_DYNAMIC_CHANGE_LIKE, onPost(dynamics, (p, uid, d) -> {
            like(d, uid, "1".equals(p.get("type")));
            JsonObject answer = new JsonObject();
            answer.addProperty("dzstate", liked(d, uid) ? 1 : 0);
            return AppServer.ok(answer);
        }));
        registerCircleScreens(s);
    }

    /** A circle's own screens: its page, guard, posts (sign-ins among them), likes, moderation and signing in. */
    static void registerCircleScreens(AppServer s) {
        JsonArray users = s.db.getAsJsonArray("users");
        JsonArray circles = s.db.getAsJsonArray("circles");
        JsonArray dynamics = s.db.getAsJsonArray("circleDynamics");
        s.register(BaseNetWorkAllApi.APP_CIRCLE_INFO, forUser("groupId", (p, uid, circle) -> AppServer.ok(view(circle, uid))));
        s.register(BaseNetWorkAllApi.APP_CIRCLE_GUARD_MODIFY, forUser("groupId", (p, uid, circle) -> {
            if (role(circle, uid) != 2) {
                return AppServer.fail(2, "仅圈主可设置守护");
            }
            int state = num(p, "guardState", 2);
            for (String key : GUARD) {
                if (state == 1 && p.getOrDefault(key, "").isEmpty()) {
                    return AppServer.fail(2, "请填写守护价格");
                }
            }
            circle.addProperty("guardState", state);
            for (String key : GUARD) {
                circle.addProperty(key, p.getOrDefault(key, ""));
            }
            return AppServer.ok(view(circle, uid));
        }));
        s.register(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_LIST, forUser("groupId", (p, uid, circle) -> {
            // The circle's posts with the label asked for: pinned ones (isTop 2) first, each part newest first.
            List<JsonElement> out = new ArrayList<>();
            for (int top = 2; top >= 1; top--) {
                for (int i = dynamics.size() - 1; i >= 0; i--) {
                    JsonObject d = dynamics.get(i).getAsJsonObject();
                    if (d.get("groupId").equals(circle.get("id")) && (d.get("isTop").getAsInt() == 2) == (top == 2)
                            && d.get("trendsLabel").getAsString().equals(p.getOrDefault("trendsLabel", ""))) {
                        JsonObject post = AppServer.pick(d, "id", "content", "createTime", "isEssence", "isTop");
                        post.add("nick", byId(users, d.get("userId").getAsInt()).get("nick"));
                        post.addProperty("action", liked(d, uid) ? 1 : 0);
                        post.addProperty("laudCount", d.getAsJsonArray("likes").size());
                        out.add(post);
                    }
                }
            }
            return AppServer.ok(page(out, p));
        }));
        s.register(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_LIKE, onPost(dynamics, (p, uid, d) -> {
            like(d, uid, true);
            return AppServer.ok(1);
        }));
        s.register(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_UNLIKE, onPost(dynamics, (p, uid, d) -> {
            like(d, uid, false);
            return AppServer.ok(0);
        }));
        s.register(BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_DELETE, onPost(dynamics, (p, uid, d) -> {
            if (d.get("userId").getAsInt() != uid && role(byId(circles, d.get("groupId").getAsInt()), uid) <= 0) {
                return AppServer.fail(2, "无权删除");
            }
            dynamics.remove(d);
            return AppServer.ok(null);
        }));
        for (String[] mark : new String[][]{{BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_ESSENCE, "isEssence"},
                {BaseNetWorkAllApi.APP_CIRCLE_DYNAMIC_TOP, "isTop"}}) {
            s.register(mark[0], onPost(dynamics, (p, uid, d) -> {
                if (role(byId(circles, d.get("groupId").getAsInt()), uid) <= 0) {
                    return AppServer.fail(2, "无权操作");
                }
                d.addProperty(mark[1], num(p, "state", 1));
                return AppServer.ok(null);
            }));
        }
        s.register(BaseNetWorkAllApi.APP_CIRCLE_SIGN_IN_INFO, forUser("groupId", (p, uid, circle) -> {
            JsonObject info = new JsonObject();
            info.add("groupId", circle.get("id"));
            info.add("diamond", circle.get("signInDiamond"));
            int today = 0;
            int total = 0;
            for (JsonElement e : dynamics) {
                JsonObject d = e.getAsJsonObject();
                if (signIn(d, circle)) {
                    total++;
                    if (LocalDate.now().toString().equals(d.get("day").getAsString())) {
                        today++;
                        if (d.get("userId").getAsInt() == uid) {
                            info.addProperty("isSign", 1);
                        }
                    }
                }
            }
            info.addProperty("signNum", today);
            info.addProperty("totalNum", total);
            return AppServer.ok(info);
        }));
        s.register(BaseNetWorkAllApi.APP_CIRCLE_SIGN_IN, forUser("groupId", (p, uid, circle) -> {
            // A member signs in once a day: the words become a sign-in post and the circle's reward is paid.
            if (role(circle, uid) < 0) {
                return AppServer.fail(2, "请先加入圈子");
            }
            int next = 1;
            for (JsonElement e : dynamics) {
                JsonObject d = e.getAsJsonObject();
                next = Math.max(next, d.get("id").getAsInt() + 1);
                if (signIn(d, circle) && d.get("userId").getAsInt() == uid
                        && LocalDate.now().toString().equals(d.get("day").getAsString())) {
                    return AppServer.fail(2, "今日已签到");
                }
            }
            JsonObject post = new JsonObject();
            post.addProperty("id", next);
            post.add("groupId", circle.get("id"));
            post.addProperty("userId", uid);
            post.addProperty("content", p.getOrDefault("content", "").isEmpty() ? "签到" : p.get("content"));
            post.addProperty("trendsLabel", "签到");
            post.addProperty("day", LocalDate.now().toString());
            post.addProperty("createTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            post.add("likes", new JsonArray());
            post.addProperty("commentnum", 0);
            post.addProperty("isEssence", 1);
            post.addProperty("isTop", 1);
            dynamics.add(post);
            JsonObject user = byId(users, uid);
            int diamond = circle.get("signInDiamond").getAsInt();
            user.addProperty("diamonds", user.get("diamonds").getAsInt() + diamond);
            JsonObject answer = new JsonObject();
            answer.addProperty("diamond", diamond);
            return AppServer.ok(answer);
        }));
    }

    /** Answers for the request's user and the post named by "dynamicId" (2 if none). */
    private static AppServer.Handler onPost(JsonArray dynamics, UserAnswer answer) {
        return forUser(null, (p, uid, none) -> {
            JsonObject d = byId(dynamics, num(p, "dynamicId", 0));
            return d == null ? AppServer.fail(2, "动态不存在") : answer.answer(p, uid, d);
        });
    }

    /** A batch of four circles from offset (back to 0 past the end), kept as the next refresh's start. */
    private static Object recommend(AppServer s, Map<String, String> p, int offset) {
        JsonArray circles = s.db.getAsJsonArray("circles");
        if (offset >= circles.size()) {
            offset = 0;
        }
        s.db.addProperty("circleRecommendOffset", offset);
        JsonObject user = s.user(p);
        int uid = user == null ? 0 : user.get("id").getAsInt();
        JsonArray out = new JsonArray();
        for (int i = offset; i < Math.min(offset + 4, circles.size()); i++) {
            out.add(view(circles.get(i).getAsJsonObject(), uid));
        }
        return AppServer.ok(out);
    }

    /** The circle as the user sees it, without its member list. */
    static JsonObject view(JsonObject circle, int uid) {
        JsonObject v = circle.deepCopy();
        v.remove("members");
        int role = role(circle, uid);
        v.addProperty("role", Math.max(role, 0));
        v.addProperty("isJoin", role >= 0 ? 2 : 1);
        v.addProperty("isPay", role >= 0 ? 1 : 0);
        v.addProperty("memberNum", circle.getAsJsonArray("members").size());
        return v;
    }

    /** The user's role in the circle, -1 if not a member. */
    static int role(JsonObject circle, int uid) {
        JsonObject member = member(circle, uid);
        return member == null ? -1 : member.get("role").getAsInt();
    }

    /** The user's entry in the circle's members, or null. */
    static JsonObject member(JsonObject circle, int uid) {
        for (JsonElement m : circle.getAsJsonArray("members")) {
            if (m.getAsJsonObject().get("userId").getAsInt() == uid) {
                return m.getAsJsonObject();
            }
        }
        return null;
    }

    /** Whether the post is a sign-in of the circle. */
    static boolean signIn(JsonObject post, JsonObject circle) {
        return post.get("groupId").equals(circle.get("id")) && "签到".equals(post.get("trendsLabel").getAsString());
    }

    static boolean liked(JsonObject dynamic, int uid) {
        return dynamic.getAsJsonArray("likes").contains(new JsonPrimitive(uid));
    }

    static void like(JsonObject dynamic, int uid, boolean like) {
        dynamic.getAsJsonArray("likes").remove(new JsonPrimitive(uid));
        if (like) {
            dynamic.getAsJsonArray("likes").add(uid);
        }
    }

    /** The page ("page" from 1, "pageSize", 10 by default) of the list. */
    private static JsonArray page(List<JsonElement> list, Map<String, String> p) {
        return AppServer.page(list, num(p, "page", 1), num(p, "pageSize", 10));
    }
}
