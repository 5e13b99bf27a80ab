// Replaces the app server's voice-room endpoints (room details, a user as a room sees them, follow), not served.
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

/**
 * Rooms ("voiceRooms": owner, admins, members muted in chat), who follows whom ("voiceFollows", by
 * follower id) and who may not be kicked out of a room ("voiceKickOut" 0, by user id), from seed-voice.json.
 */
final class VoiceRoomEndpoints {
    private VoiceRoomEndpoints() {
    }

    static void register(AppServer server) {
        server.seed("seed-voice.json");
        server.register(BaseNetWorkAllApi.APP_ROOM_DETAILS, AppServer.signedIn((params, s, me) -> {
            JsonObject room = AppServer.byId(s.db.getAsJsonArray("voiceRooms"), params.get("roomId"));
            if (room == null) {
                return AppServer.fail(1, "房间不存在");
            }
            JsonObject details = room.deepCopy();
            for (String key : new String[]{"ownerId", "admins", "muted"}) {
                details.remove(key);
            }
            return AppServer.ok(details);
        }));
        server.register(BaseNetWorkAllApi.APP_ROOM_USER_INFO, AppServer.signedIn((params, s, me) -> {
            JsonObject room = AppServer.byId(s.db.getAsJsonArray("voiceRooms"), params.get("roomId"));
            JsonObject user = null;
            for (JsonElement u : s.db.getAsJsonArray("users")) {
                if (u.getAsJsonObject().get("tengxuncode").getAsString().equals(params.get("tengxuncode"))) {
                    user = u.getAsJsonObject();
                }
            }
            if (room == null || user == null) {
                return AppServer.fail(1, "用户不存在");
            }
            JsonPrimitive id = user.getAsJsonPrimitive("id");
            JsonObject answer = AppServer.pick(user, "id", "tengxuncode", "nick", "pic", "sex");
            answer.addProperty("guanzhuState", s.perUser("voiceFollows", me).contains(id) ? 1 : 2);
            JsonElement kickOut = s.db.getAsJsonObject("voiceKickOut").get(id.getAsString());
            answer.addProperty("kickOut", kickOut == null ? 1 : kickOut.getAsInt());
            answer.addProperty("isjinyan", room.getAsJsonArray("muted").contains(id) ? 2 : 1);
            answer.addProperty("roomrole", room.get("ownerId").equals(id) ? 1 : room.getAsJsonArray("admins").contains(id) ? 2 : 0);
            return AppServer.ok(answer);
        }));
        server.register(BaseNetWorkAllApi.APP_FOLLOW, AppServer.signedIn((params, s, me) -> {
            JsonPrimitive target = new JsonPrimitive(Integer.parseInt(params.get("userid")));
            JsonArray follows = s.perUser("voiceFollows", me);
            follows.remove(target);
            if ("1".equals(params.get("type"))) {
                follows.add(target);
            }
            return AppServer.ok(follows);
        }));
    }
}
