package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;

/** Test access to the stand-in's phones and groups (Home, phone operations, groups). */
public final class HomeData {

    private HomeData() {
    }

    /** The phone with this id, as the stand-in keeps it now. */
    public static JsonObject phone(StubBackend b, int id) {
        synchronized (b) {
            // Unlike group(), there is no null check here: an unknown id throws.
            return b.find("instances", "id", String.valueOf(id)).deepCopy();
        }
    }

    /** The group with this name, or null. */
    public static JsonObject group(StubBackend b, String name) {
        synchronized (b) {
            JsonObject group = b.find("groups", "name", name);
            return group == null ? null : group.deepCopy();
        }
    }

    /** Gives the user more phones, copies of phone 3 named "Extra 01" and on. */
    public static void addPhones(StubBackend b, int count) {
        synchronized (b) {
            JsonObject model = b.find("instances", "id", "3");
            for (int i = 1; i <= count; i++) {
                JsonObject phone = model.deepCopy();
                // Each id comes from nextId, and bindId is id + 100. For example, id 7 with i 2
                // gives bindId 107 and "GD-0007-X2".
                long id = b.nextId("instances");
                phone.addProperty("id", id);
                phone.addProperty("bindId", 100 + id);
                phone.addProperty("instanceCode", String.format("GD-%04d-X%d", id, i));
                // Names restart at "Extra 01" on every call, so two calls give duplicate names.
                phone.addProperty("userInstanceName", String.format("Extra %02d", i));
                b.list("instances").add(phone);
            }
        }
    }

    /** Takes all phones away from the signed-in test user (id 1). */
    public static void removePhones(StubBackend b) {
        synchronized (b) {
            // Iterator.remove is needed here; removing through the list inside a for-each loop
            // would throw ConcurrentModificationException.
            for (Iterator<JsonElement> it = b.list("instances").iterator(); it.hasNext(); ) {
                if (it.next().getAsJsonObject().get("userId").getAsInt() == 1) {
                    it.remove();
                }
            }
        }
    }
}
