/*
 * Stand-in backend paths (see StubBackend): lending a phone to another account, and transfers.
 * A lending is an "accredits" entry ({id, serverToken, instanceId, instanceCode, ownerId, phone (the borrower's
 * mobile), bindTime, expireTime, active}); while it runs, the phone carries accreditStatus, its serverToken and the
 * lending in accreditBindDOList, and the borrower's lists hold it (borrowed). A lending past its expiry ends on the
 * next call here. A transfer moves the phone's userId to the other user, after the user's security password
 * ("securityPassword" on the user), and leaves a "relocateRecords" entry ({id, instanceId, instanceCode, fromUserId,
 * toUserId, relocatePhone, createTime}).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

final class AccreditRoutes {

    private static final String MOBILE = "^1[3-9]\\d{9}$";
    private static final long HOUR = 3600_000L;

    private AccreditRoutes() {
    }

    static void register(StubBackend b) {
        // the user's phones that are not lent (needAccredit: lent ones too), for authorize, transfer and renew
        b.route("/user/instance/getUnAccreditList", call -> {
            endExpired(b);
            String param = call.str("instanceParam");
            String specName = call.str("specName");
            String group = call.str("groupId");
            List<JsonObject> phones = new ArrayList<>();
            for (JsonObject phone : InstanceRoutes.mine(b, call)) {
                // needGroup: the phones in no group, as the group list's first entry
                if (lent(phone) && !"true".equals(call.str("needAccredit"))
                        || "true".equals(call.str("needGroup")) && !string(phone, "groupId").isEmpty()
                        || group != null && !group.equals(string(phone, "groupId"))
                        || call.str("specId") != null && !call.str("specId").equals(string(phone, "specId"))
                        || specName != null && !string(phone, "specName").contains(specName)
                        || param != null && !string(phone, "userInstanceName").contains(param)
                        && !string(phone, "instanceCode").contains(param)) {
                    continue;
                }
                phones.add(phone);
            }
            return StubBackend.page(call, phones, 20);
        });
        b.route("/user/instance/accredit", call -> {
            endExpired(b);
            String mobile = call.required("phone");
            if (!mobile.matches(MOBILE)) {
                throw new StubBackend.ApiError(1501, "手机号格式不正确");
            }
            if (mobile.equals(call.user.get("mobile").getAsString())) {
                throw new StubBackend.ApiError(1502, "不能授权给自己");
            }
            long hours = hours(call, "expireTimestamp");
            List<JsonObject> phones = phones(b, call);
            for (JsonObject phone : phones) {
                if (lent(phone)) {
                    throw new StubBackend.ApiError(1503, "云机已授权: " + phone.get("instanceCode").getAsString());
                }
            }
            long now = System.currentTimeMillis();
            for (JsonObject phone : phones) {
                JsonObject lending = new JsonObject();
                lending.addProperty("id", b.nextId("accredits"));
                lending.addProperty("serverToken", UUID.randomUUID().toString().replace("-", ""));
                lending.add("instanceId", phone.get("id"));
                lending.add("instanceCode", phone.get("instanceCode"));
                lending.add("ownerId", call.user.get("id"));
                lending.addProperty("phone", mobile);
                lending.addProperty("bindTime", now);
                lending.addProperty("expireTime", now + hours * HOUR);
                lending.addProperty("active", true);
                b.list("accredits").add(lending);
                mark(b, lending);
            }
            return true;
        });
        // the user's running lendings
        b.route("/user/instance/accreditList", call -> {
            endExpired(b);
            String param = call.str("instanceParam");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject lending : lendings(b, call, 1)) {
                JsonObject row = view(b, lending);
                if (lending.get("active").getAsBoolean() && (param == null || param.isEmpty()
                        || row.get("instanceCode").getAsString().contains(param)
                        || string(row, "userInstanceName").contains(param))) {
                    rows.add(row);
                }
            }
            return StubBackend.page(call, rows, 20);
        });
        // adds hours to the lendings
        b.route("/user/instance/accredChangeExpireDate", call -> {
            endExpired(b);
            long hours = hours(call, "expireTime");
            List<JsonObject> lendings = byTokens(b, call, true);
            for (JsonObject lending : lendings) {
                lending.addProperty("expireTime", lending.get("expireTime").getAsLong() + hours * HOUR);
                mark(b, lending);
            }
            return true;
        });
        // the lender ends a lending, or the borrower gives the phone back
        b.route("/user/instance/cancelAccredit", call -> {
            endExpired(b);
            for (JsonObject lending : byTokens(b, call, false)) {
                end(b, lending);
            }
            return true;
        });
        // accreditStatus 1: the user's lendings; 2: the phones lent to the user; newest first
        b.route("/user/instance/getAccreditRecord", call -> {
            endExpired(b);
            List<JsonObject> rows = new ArrayList<>();
            int kind = call.integer("accreditStatus", 1);
            for (JsonObject lending : lendings(b, call, kind)) {
                JsonObject row = view(b, lending);
                // the other account's number: the borrower's, or on a phone lent to the user, the lender's
                if (kind == 2) {
                    row.add("phone", b.find("users", "id", lending.get("ownerId").getAsString()).get("mobile"));
                }
                rows.add(row);
            }
            Collections.reverse(rows);
            return StubBackend.page(call, rows, 20);
        });
        b.route("/user/instance/exchangeBind", call -> {
            JsonObject target = b.find("users", "mobile", call.required("phone"));
            return transfer(b, call, target);
        });
        b.route("/user/instance/exchangeBindByUserId", call -> {
            JsonObject target = b.find("users", "id", call.required("targetUserId"));
            return transfer(b, call, target);
        });
        // the user's transfers, newest first
        b.route("/user/instance-relocate-record/page", call -> {
            String param = call.str("instanceParam");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : b.list("relocateRecords")) {
                JsonObject record = e.getAsJsonObject();
                if (record.get("fromUserId").equals(call.user.get("id"))
                        && (param == null || param.isEmpty() || record.get("instanceCode").getAsString().contains(param))) {
                    rows.add(record);
                }
            }
            Collections.reverse(rows);
            return StubBackend.page(call, rows, 20);
        });
    }

    private static Object transfer(StubBackend b, StubBackend.Call call, JsonObject target) {
        String password = string(call.user, "securityPassword");
        if (password.isEmpty()) {
            throw new StubBackend.ApiError(1511, "请先设置安全密码");
        }
        if (!password.equals(call.str("securityPwd"))) {
            throw new StubBackend.ApiError(1512, "安全密码错误");
        }
        if (target == null) {
            throw new StubBackend.ApiError(1513, "接收用户不存在");
        }
        if (target == call.user) {
            throw new StubBackend.ApiError(1514, "不能转让给自己");
        }
        endExpired(b);
        List<JsonObject> phones = phones(b, call);
        for (JsonObject phone : phones) {
            if (lent(phone)) {
                throw new StubBackend.ApiError(1515, "云机授权中，请先取消授权: " + phone.get("instanceCode").getAsString());
            }
        }
        for (JsonObject phone : phones) {
            phone.add("userId", target.get("id"));
            // groups are the old owner's
            phone.add("groupId", null);
            JsonObject record = new JsonObject();
            record.addProperty("id", b.nextId("relocateRecords"));
            record.add("instanceId", phone.get("id"));
            record.add("instanceCode", phone.get("instanceCode"));
            record.add("fromUserId", call.user.get("id"));
            record.add("toUserId", target.get("id"));
            record.add("relocatePhone", target.get("mobile"));
            record.addProperty("createTime", System.currentTimeMillis());
            b.list("relocateRecords").add(record);
        }
        return true;
    }

    /** The user's phones named in "instanceCodes"; none is refused. */
    private static List<JsonObject> phones(StubBackend b, StubBackend.Call call) {
        List<JsonObject> phones = new ArrayList<>();
        JsonElement codes = call.params.get("instanceCodes");
        if (codes != null && codes.isJsonArray()) {
            for (JsonElement code : codes.getAsJsonArray()) {
                phones.add(InstanceRoutes.myPhone(b, call, code.getAsString()));
            }
        }
        if (phones.isEmpty()) {
            throw new StubBackend.ApiError(1200, "请选择云机");
        }
        return phones;
    }

    private static long hours(StubBackend.Call call, String key) {
        String value = call.str(key);
        if (value == null || !value.matches("\\d{1,9}") || Long.parseLong(value) < 1) {
            throw new StubBackend.ApiError(1504, "授权时长不正确");
        }
        return Long.parseLong(value);
    }

    /** kind 1: lendings by the user (running or not); 2: lendings to the user's mobile. */
    private static List<JsonObject> lendings(StubBackend b, StubBackend.Call call, int kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.list("accredits")) {
            JsonObject lending = e.getAsJsonObject();
            if (kind == 1 ? lending.get("ownerId").equals(call.user.get("id"))
                    : lending.get("phone").getAsString().equals(call.user.get("mobile").getAsString())) {
                out.add(lending);
            }
        }
        return out;
    }

    /** The running lendings named in "serverTokens"; the lender's own, or (unless ownOnly) the borrower's. */
    private static List<JsonObject> byTokens(StubBackend b, StubBackend.Call call, boolean ownOnly) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement tokens = call.params.get("serverTokens");
        if (tokens != null && tokens.isJsonArray()) {
            for (JsonElement token : tokens.getAsJsonArray()) {
                JsonObject lending = token.isJsonNull() ? null : b.find("accredits", "serverToken", token.getAsString());
                boolean owner = lending != null && lending.get("ownerId").equals(call.user.get("id"));
                boolean borrower = lending != null && !ownOnly
                        && lending.get("phone").getAsString().equals(call.user.get("mobile").getAsString());
                if (lending == null || !lending.get("active").getAsBoolean() || !owner && !borrower) {
                    throw new StubBackend.ApiError(1505, "授权不存在或已结束");
                }
                out.add(lending);
            }
        }
        if (out.isEmpty()) {
            throw new StubBackend.ApiError(1506, "请选择授权的云机");
        }
        return out;
    }

    /** A lending as the app's Accredit reads it: the lending and its phone's name and model. */
    private static JsonObject view(StubBackend b, JsonObject lending) {
        JsonObject row = lending.deepCopy();
        JsonObject phone = b.find("instances", "id", lending.get("instanceId").getAsString());
        if (phone != null) {
            for (String key : new String[]{"userInstanceName", "specId", "specName", "specCpuCore", "specStorage",
                    "specSystemVersion", "specIcon"}) {
                if (phone.has(key) && !phone.get(key).isJsonNull()) {
                    row.add(key, phone.get(key));
                }
            }
        }
        return row;
    }

    private static boolean lent(JsonObject phone) {
        return phone.has("accreditStatus") && phone.get("accreditStatus").getAsBoolean();
    }

    /**
     * The phones lent to the user while the lending runs, as the borrower's lists show them: borrowed
     * (beAccreditStatus) until the lending's end, with its serverToken to give it back, and in none of the user's groups.
     */
    static List<JsonObject> borrowed(StubBackend b, StubBackend.Call call) {
        endExpired(b);
        List<JsonObject> phones = new ArrayList<>();
        for (JsonObject lending : lendings(b, call, 2)) {
            JsonObject phone = b.find("instances", "id", lending.get("instanceId").getAsString());
            if (lending.get("active").getAsBoolean() && phone != null) {
                JsonObject shown = phone.deepCopy();
                shown.addProperty("beAccreditStatus", true);
                shown.addProperty("accreditStatus", false);
                shown.add("expireTime", lending.get("expireTime"));
                shown.add("serverToken", lending.get("serverToken"));
                shown.add("groupId", null);
                shown.add("accreditBindDOList", new JsonArray());
                phones.add(shown);
            }
        }
        return phones;
    }

    /** Shows a running lending on its phone. */
    private static void mark(StubBackend b, JsonObject lending) {
        JsonObject phone = b.find("instances", "id", lending.get("instanceId").getAsString());
        if (phone == null) {
            return;
        }
        JsonArray list = new JsonArray();
        list.add(view(b, lending));
        phone.addProperty("accreditStatus", true);
        phone.add("serverToken", lending.get("serverToken"));
        phone.add("accreditBindDOList", list);
    }

    private static void end(StubBackend b, JsonObject lending) {
        lending.addProperty("active", false);
        lending.addProperty("expireTime", Math.min(lending.get("expireTime").getAsLong(), System.currentTimeMillis()));
        JsonObject phone = b.find("instances", "id", lending.get("instanceId").getAsString());
        if (phone != null) {
            phone.addProperty("accreditStatus", false);
            phone.remove("serverToken");
            phone.add("accreditBindDOList", new JsonArray());
        }
    }

    private static void endExpired(StubBackend b) {
        long now = System.currentTimeMillis();
        for (JsonElement e : b.list("accredits")) {
            JsonObject lending = e.getAsJsonObject();
            if (lending.get("active").getAsBoolean() && lending.get("expireTime").getAsLong() <= now) {
                end(b, lending);
            }
        }
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
