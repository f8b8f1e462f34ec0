/*
 * Stand-in backend paths (see StubBackend): groups of phones.
 * Groups are "groups" ({id, userId, name, remark}); a phone's group is its "groupId". The list starts with the
 * phones in no group, as a group without an id, which the app shows and queries with needGroup.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class GroupRoutes {

    private GroupRoutes() {
    }

    static void register(StubBackend b) {
        b.route("/user/group/list", call -> list(b, call));
        b.route("/user/group/create", call -> {
            String name = name(b, call, null);
            JsonObject group = new JsonObject();
            group.addProperty("id", String.valueOf(b.nextId("groups")));
            group.addProperty("userId", call.user.get("id").getAsLong());
            group.addProperty("name", name);
            group.addProperty("remark", call.str("remark") == null ? "" : call.str("remark"));
            b.list("groups").add(group);
            return group.get("id").getAsString();
        });
        b.route("/user/group/update", call -> {
            JsonObject group = myGroup(b, call, call.required("id"));
            group.addProperty("name", name(b, call, group));
            if (call.str("remark") != null) {
                group.addProperty("remark", call.str("remark"));
            }
            return "ok";
        });
        // the group's phones go back to no group
        b.route("/user/group/delete", call -> {
            JsonObject group = myGroup(b, call, call.required("id"));
            String id = group.get("id").getAsString();
            for (JsonObject phone : InstanceRoutes.mine(b, call)) {
                if (id.equals(groupOf(phone))) {
                    phone.add("groupId", null);
                }
            }
            b.list("groups").remove(group);
            return "ok";
        });
        // puts the phones (by phone id) into the group; without an id, into no group
        b.route("/user/group/instance-add", call -> {
            String id = call.str("id");
            if (id != null && !id.isEmpty()) {
                myGroup(b, call, id);
            }
            List<String> phoneIds = InstanceRoutes.strings(call, "instanceIds");
            if (phoneIds.isEmpty()) {
                throw new StubBackend.ApiError(1200, "请选择云机");
            }
            List<JsonObject> phones = new ArrayList<>();
            for (String phoneId : phoneIds) {
                JsonObject found = null;
                for (JsonObject phone : InstanceRoutes.mine(b, call)) {
                    if (phone.get("id").getAsString().equals(phoneId)) {
                        found = phone;
                    }
                }
                if (found == null) {
                    throw new StubBackend.ApiError(1201, "云机不存在: " + phoneId);
                }
                phones.add(found);
            }
            for (JsonObject phone : phones) {
                if (id == null || id.isEmpty()) {
                    phone.add("groupId", null);
                } else {
                    phone.addProperty("groupId", id);
                }
            }
            return "ok";
        });
        // the user's own order of groups: none is kept here, so the order of the list
        b.route("/user/group/custom-sort/get", call -> {
            JsonArray ids = new JsonArray();
            for (JsonObject group : mine(b, call)) {
                ids.add(Long.parseLong(group.get("id").getAsString()));
            }
            JsonObject out = new JsonObject();
            out.add("groupIds", ids);
            return out;
        });
    }

    private static List<JsonObject> mine(StubBackend b, StubBackend.Call call) {
        List<JsonObject> groups = new ArrayList<>();
        String userId = call.user.get("id").getAsString();
        for (JsonElement e : b.list("groups")) {
            JsonObject group = e.getAsJsonObject();
            if (group.get("userId").getAsString().equals(userId)) {
                groups.add(group);
            }
        }
        return groups;
    }

    private static JsonObject myGroup(StubBackend b, StubBackend.Call call, String id) {
        for (JsonObject group : mine(b, call)) {
            if (group.get("id").getAsString().equals(id)) {
                return group;
            }
        }
        throw new StubBackend.ApiError(1101, "分组不存在");
    }

    /** The trimmed name sent; refused when empty or already the name of another of the user's groups. */
    private static String name(StubBackend b, StubBackend.Call call, JsonObject self) {
        String name = call.str("name");
        if (name == null || name.trim().isEmpty()) {
            throw new StubBackend.ApiError(1102, "分组名称不能为空");
        }
        name = name.trim();
        for (JsonObject group : mine(b, call)) {
            if (group != self && group.get("name").getAsString().equals(name)) {
                throw new StubBackend.ApiError(1103, "分组名称已存在");
            }
        }
        return name;
    }

    private static String groupOf(JsonObject phone) {
        JsonElement g = phone.get("groupId");
        return g == null || g.isJsonNull() || g.getAsString().isEmpty() ? null : g.getAsString();
    }

    /** The phones in no group first (when no name is searched), then the user's groups whose name contains it. */
    private static Object list(StubBackend b, StubBackend.Call call) {
        String query = call.str("name") == null ? "" : call.str("name").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> phones = InstanceRoutes.listed(b, call);
        JsonArray out = new JsonArray();
        if (query.isEmpty()) {
            JsonObject none = new JsonObject();
            none.addProperty("name", "Ungrouped");
            none.addProperty("remark", "");
            none.addProperty("instanceCount", count(phones, null));
            out.add(none);
        }
        for (JsonObject group : mine(b, call)) {
            if (!group.get("name").getAsString().toLowerCase(Locale.ROOT).contains(query)) {
                continue;
            }
            JsonObject item = group.deepCopy();
            item.remove("userId");
            item.addProperty("instanceCount", count(phones, group.get("id").getAsString()));
            out.add(item);
        }
        return out;
    }

    private static int count(List<JsonObject> phones, String groupId) {
        int n = 0;
        for (JsonObject phone : phones) {
            String g = groupOf(phone);
            if (groupId == null ? g == null : groupId.equals(g)) {
                n++;
            }
        }
        return n;
    }
}
