package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Test access to the stand-in's cloud drive, phones' apps, file store, lendings and transfers. */
public final class AppData {

    private AppData() {
    }

    /** The drive app with this package name, as the stand-in keeps it now, or null. */
    public static JsonObject driveApp(StubBackend b, String packageName) {
        synchronized (b) {
            JsonObject app = b.find("cloudApps", "packageName", packageName);
            // Returns a deep copy, so assertions see a snapshot and cannot alter the backend's
            // data.
            return app == null ? null : app.deepCopy();
        }
    }

    /** Puts an app of this size on the user's drive. */
    public static void addDriveApp(StubBackend b, long userId, String name, long size) {
        synchronized (b) {
            // App 3 is the template, so the seeded data must hold a cloudApps entry with id "3".
            // Otherwise find returns null and deepCopy throws.
            JsonObject app = b.find("cloudApps", "id", "3").deepCopy();
            app.addProperty("id", b.nextId("cloudApps"));
            app.addProperty("userId", userId);
            app.addProperty("appName", name);
            app.addProperty("fileName", name);
            // For example, "My Game" becomes "com.example.mygame". Only spaces are dropped; other
            // characters stay in the package name.
            app.addProperty("packageName", "com.example." + name.toLowerCase().replace(" ", ""));
            app.addProperty("apkSize", size);
            app.addProperty("fileSize", size);
            b.list("cloudApps").add(app);
        }
    }

    /** The apps on a phone: their package names, in store order. */
    public static List<String> installed(StubBackend b, int phoneId) {
        return packages(b, "installedApps", "instanceId", phoneId);
    }

    /** The app with this package name on a phone, or null. */
    public static JsonObject installedApp(StubBackend b, int phoneId, String packageName) {
        synchronized (b) {
            for (JsonElement e : b.list("installedApps")) {
                JsonObject app = e.getAsJsonObject();
                // Every entry must carry instanceId and packageName, or get() returns null and
                // this throws. Only the first match is returned.
                if (app.get("instanceId").getAsInt() == phoneId && app.get("packageName").getAsString().equals(packageName)) {
                    return app.deepCopy();
                }
            }
            return null;
        }
    }

    /** The stored file with this MD5, or null. */
    public static JsonObject storedFile(StubBackend b, String md5) {
        synchronized (b) {
            JsonObject file = b.find("storedFiles", "md5", md5);
            return file == null ? null : file.deepCopy();
        }
    }

    /** The lendings of a phone (by code), oldest first. */
    public static List<JsonObject> lendings(StubBackend b, String instanceCode) {
        synchronized (b) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : b.list("accredits")) {
                if (e.getAsJsonObject().get("instanceCode").getAsString().equals(instanceCode)) {
                    out.add(e.getAsJsonObject().deepCopy());
                }
            }
            return out;
        }
    }

    /**
     * Returns every transfer record as a deep copy, in stored order.
     */
    public static List<JsonObject> transfers(StubBackend b) {
        synchronized (b) {
            List<JsonObject> out = new ArrayList<>();
            b.list("relocateRecords").forEach(e -> out.add(e.getAsJsonObject().deepCopy()));
            return out;
        }
    }

    /** Gives a phone to another user. */
    public static void givePhone(StubBackend b, int phoneId, int userId) {
        synchronized (b) {
            // Changes the live object in place and throws if no phone has that id.
            b.find("instances", "id", String.valueOf(phoneId)).addProperty("userId", userId);
        }
    }

    /**
     * Stores the password as given on that user; throws if no such user exists.
     */
    public static void setSecurityPassword(StubBackend b, int userId, String password) {
        synchronized (b) {
            b.find("users", "id", String.valueOf(userId)).addProperty("securityPassword", password);
        }
    }

    /**
     * Shared by installed(). Under the backend's lock, it collects packageName from each entry
     * whose key field equals id.
     */
    private static List<String> packages(StubBackend b, String list, String key, int id) {
        synchronized (b) {
            List<String> out = new ArrayList<>();
            for (JsonElement e : b.list(list)) {
                JsonObject o = e.getAsJsonObject();
                if (o.get(key).getAsInt() == id) {
                    out.add(o.get("packageName").getAsString());
                }
            }
            return out;
        }
    }
}
