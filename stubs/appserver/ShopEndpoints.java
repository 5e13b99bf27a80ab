// Replaces the app server's recharge and shop endpoints (recharge presets and orders, addresses, goods), not served.
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Recharge: the presets and balance, Alipay and WeChat H5 orders (no request marks one paid: payment is a
 * billing stand-in). Addresses: a user's list, add and update. Goods:
 * a category's goods, ten a page.
 */
final class ShopEndpoints {
    private static final int PAGE_SIZE = 10;

    private ShopEndpoints() {
    }

    static void register(AppServer server) {
        server.seed("seed-shop.json");
        server.register(BaseNetWorkAllApi.APP_getRechargeAmountList, AppServer.signedIn((params, s, user) -> {
            JsonObject data = new JsonObject();
            data.add("list", s.db.get("rechargeAmounts"));
            data.add("rechargeRatio", s.db.get("rechargeRatio"));
            data.addProperty("yue", user.get("diamonds").getAsString());
            return AppServer.ok(data);
        }));
        server.register(BaseNetWorkAllApi.APP_alipay_diamondRecharge, AppServer.signedIn((params, s, user) -> {
            JsonObject order = order(params, s, user, "alipay");
            if (order.has("code")) {
                return order;
            }
            // The order string Alipay's SDK takes, in its top-level msg.
            return AppServer.fail(0, "out_trade_no=" + order.get("no").getAsString()
                    + "&total_amount=" + order.get("money").getAsString()
                    + "&subject=" + URLEncoder.encode("钻石充值", StandardCharsets.UTF_8));
        }));
        server.register(BaseNetWorkAllApi.APP_diamondRecharge, AppServer.signedIn((params, s, user) -> {
            JsonObject order = order(params, s, user, "wxh5");
            if (order.has("code")) {
                return order;
            }
            JsonObject data = new JsonObject();
            data.addProperty("mwebUrl", s.url("html/wxpay?out_trade_no=" + order.get("no").getAsString()));
            return AppServer.ok(data);
        }));
        server.register(BaseNetWorkAllApi.APP_ADDRESS_LIST, (params, s) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.db.getAsJsonArray("addresses")) {
                if (e.getAsJsonObject().get("userId").getAsString().equals(params.get("userId"))) {
                    list.add(e);
                }
            }
            return AppServer.ok(list);
        });
        server.register(BaseNetWorkAllApi.APP_ADD_ADDRESS, ShopEndpoints::saveAddress);
        server.register(BaseNetWorkAllApi.APP_GOODSLIST, (params, s) -> {
            String gcId = params.getOrDefault("gcId", "");
            int page = Integer.parseInt(params.getOrDefault("currentPage", "0"));
            List<JsonElement> list = new ArrayList<>();
            for (JsonElement e : s.db.getAsJsonArray("goods")) {
                if (gcId.isEmpty() || gcId.equals(e.getAsJsonObject().get("gcId").getAsString())) {
                    list.add(e);
                }
            }
            return AppServer.ok(AppServer.page(list, page + 1, PAGE_SIZE));
        });
    }

    /** A new unpaid order of the user for a preset (id) at the money given, or the refusal (has "code"). */
    private static JsonObject order(Map<String, String> params, AppServer s, JsonObject user, String way) {
        JsonObject preset = AppServer.byId(s.db.getAsJsonArray("rechargeAmounts"), AppServer.num(params, "id", -1));
        BigDecimal money;
        try {
            money = new BigDecimal(params.get("money"));
        } catch (RuntimeException e) {
            money = BigDecimal.ZERO;
        }
        if (preset == null || money.signum() <= 0) {
            return AppServer.fail(1, "充值金额有误");
        }
        // The preset's money buys its diamonds and the gift; another amount buys money × ratio.
        long diamonds = money.compareTo(preset.get("money").getAsBigDecimal()) == 0
                ? preset.get("diamonds").getAsLong() + preset.get("give").getAsLong()
                : money.multiply(s.db.get("rechargeRatio").getAsBigDecimal()).longValue();
        JsonArray orders = s.db.getAsJsonArray("rechargeOrders");
        JsonObject order = new JsonObject();
        order.addProperty("no", "R" + (orders.size() + 1));
        order.addProperty("userId", user.get("id").getAsInt());
        order.addProperty("way", way);
        order.addProperty("money", money.toPlainString());
        order.addProperty("diamonds", diamonds);
        orders.add(order);
        return order;
    }

    /** Adds an address of the user whose token is access_token, or with "id" updates that one of theirs. */
    private static Object saveAddress(Map<String, String> params, AppServer s) {
        JsonObject user = s.user(Collections.singletonMap("token", params.get("access_token")));
        if (user == null) {
            return AppServer.invalidSession();
        }
        int userId = user.get("id").getAsInt();
        JsonArray addresses = s.db.getAsJsonArray("addresses");
        JsonObject address;
        if (params.containsKey("id")) {
            address = AppServer.byId(addresses, AppServer.num(params, "id", -1));
            if (address == null || address.get("userId").getAsInt() != userId) {
                return AppServer.fail(1, "地址不存在");
            }
        } else {
            address = new JsonObject();
            address.addProperty("id", addresses.size() + 1);
            address.addProperty("userId", userId);
            addresses.add(address);
        }
        boolean isDefault = "1".equals(params.get("status"));
        if (isDefault) {
            // One default address a user.
            for (JsonElement e : addresses) {
                if (e.getAsJsonObject().get("userId").getAsInt() == userId) {
                    e.getAsJsonObject().addProperty("status", 2);
                }
            }
        }
        address.addProperty("status", isDefault ? 1 : 2);
        for (String key : new String[]{"receiver", "mobile", "address", "provinceId", "cityId", "townId"}) {
            address.addProperty(key, params.getOrDefault(key, ""));
        }
        JsonObject regions = s.db.getAsJsonObject("regions");
        for (String level : new String[]{"province", "city", "town"}) {
            JsonElement name = regions.get(params.getOrDefault(level + "Id", ""));
            JsonObject region = new JsonObject();
            region.addProperty("name", name == null ? "" : name.getAsString());
            address.add(level, region);
        }
        return AppServer.fail(0, params.containsKey("id") ? "修改成功" : "添加成功");
    }
}
