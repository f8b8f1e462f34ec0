/*
 * The stand-in backend's paths of the play screen (see StubBackend): joining a phone's streaming room, the
 * streaming-mode gears and refresh rate of a phone, and the user's network carrier. A join opens a room on the
 * stand-in SignalingServer (started here on first use, on the port of -Dstub.signaling.port, else a free one)
 * and hands the app a token that points at it.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

final class PlayRoutes {

    private static final AtomicLong ROOMS = new AtomicLong();

    private PlayRoutes() {
    }

    static void register(StubBackend b) {
        b.route("/caCloud/joinRoom", call -> joinRoom(b, call));
        b.route("/user/instance/get-streaming-mode-param-v2", call -> {
            instance(b, call);
            JsonArray gears = b.data.getAsJsonArray("streamingModes");
            if (gears == null) {
                throw new StubBackend.ApiError(500, "未配置串流档位");
            }
            return gears;
        });
        b.route("/user/instance/reset-instance-refresh-rate", call -> {
            JsonObject instance = instance(b, call);
            int mode = call.integer("mode", 0);
            if (mode != 1 && mode != 2) {
                throw new StubBackend.ApiError(400, "请求参数不正确: mode");
            }
            instance.addProperty("refreshRateMode", mode);
            return true;
        });
        // The carrier of the user's network: the real server reads it from the caller's address, which here is
        // always the loopback, so it is the user's "ispType" (null: unknown).
        b.route("/caCloud/get-isptype-data", call -> {
            JsonObject out = new JsonObject();
            JsonElement isp = call.user.get("ispType");
            out.add("ispType", isp);
            return out;
        });
    }

    /** The signed-in user's phone named by instanceCode, or one lent to the user. */
    private static JsonObject instance(StubBackend b, StubBackend.Call call) {
        JsonObject instance = b.find("instances", "instanceCode", call.required("instanceCode"));
        if (instance == null || (instance.has("userId")
                && !instance.get("userId").getAsString().equals(call.user.get("id").getAsString())
                && AccreditRoutes.borrowed(b, call).stream().noneMatch(p -> p.get("id").equals(instance.get("id"))))) {
            throw new StubBackend.ApiError(404, "云手机不存在");
        }
        return instance;
    }

    private static Object joinRoom(StubBackend b, StubBackend.Call call) {
        JsonObject instance = instance(b, call);
        if (!instance.has("maintStatus") || instance.get("maintStatus").isJsonNull()
                || instance.get("maintStatus").getAsInt() != 1) {
            throw new StubBackend.ApiError(1101, "云手机维护中，请稍后再试");
        }
        long now = System.currentTimeMillis();
        boolean expired = (instance.has("validStatus") && instance.get("validStatus").getAsInt() == 1)
                || (instance.has("expireTime") && instance.get("expireTime").getAsLong() < now);
        boolean retained = instance.has("retentionTime") && instance.get("retentionTime").getAsLong() > now;
        if (expired && !retained) {
            throw new StubBackend.ApiError(1102, "云手机已到期，请续费");
        }

        SignalingServer signaling = SignalingServer.start(Integer.getInteger("stub.signaling.port", 0));
        long n = ROOMS.incrementAndGet();
        String instanceCode = instance.get("instanceCode").getAsString();
        String roomID = "room-" + instanceCode + "-" + n;
        String peerID = "app-" + call.user.get("id").getAsString() + "-" + n;

        JsonObject details = new JsonObject();
        details.addProperty("instanceCode", instanceCode);
        details.addProperty("userId", call.user.get("id").getAsString());
        details.add("ispType", call.params.get("ispType"));
        if (instance.has("resolution")) {
            details.add("resolution", instance.get("resolution"));
        }
        signaling.openRoom(roomID, peerID, instanceCode, details);

        JsonObject connectInfo = new JsonObject();
        connectInfo.addProperty("roomID", roomID);
        connectInfo.addProperty("peerID", peerID);
        connectInfo.addProperty("containerId", instanceCode);
        connectInfo.add("iceServers", new JsonArray());
        JsonArray services = new JsonArray();
        JsonObject service = new JsonObject();
        service.addProperty("wssUrl", signaling.url());
        services.add(service);
        connectInfo.add("signalingServices", services);
        JsonObject token = new JsonObject();
        token.add("connectInfo", connectInfo);

        JsonObject out = new JsonObject();
        out.addProperty("base64Str", Base64.getEncoder().encodeToString(token.toString().getBytes(StandardCharsets.UTF_8)));
        out.addProperty("traceId", UUID.randomUUID().toString());
        return out;
    }
}
