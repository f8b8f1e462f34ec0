/*
 * Stand-in backend paths (see StubBackend): notices and notify-messages.
 * Notices ("notices") are for every user; who has read which is kept in "noticeReads" ({userId, noticeId}).
 * Notify-messages ("notifyMessages") belong to one user each (userId) and carry their own readStatus.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class MessageRoutes {

    private MessageRoutes() {
    }

    static void register(StubBackend b) {
        b.route("/system/notice/my-page-app", call -> StubBackend.page(call, notices(b, call, false), 10));
        b.route("/system/notice/get", call -> notice(b, call, call.required("id")));
        b.route("/system/notice/update-read", call -> {
            JsonObject notice = notice(b, call, call.required("id"));
            if (!notice.get("readStatus").getAsBoolean()) {
                JsonObject read = new JsonObject();
                read.add("userId", call.user.get("id"));
                read.add("noticeId", notice.get("id"));
                b.list("noticeReads").add(read);
            }
            return true;
        });
        b.route("/system/notice/get-unread-count", call -> {
            int notices = 0;
            for (JsonObject notice : notices(b, call, false)) {
                if (!notice.get("readStatus").getAsBoolean()) {
                    notices++;
                }
            }
            int messages = 0;
            for (JsonObject message : messages(b, call)) {
                if (!message.get("readStatus").getAsBoolean()) {
                    messages++;
                }
            }
            JsonObject count = new JsonObject();
            count.addProperty("noticeCount", notices);
            count.addProperty("notifyCount", messages);
            count.addProperty("totalCount", notices + messages);
            return count;
        });
        b.route("/system/notice/unread-dialog-notice-list", call -> unread(notices(b, call, true)));
        b.route("/system/notice/last-notice", call -> first(notices(b, call, false)));
        b.route("/system/notice/last-unread-dialog-notice", call -> first(unread(notices(b, call, true))));

        b.route("/system/notify-message/my-page", call -> StubBackend.page(call, messages(b, call), 10));
        b.route("/system/notify-message/get-unread-list", call -> unread(messages(b, call)));
        b.route("/system/notify-message/update-all-read", call -> {
            for (JsonObject message : messages(b, call)) {
                message.addProperty("readStatus", true);
            }
            return true;
        });
    }

    /** The notices (only the pop-up ones if asked), newest first, each a copy with the user's readStatus. */
    private static List<JsonObject> notices(StubBackend b, StubBackend.Call call, boolean dialogOnly) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.list("notices")) {
            JsonObject notice = e.getAsJsonObject();
            if (dialogOnly && !notice.get("dialog").getAsBoolean()) {
                continue;
            }
            JsonObject copy = notice.deepCopy();
            copy.addProperty("readStatus", isRead(b, call.user, notice));
            out.add(copy);
        }
        out.sort(Comparator.comparingLong((JsonObject o) -> o.get("createTime").getAsLong()).reversed());
        return out;
    }

    private static boolean isRead(StubBackend b, JsonObject user, JsonObject notice) {
        for (JsonElement e : b.list("noticeReads")) {
            JsonObject read = e.getAsJsonObject();
            if (read.get("userId").getAsLong() == user.get("id").getAsLong()
                    && read.get("noticeId").getAsLong() == notice.get("id").getAsLong()) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject notice(StubBackend b, StubBackend.Call call, String id) {
        for (JsonObject notice : notices(b, call, false)) {
            if (notice.get("id").getAsString().equals(id)) {
                return notice;
            }
        }
        throw new StubBackend.ApiError(404, "公告不存在");
    }

    /** The signed-in user's notify-messages, newest first (the stored objects themselves). */
    private static List<JsonObject> messages(StubBackend b, StubBackend.Call call) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : b.list("notifyMessages")) {
            JsonObject message = e.getAsJsonObject();
            if (message.get("userId").getAsLong() == call.user.get("id").getAsLong()) {
                out.add(message);
            }
        }
        out.sort(Comparator.comparingLong((JsonObject o) -> o.get("createTime").getAsLong()).reversed());
        return out;
    }

    private static JsonArray unread(List<JsonObject> items) {
        JsonArray out = new JsonArray();
        for (JsonObject item : items) {
            if (!item.get("readStatus").getAsBoolean()) {
                out.add(item);
            }
        }
        return out;
    }

    private static JsonElement first(Iterable<? extends JsonElement> items) {
        for (JsonElement item : items) {
            return item;
        }
        return null;
    }
}
