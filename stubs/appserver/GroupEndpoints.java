// Replaces the app server's group endpoints (group info and preview, free and paid joining, quitting, members, notice), not served.
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

import java.util.Map;

/**
 * A group is a circle ("circles" in seed-circle.json), found by its id or its short id; its members are the
 * circle's, answered with their users' nick, pic and online state, its sign-ins are the circle's sign-in posts.
 * A free join makes the user a member (a paid join only makes an order: payment is a billing stand-in), a quit removes them.
 */
final class GroupEndpoints {
    private static final int PAGE_SIZE = 10;

    private GroupEndpoints() {
    }

    private interface GroupAnswer {
        Object answer(Map<String, String> params, JsonObject user, JsonObject group, AppServer s);
    }

    /** The signed-in user and the group named by the param groupId, or the refusal. */
    private static AppServer.Handler signedIn(GroupAnswer answer) {
        return AppServer.signedIn((params, s, user) -> {
            for (JsonElement g : s.db.getAsJsonArray("circles")) {
                JsonObject group = g.getAsJsonObject();
                if (group.get("id").getAsString().equals(params.get("groupId"))
                        || group.get("shortId").getAsString().equals(params.get("groupId"))) {
                    return answer.answer(params, user, group, s);
                }
            }
            return AppServer.fail(2, "群组不存在");
        });
    }

    static void register(AppServer server) {
        server.db.add("groupOrders", new JsonArray());
        server.register(BaseNetWorkAllApi.APP_GROUP_INFO, signedIn((params, user, group, s) ->
                AppServer.ok(CircleEndpoints.view(group, user.get("id").getAsInt()))));
        server.register(BaseNetWorkAllApi.APP_GROUP_PREVIEW, signedIn((params, user, group, s) -> {
            JsonObject preview = new JsonObject();
            preview.add("allGroupUser", members(group, s));
            preview.add("rongMinGroupJackpot", group.get("rongMinGroupJackpot"));
            JsonArray signIns = new JsonArray();
            for (JsonElement d : s.db.getAsJsonArray("circleDynamics")) {
                JsonObject post = d.getAsJsonObject();
                if (CircleEndpoints.signIn(post, group)) {
                    JsonObject row = profile(s, post.get("userId").getAsInt());
                    row.add("signTime", post.get("createTime"));
                    signIns.add(row);
                }
            }
            preview.add("signInList", page(signIns, params));
            return AppServer.ok(preview);
        }));
        server.register(BaseNetWorkAllApi.APP_GROUP_MEMBERS, signedIn((params, user, group, s) ->
                AppServer.ok(page(members(group, s), params))));
        server.register(BaseNetWorkAllApi.APP_GROUP_FREE_JOIN, signedIn((params, user, group, s) -> {
            if (price(group, user) > 0) {
                return AppServer.fail(2, "该群需付费加入");
            }
            join(group, user);
            return AppServer.ok(null);
        }));
        server.register(BaseNetWorkAllApi.APP_GROUP_PAY_JOIN, signedIn((params, user, group, s) -> {
            double price = price(group, user);
            if (price <= 0) {
                return AppServer.fail(2, "该群可免费加入");
            }
            JsonArray orders = s.db.getAsJsonArray("groupOrders");
            String orderNo = "G" + group.get("id").getAsString() + user.get("id").getAsString() + (orders.size() + 1);
            JsonObject order = new JsonObject();
            order.addProperty("orderNo", orderNo);
            order.addProperty("userId", user.get("id").getAsInt());
            order.addProperty("groupId", group.get("id").getAsInt());
            order.addProperty("amount", price);
            orders.add(order);
            if ("1".equals(params.get("payWay"))) {
                return AppServer.ok("out_trade_no=" + orderNo + "&total_amount=" + price
                        + "&subject=" + group.get("minGroupName").getAsString());
            }
            JsonObject wx = new JsonObject();
            wx.addProperty("partnerid", "group");
            wx.addProperty("prepayid", orderNo);
            wx.addProperty("package", "Sign=WXPay");
            wx.addProperty("noncestr", orderNo);
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("sign", "");
            return AppServer.ok(wx);
        }));
        server.register(BaseNetWorkAllApi.APP_GROUP_QUIT, signedIn((params, user, group, s) -> {
            JsonObject member = CircleEndpoints.member(group, user.get("id").getAsInt());
            if (member == null) {
                return AppServer.fail(2, "你不在该群组中");
            }
            group.getAsJsonArray("members").remove(member);
            JsonObject answer = AppServer.ok(null);
            answer.addProperty("msg", "已退出群组");
            return answer;
        }));
        server.register(BaseNetWorkAllApi.APP_GROUP_NOTICE_EDIT, signedIn((params, user, group, s) -> {
            String title = params.getOrDefault("noticeTitle", "");
            if (title.isEmpty()) {
                return AppServer.fail(2, "请输入公告标题");
            }
            group.addProperty("noticeTitle", title);
            group.addProperty("noticeContent", params.getOrDefault("noticeContent", ""));
            return AppServer.ok(null);
        }));
    }

    /** The user's price to join: 0 when the group is free (isMoney 1) or free for the user's sex. */
    private static double price(JsonObject group, JsonObject user) {
        if (group.get("isMoney").getAsInt() == 1) {
            return 0;
        }
        int sex = user.get("sex").getAsInt();
        String money = sex == 1 ? group.get("nanMoney").getAsString() : sex == 2 ? group.get("nvMoney").getAsString() : "";
        return money.isEmpty() ? 0 : Double.parseDouble(money);
    }

    private static void join(JsonObject group, JsonObject user) {
        if (CircleEndpoints.member(group, user.get("id").getAsInt()) == null) {
            JsonObject member = new JsonObject();
            member.add("userId", user.get("id"));
            member.addProperty("role", 0);
            group.getAsJsonArray("members").add(member);
        }
    }

    /** The circle's members as the group screens list them. */
    private static JsonArray members(JsonObject group, AppServer s) {
        JsonArray rows = new JsonArray();
        for (JsonElement m : group.getAsJsonArray("members")) {
            rows.add(profile(s, m.getAsJsonObject().get("userId").getAsInt()));
        }
        return rows;
    }

    /** The user's id, nick, pic and online state. */
    private static JsonObject profile(AppServer s, int userId) {
        return AppServer.pick(s.userById(userId), "id", "nick", "pic", "onlinestatus");
    }

    /** The param page's rows (from 1), PAGE_SIZE a page. */
    private static JsonArray page(JsonArray rows, Map<String, String> params) {
        return AppServer.page(rows.asList(), Integer.parseInt(params.getOrDefault("page", "1")), PAGE_SIZE);
    }
}
