// Replaces the app server's video live room endpoints (room details, viewers, user card, follow, mute, admins, close), not served.
package appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi;

import java.util.Collections;
import java.util.Map;

/**
 * The video rooms of seed-video.json, by "userRoomId". videoRoomPresence maps a user id to the IM group
 * (txcode) of the room they are in; videoFollows a user id to the ids they follow. A user whose nobleid
 * reaches videoEmperorNobleId cannot be kicked out.
 */
final class VideoRoomEndpoints {
    private VideoRoomEndpoints() {
    }

    /** An endpoint about one room, for a signed-in user. */
    private interface RoomHandler {
        Object answer(Map<String, String> params, AppServer s, JsonObject me, JsonObject room);
    }

    static void register(AppServer server) {
        server.seed("seed-video.json");
        on(server, BaseNetWorkAllApi.APP_VIDEO_ROOM_INFO, false, (p, s, me, room) -> {
            JsonObject presence = s.db.getAsJsonObject("videoRoomPresence");
            String id = me.get("id").getAsString();
            int last = presence.has(id) ? presence.get(id).getAsInt() : 0;
            presence.add(id, room.get("txcode"));
            JsonObject data = room.deepCopy();
            data.addProperty("onlinenum", online(s, room));
            data.addProperty("lastroomtxcode", last);
            return AppServer.ok(data);
        });
        on(server, BaseNetWorkAllApi.APP_VIDEO_ROOM_ONLINE, false, (p, s, me, room) ->
                AppServer.ok(Collections.singletonMap("zaixian", online(s, room))));
        on(server, BaseNetWorkAllApi.APP_VIDEO_ROOM_USER, false, (p, s, me, room) -> {
            JsonObject user = s.userById(p.get("userid"));
            if (user == null) {
                return AppServer.fail(1, "用户不存在");
            }
            JsonElement id = user.get("id");
            JsonObject data = AppServer.pick(user, "id", "tengxuncode", "nick", "pic", "sex");
            data.addProperty("guanzhuState", s.perUser("videoFollows", me).contains(id) ? 1 : 2);
            boolean emperor = user.get("nobleid").getAsInt() >= s.db.get("videoEmperorNobleId").getAsInt();
            data.addProperty("kickOut", emperor ? 0 : 1);
            data.addProperty("isjinyan", room.getAsJsonArray("muted").contains(id) ? 2 : 1);
            data.addProperty("roomrole", id.equals(room.get("hostId")) ? 1 : room.getAsJsonArray("admins").contains(id) ? 2 : 3);
            return AppServer.ok(data);
        });
        on(server, BaseNetWorkAllApi.APP_VIDEO_ROOM_FOLLOW, false, (p, s, me, room) -> {
            JsonObject user = s.userById(p.get("userid"));
            if (user == null) {
                return AppServer.fail(1, "用户不存在");
            }
            JsonArray follows = s.perUser("videoFollows", me);
            follows.remove(user.get("id"));
            if ("1".equals(p.get("state"))) {
                follows.add(user.get("id"));
            }
            return AppServer.ok(Collections.singletonMap("guanzhuState", p.get("state")));
        });
        on(server, BaseNetWorkAllApi.APP_VIDEO_ROOM_MUTE, true, (p, s, me, room) -> {
            JsonArray muted = room.getAsJsonArray("muted");
            JsonPrimitive id = new JsonPrimitive(Integer.parseInt(p.get("userid")));
            muted.remove(id);
            if ("2".equals(p.get("isjinyan"))) {
                muted.add(id);
            }
            return AppServer.ok(Collections.emptyMap());
        });
        on(server, BaseNetWorkAllApi.APP_VIDEO_ROOM_ADMIN, true, (p, s, me, room) -> {
            JsonArray admins = room.getAsJsonArray("admins");
            JsonPrimitive id = new JsonPrimitive(Integer.parseInt(p.get("userid")));
            if (!admins.remove(id)) {
                admins.add(id);
            }
            return AppServer.ok(Collections.emptyMap());
        });
        on(server, BaseNetWorkAllApi.APP_VIDEO_ROOM_CLOSE, true, (p, s, me, room) -> {
            s.db.getAsJsonObject("videoRoomPresence").entrySet().removeIf(e -> e.getValue().equals(room.get("txcode")));
            return AppServer.ok(Collections.emptyMap());
        });
    }

    /** Registers a room endpoint: the session and the room are checked first, and hostOnly ones are the host's. */
    private static void on(AppServer server, String path, boolean hostOnly, RoomHandler handler) {
        server.register(path, AppServer.signedIn((params, s, me) -> {
            JsonObject room = AppServer.byId(s.db.getAsJsonArray("videoRooms"), params.get("userRoomId"));
            if (room == null) {
                return AppServer.fail(1, "直播间不存在");
            }
            if (hostOnly && !me.get("id").equals(room.get("hostId"))) {
                return AppServer.fail(1, "暂无权限!");
            }
            return handler.answer(params, s, me, room);
        }));
    }

    private static int online(AppServer s, JsonObject room) {
        int count = 0;
        for (Map.Entry<String, JsonElement> e : s.db.getAsJsonObject("videoRoomPresence").entrySet()) {
            if (e.getValue().equals(room.get("txcode"))) {
                count++;
            }
        }
        return count;
    }
}
