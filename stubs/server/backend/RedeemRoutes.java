/*
 * Stand-in backend paths (see StubBackend): redemption codes. The codes are in seed-redeem.json ("redeemCodes": each
 * gives `num` uses of a spec of seed-pay.json's "phoneSpecs" for `duration` minutes; `alreadyNum` are used), and what
 * each use gave is kept in "redeemRecords". Redeeming for a new phone (redeemType 1) adds a phone of the code's spec
 * to the shared "instances" of the user; renewing (redeemType 2) moves a phone's expireTime on by the duration.
 * Also the renewal chooser's phones by group (its custom group order is GroupRoutes').
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class RedeemRoutes {

    static final String REDEEMED = "兑换成功";

    private RedeemRoutes() {
    }

    static void register(StubBackend b) {
        b.route("/saas/redeem-code/getByCode", call -> {
            JsonObject code = code(b, call.str("code"));
            JsonObject spec = spec(b, code);
            JsonObject out = new JsonObject();
            out.addProperty("redeemCode", code.get("code").getAsString());
            out.addProperty("specName", spec.get("specName").getAsString());
            out.addProperty("systemVersion", spec.get("systemVersion").getAsString());
            out.addProperty("cpuCore", spec.get("cpuCore").getAsString());
            out.addProperty("memory", spec.get("memory").getAsString());
            out.addProperty("storage", spec.get("storage").getAsString());
            out.addProperty("duration", code.get("duration").getAsInt());
            out.addProperty("num", code.get("num").getAsInt());
            out.addProperty("alreadyNum", code.get("alreadyNum").getAsInt());
            return out;
        });
        b.route("/saas/redeem-record/create", call -> {
            JsonObject code = code(b, call.str("redeemCode"));
            int type = call.integer("redeemType", 1);
            if (type == 2) {
                renew(b, call, code, call.required("instanceId"));
                return REDEEMED;
            }
            int num = call.integer("num", 1);
            if (num < 1) {
                throw new StubBackend.ApiError(400, "请求参数不正确: num");
            }
            if (num > remaining(code)) {
                throw new StubBackend.ApiError(1302, remaining(code) == 0 ? "兑换码已使用" : "兑换码可兑换数量不足");
            }
            addPhones(b, call, code, num);
            return REDEEMED;
        });
        b.route("/saas/redeem-code/exchangeBatch", call -> {
            int type = call.integer("redeemType", 1);
            JsonElement list = call.params.get("redeemCodeList");
            if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
                throw new StubBackend.ApiError(400, "请输入兑换码");
            }
            if (list.getAsJsonArray().size() > 50) {
                throw new StubBackend.ApiError(400, "兑换码最多50个");
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                String text = item.has("redeemCode") ? item.get("redeemCode").getAsString() : "";
                String status;
                try {
                    JsonObject code = code(b, text);
                    if (type == 2) {
                        JsonElement id = item.get("instanceId");
                        renew(b, call, code, id == null || id.isJsonNull() ? null : id.getAsString());
                    } else {
                        if (remaining(code) == 0) {
                            throw new StubBackend.ApiError(1302, "兑换码已使用");
                        }
                        addPhones(b, call, code, remaining(code));
                    }
                    status = REDEEMED;
                } catch (StubBackend.ApiError error) {
                    status = error.getMessage();
                }
                JsonObject result = new JsonObject();
                result.addProperty("redeemCode", text);
                result.addProperty("statusText", status);
                out.add(result);
            }
            return out;
        });
        b.route("/saas/redeem-record/page", call -> {
            String type = call.str("redeemType");
            String search = call.str("instanceParam");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : b.list("redeemRecords")) {
                JsonObject record = e.getAsJsonObject();
                if (!mine(record, call)
                        || (type != null && !type.isEmpty() && !type.equals(record.get("redeemType").getAsString()))
                        || (search != null && !search.isEmpty() && !(record.get("instanceCodes").getAsString().contains(search)
                        || record.get("redeemCode").getAsString().contains(search)))) {
                    continue;
                }
                mine.add(0, record);
            }
            return StubBackend.page(call, mine, 20);
        });
        b.route("/user/instance/renewal/eligible-groups", call -> eligibleGroups(b, call));
    }

    private static boolean mine(JsonObject o, StubBackend.Call call) {
        return o.has("userId") && o.get("userId").getAsString().equals(call.user.get("id").getAsString());
    }

    /** A code as typed (spaces around it dropped): an empty or unknown code is refused. */
    private static JsonObject code(StubBackend b, String text) {
        String code = text == null ? "" : text.trim();
        if (code.isEmpty()) {
            throw new StubBackend.ApiError(400, "请输入兑换码");
        }
        JsonObject found = b.find("redeemCodes", "code", code);
        if (found == null) {
            throw new StubBackend.ApiError(1301, "兑换码不存在");
        }
        return found;
    }

    private static int remaining(JsonObject code) {
        return Math.max(0, code.get("num").getAsInt() - code.get("alreadyNum").getAsInt());
    }

    private static JsonObject spec(StubBackend b, JsonObject code) {
        JsonObject spec = b.find("phoneSpecs", "id", code.get("specId").getAsString());
        if (spec == null) {
            throw new StubBackend.ApiError(404, "规格不存在");
        }
        return spec;
    }

    private static void use(JsonObject code, int num) {
        code.addProperty("alreadyNum", code.get("alreadyNum").getAsInt() + num);
    }

    private static void record(StubBackend b, StubBackend.Call call, JsonObject code, int type, String instanceCodes) {
        JsonObject record = new JsonObject();
        record.addProperty("id", b.nextId("redeemRecords"));
        record.addProperty("userId", call.user.get("id").getAsLong());
        record.addProperty("redeemCode", code.get("code").getAsString());
        record.addProperty("redeemType", type);
        record.addProperty("specName", spec(b, code).get("specName").getAsString());
        record.addProperty("duration", code.get("duration").getAsInt());
        record.addProperty("instanceCodes", instanceCodes);
        record.addProperty("createTime", System.currentTimeMillis());
        b.list("redeemRecords").add(record);
    }

    /** num new phones of the code's spec for the user, running for the code's duration from now. */
    private static void addPhones(StubBackend b, StubBackend.Call call, JsonObject code, int num) {
        JsonObject spec = spec(b, code);
        long now = System.currentTimeMillis();
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            long id = b.nextId("instances");
            long bindId = 0;
            for (JsonElement e : b.list("instances")) {
                JsonObject o = e.getAsJsonObject();
                bindId = Math.max(bindId, o.has("bindId") ? o.get("bindId").getAsLong() : 0);
            }
            String instanceCode = String.format("GD-%04d-R%d", id, id);
            JsonObject phone = new JsonObject();
            phone.addProperty("id", id);
            phone.addProperty("bindId", bindId + 1);
            phone.addProperty("userId", call.user.get("id").getAsLong());
            phone.addProperty("instanceCode", instanceCode);
            phone.addProperty("name", instanceCode);
            phone.addProperty("userInstanceName", "");
            phone.addProperty("status", "1");
            phone.addProperty("usableStatus", "true");
            phone.addProperty("controlStatus", "Open");
            phone.addProperty("maintStatus", 1);
            phone.addProperty("validStatus", 0);
            phone.addProperty("serverType", "openground");
            phone.addProperty("instanceType", "standard");
            phone.addProperty("idcCode", "GD");
            phone.addProperty("resolution", "720x1280");
            phone.addProperty("bindTime", now);
            phone.addProperty("expireTime", now + code.get("duration").getAsLong() * 60_000L);
            phone.add("groupId", null);
            phone.addProperty("specId", spec.get("id").getAsLong());
            phone.addProperty("specName", spec.get("specName").getAsString());
            phone.addProperty("specSystemVersion", spec.get("systemVersion").getAsString());
            phone.addProperty("specCpuCore", spec.get("cpuCore").getAsString());
            phone.addProperty("specMemory", spec.get("memory").getAsString());
            phone.addProperty("specStorage", spec.get("storage").getAsString());
            phone.addProperty("accreditStatus", false);
            phone.addProperty("beAccreditStatus", false);
            b.list("instances").add(phone);
            codes.add(instanceCode);
        }
        use(code, num);
        record(b, call, code, 1, String.join(",", codes));
    }

    /** One use of the code moves the user's phone on by its duration, from now if it has run out. */
    private static void renew(StubBackend b, StubBackend.Call call, JsonObject code, String instanceId) {
        if (remaining(code) == 0) {
            throw new StubBackend.ApiError(1302, "兑换码已使用");
        }
        JsonObject phone = instanceId == null ? null : b.find("instances", "id", instanceId);
        if (phone == null || !mine(phone, call)) {
            throw new StubBackend.ApiError(404, "云手机不存在");
        }
        if (!phone.has("specId") || phone.get("specId").getAsLong() != code.get("specId").getAsLong()) {
            throw new StubBackend.ApiError(1303, "兑换码规格与云机不符");
        }
        long now = System.currentTimeMillis();
        long from = phone.has("expireTime") && !phone.get("expireTime").isJsonNull()
                ? Math.max(now, phone.get("expireTime").getAsLong()) : now;
        phone.addProperty("expireTime", from + code.get("duration").getAsLong() * 60_000L);
        phone.addProperty("validStatus", 0);
        use(code, 1);
        record(b, call, code, 2, phone.get("instanceCode").getAsString());
    }

    /**
     * The user's own phones (not ones lent to them), of the given spec if any, by group: the phones in no group
     * first (groupId 0), then each group of the user that has some.
     */
    private static Object eligibleGroups(StubBackend b, StubBackend.Call call) {
        String specId = call.str("specId");
        String search = call.str("instanceParam");
        List<JsonObject> phones = new ArrayList<>();
        for (JsonElement e : b.list("instances")) {
            JsonObject phone = e.getAsJsonObject();
            if (!mine(phone, call)
                    || (specId != null && !specId.isEmpty() && !(phone.has("specId") && specId.equals(phone.get("specId").getAsString())))
                    || (search != null && !search.isEmpty() && !phone.get("instanceCode").getAsString().contains(search))) {
                continue;
            }
            phones.add(phone);
        }
        JsonArray out = new JsonArray();
        addGroup(out, 0L, "未分组", phones, null);
        for (JsonElement e : b.list("groups")) {
            JsonObject group = e.getAsJsonObject();
            if (mine(group, call)) {
                addGroup(out, group.get("id").getAsLong(), group.get("name").getAsString(), phones, group.get("id").getAsString());
            }
        }
        return out;
    }

    private static void addGroup(JsonArray out, long groupId, String name, List<JsonObject> phones, String id) {
        JsonArray instances = new JsonArray();
        for (JsonObject phone : phones) {
            JsonElement g = phone.get("groupId");
            String phoneGroup = g == null || g.isJsonNull() ? null : g.getAsString();
            if (id == null ? phoneGroup == null || phoneGroup.isEmpty() || "0".equals(phoneGroup) : id.equals(phoneGroup)) {
                instances.add(phone.deepCopy());
            }
        }
        if (instances.size() == 0) {
            return;
        }
        JsonObject group = new JsonObject();
        group.addProperty("groupId", groupId);
        group.addProperty("groupName", name);
        group.addProperty("eligibleCount", instances.size());
        group.add("instances", instances);
        out.add(group);
    }
}
