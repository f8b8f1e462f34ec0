package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Test access to the stand-in's pay channels, orders, redemption codes and phones (buying, paying, codes). */
public final class PayData {

    private PayData() {
    }

    /** Takes the test user's (id 1) pay channels away, as the other seeded user has none: codes are redeemed instead. */
    public static void takePayChannels(StubBackend b) {
        synchronized (b) {
            // Removes the key outright, so the user's JSON then has no payChannels at all rather
            // than an empty list.
            b.find("users", "id", "1").remove("payChannels");
        }
    }

    /** The orders as the stand-in keeps them now, oldest first. */
    public static List<JsonObject> orders(StubBackend b) {
        synchronized (b) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : b.list("orders")) {
                out.add(e.getAsJsonObject().deepCopy());
            }
            return out;
        }
    }

    /** Adds an order of the test user (id 1) with the given status, as if bought earlier. */
    public static void addOrder(StubBackend b, int status) {
        synchronized (b) {
            JsonObject order = new JsonObject();
            order.addProperty("id", b.nextId("orders"));
            order.addProperty("userId", 1);
            // Every added order has the same fixed shape: one Android 10 phone, duration 43200 and
            // price 30.0. Only status varies.
            order.addProperty("activationType", 1);
            order.addProperty("specName", "Android 10");
            order.addProperty("systemVersion", "Android 10");
            order.addProperty("duration", 43200);
            order.addProperty("num", 1);
            order.addProperty("price", 30.0);
            // Uses wall-clock time, so createTime differs between runs.
            order.addProperty("createTime", System.currentTimeMillis());
            order.addProperty("status", status);
            b.list("orders").add(order);
        }
    }

    /** The phones of the test user (id 1), as the stand-in keeps them now. */
    public static List<JsonObject> phones(StubBackend b) {
        synchronized (b) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : b.list("instances")) {
                // Filters on user 1 only; phones of other users are left out.
                if (e.getAsJsonObject().get("userId").getAsInt() == 1) {
                    out.add(e.getAsJsonObject().deepCopy());
                }
            }
            return out;
        }
    }

    /** The redemption code as the stand-in keeps it now. */
    public static JsonObject code(StubBackend b, String code) {
        synchronized (b) {
            // Throws if the code does not exist, since there is no null check here.
            return b.find("redeemCodes", "code", code).deepCopy();
        }
    }
}
