/*
 * Stand-in backend paths (see StubBackend): apps and the cloud drive.
 * The drive's apps are "cloudApps" ({id, userId, appName, fileName (the name shown), packageName, appVersion,
 * versionCode, apkSize, fileSize, apkMd5, objectKey, apkUrl, icon, fileCategory 2}; no userId: a recommended app, for
 * everyone). The apps on each phone are "installedApps" ({instanceId, id, appName, packageName, apkSize, icon}).
 * The file store behind the upload addresses is "storedFiles" ({key, md5, size, signature, uploaded, data (base64)}):
 * an APK goes in by a PUT to its pre-signed address, an icon by the multipart /infra/file/upload; /infra/file/get
 * gives a file back.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

final class AppRoutes {

    /** The drive's size, as the app's Constants.CLOUD_TOTAL_SIZE. */
    static final long DRIVE_SIZE = 8L * 1024 * 1024 * 1024;

    private AppRoutes() {
    }

    static void register(StubBackend b) {
        b.route("/saas/cloud-disk-file/page", call -> {
            String name = call.str("fileName");
            String category = call.str("fileCategory");
            List<JsonObject> files = new ArrayList<>();
            for (JsonObject app : visible(b, call, "true".equals(call.str("owner")))) {
                if ((name == null || app.get("fileName").getAsString().contains(name))
                        && (category == null || app.get("fileCategory").getAsString().equals(category))) {
                    files.add(app);
                }
            }
            return StubBackend.page(call, files, 20);
        });
        b.route("/saas/cloud-disk-file/total-size", call -> used(b, call));
        b.route("/user/app/page", call -> {
            String name = call.str("appName");
            List<JsonObject> apps = new ArrayList<>();
            for (JsonObject app : visible(b, call, "true".equals(call.str("owner")))) {
                if (name == null || name.isEmpty() || app.get("appName").getAsString().contains(name)) {
                    apps.add(app);
                }
            }
            return StubBackend.page(call, apps, 20);
        });
        b.route("/user/app/delete", call -> {
            JsonObject app = b.find("cloudApps", "id", call.required("id"));
            if (app == null || !mine(call, app)) {
                throw new StubBackend.ApiError(1401, "应用不存在");
            }
            b.list("cloudApps").remove(app);
            return true;
        });
        b.route("/user/app/install", call -> {
            JsonObject app = b.find("cloudApps", "id", call.required("appId"));
            if (app == null || !(mine(call, app) || !app.has("userId"))) {
                throw new StubBackend.ApiError(1401, "应用不存在");
            }
            return install(b, call, app, phones(b, call, "instanceCodes"));
        });
        b.route("/user/app/instance-installed-list", call -> {
            String phoneId = call.required("instanceId");
            boolean found = false;
            for (JsonObject phone : InstanceRoutes.mine(b, call)) {
                found |= phone.get("id").getAsString().equals(phoneId);
            }
            if (!found) {
                throw new StubBackend.ApiError(1201, "云机不存在: " + phoneId);
            }
            String name = call.str("appName");
            String packageName = call.str("packageName");
            JsonArray out = new JsonArray();
            for (JsonElement e : b.list("installedApps")) {
                JsonObject app = e.getAsJsonObject();
                if (app.get("instanceId").getAsString().equals(phoneId)
                        && (name == null || name.isEmpty() || app.get("appName").getAsString().contains(name))
                        && (packageName == null || packageName.isEmpty() || app.get("packageName").getAsString().equals(packageName))) {
                    out.add(app);
                }
            }
            return out;
        });
        b.route("/user/app/uninstall", call -> {
            String appId = call.required("appId");
            JsonArray tasks = new JsonArray();
            for (JsonObject phone : phones(b, call, "instanceCodes")) {
                JsonObject app = installed(b, phone, "id", appId);
                b.list("installedApps").remove(app);
                tasks.add(task(phone, appId));
            }
            return tasks;
        });
        // cleaning an app clears its cache and data on the phone; the app stays
        b.route("/user/app/cleaningApp", call -> {
            String packageName = call.required("packageName");
            for (JsonObject phone : phones(b, call, "instanceCodes")) {
                installed(b, phone, "packageName", packageName).addProperty("cleanTime", System.currentTimeMillis());
            }
            return new JsonObject();
        });
        // known content needs no upload: the stored file is used again
        b.route("/user/app/getUploadPreInfoByMd5", call -> {
            String md5 = call.required("md5");
            String key = "apk/" + md5 + "." + (call.str("fileExtension") == null ? "apk" : call.str("fileExtension"));
            JsonObject file = b.find("storedFiles", "key", key);
            JsonObject info = new JsonObject();
            info.addProperty("apkMd5", md5);
            info.addProperty("objectKey", key);
            info.addProperty("externalUrl", fileUrl(b, key));
            if (file != null && file.get("uploaded").getAsBoolean()) {
                info.addProperty("fileName", key);
                info.addProperty("apkUrl", fileUrl(b, key));
                return info;
            }
            if (file == null) {
                file = new JsonObject();
                file.addProperty("key", key);
                file.addProperty("md5", md5);
                file.addProperty("uploaded", false);
                b.list("storedFiles").add(file);
            }
            file.addProperty("signature", UUID.randomUUID().toString().replace("-", ""));
            info.addProperty("preSignedUrl", base(b) + "/infra/file/presigned-put?key=" + key
                    + "&signature=" + file.get("signature").getAsString());
            return info;
        });
        // the pre-signed PUT: the address is the permission, the content must be what was announced
        b.openRoute("/infra/file/presigned-put", call -> {
            JsonObject file = b.find("storedFiles", "key", call.required("key"));
            if (file == null || !file.has("signature") || !file.get("signature").getAsString().equals(call.str("signature"))) {
                throw new StubBackend.ApiError(403, "签名无效");
            }
            byte[] content = call.body;
            if (!md5(content).equals(file.get("md5").getAsString())) {
                throw new StubBackend.ApiError(400, "文件内容与MD5不符");
            }
            store(file, content);
            file.remove("signature");
            return true;
        });
        // multipart, part "file": answers the file's address
        b.route("/infra/file/upload", call -> {
            byte[] content = filePart(call);
            if (content == null || content.length == 0) {
                throw new StubBackend.ApiError(400, "请求参数不正确: file");
            }
            JsonObject file = new JsonObject();
            file.addProperty("key", "file/" + UUID.randomUUID().toString().replace("-", ""));
            file.addProperty("md5", md5(content));
            store(file, content);
            b.list("storedFiles").add(file);
            return fileUrl(b, file.get("key").getAsString());
        });
        b.openRoute("/infra/file/get", call -> {
            JsonObject file = b.find("storedFiles", "key", call.required("key"));
            if (file == null || !file.get("uploaded").getAsBoolean()) {
                throw new StubBackend.ApiError(404, "文件不存在");
            }
            return Base64.getDecoder().decode(file.get("data").getAsString());
        });
        b.route("/user/app/createAndInstall", call -> createAndInstall(b, call));
    }

    /** The user's own drive apps, or the recommended ones. */
    private static List<JsonObject> visible(StubBackend b, StubBackend.Call call, boolean owner) {
        List<JsonObject> apps = new ArrayList<>();
        for (JsonElement e : b.list("cloudApps")) {
            JsonObject app = e.getAsJsonObject();
            if (owner ? mine(call, app) : !app.has("userId")) {
                apps.add(app);
            }
        }
        return apps;
    }

    private static boolean mine(StubBackend.Call call, JsonObject app) {
        return app.has("userId") && app.get("userId").getAsString().equals(call.user.get("id").getAsString());
    }

    /** Bytes used on the user's drive. */
    private static long used(StubBackend b, StubBackend.Call call) {
        long size = 0;
        for (JsonObject app : visible(b, call, true)) {
            size += app.get("fileSize").getAsLong();
        }
        return size;
    }


    /** The user's phones named by the codes in a JSON array; none is refused. */
    private static List<JsonObject> phones(StubBackend b, StubBackend.Call call, String key) {
        JsonElement codes = call.params.get(key);
        if (codes == null || !codes.isJsonArray() || codes.getAsJsonArray().size() == 0) {
            throw new StubBackend.ApiError(1200, "请选择云机");
        }
        List<JsonObject> phones = new ArrayList<>();
        for (JsonElement code : codes.getAsJsonArray()) {
            phones.add(InstanceRoutes.myPhone(b, call, code.getAsString()));
        }
        return phones;
    }

    private static JsonObject installed(StubBackend b, JsonObject phone, String field, String value) {
        for (JsonElement e : b.list("installedApps")) {
            JsonObject app = e.getAsJsonObject();
            if (app.get("instanceId").equals(phone.get("id")) && app.get(field).getAsString().equals(value)) {
                return app;
            }
        }
        throw new StubBackend.ApiError(1402, "应用未安装: " + phone.get("instanceCode").getAsString());
    }

    /** Puts a drive app on the phones; one already there is replaced by this version. */
    private static JsonArray install(StubBackend b, StubBackend.Call call, JsonObject app, List<JsonObject> phones) {
        JsonArray tasks = new JsonArray();
        for (JsonObject phone : phones) {
            for (Iterator<JsonElement> it = b.list("installedApps").iterator(); it.hasNext(); ) {
                JsonObject old = it.next().getAsJsonObject();
                if (old.get("instanceId").equals(phone.get("id"))
                        && old.get("packageName").getAsString().equals(app.get("packageName").getAsString())) {
                    it.remove();
                }
            }
            JsonObject installed = new JsonObject();
            installed.add("instanceId", phone.get("id"));
            installed.add("id", app.get("id"));
            installed.add("appName", app.get("appName"));
            installed.add("packageName", app.get("packageName"));
            installed.add("apkSize", app.get("apkSize"));
            if (app.has("icon")) {
                installed.add("icon", app.get("icon"));
            }
            b.list("installedApps").add(installed);
            tasks.add(task(phone, app.get("id").getAsString()));
        }
        return tasks;
    }

    private static JsonObject task(JsonObject phone, String appId) {
        JsonObject task = new JsonObject();
        task.add("instanceCode", phone.get("instanceCode"));
        task.addProperty("appId", Long.parseLong(appId));
        task.addProperty("status", "success");
        return task;
    }

    /** Puts an uploaded APK on the drive (once per content) and installs it on the phones in "codes", if any. */
    private static Object createAndInstall(StubBackend b, StubBackend.Call call) {
        String md5 = call.required("apkMd5");
        JsonObject file = b.find("storedFiles", "key", call.required("fileName"));
        if (file == null || !file.get("uploaded").getAsBoolean() || !file.get("md5").getAsString().equals(md5)) {
            throw new StubBackend.ApiError(1403, "文件未上传");
        }
        JsonObject app = null;
        for (JsonObject own : visible(b, call, true)) {
            if (own.get("apkMd5").getAsString().equals(md5)) {
                app = own;
            }
        }
        if (app == null) {
            long size = file.get("size").getAsLong();
            if (used(b, call) + size > DRIVE_SIZE) {
                throw new StubBackend.ApiError(1404, "云盘空间不足");
            }
            String name = call.required("appName");
            app = new JsonObject();
            app.addProperty("id", b.nextId("cloudApps"));
            app.add("userId", call.user.get("id"));
            app.addProperty("appName", name);
            app.addProperty("fileName", name);
            app.addProperty("packageName", call.required("packageName"));
            app.addProperty("appVersion", call.str("appVersion"));
            app.addProperty("versionCode", call.str("versionCode") == null ? 0 : Long.parseLong(call.str("versionCode")));
            app.addProperty("apkSize", size);
            app.addProperty("fileSize", size);
            app.addProperty("apkMd5", md5);
            app.addProperty("objectKey", file.get("key").getAsString());
            app.addProperty("apkUrl", fileUrl(b, file.get("key").getAsString()));
            app.addProperty("fileCategory", 2);
            String icon = call.str("icon");
            if (icon != null && !icon.isEmpty()) {
                app.addProperty("icon", icon);
            }
            b.list("cloudApps").add(app);
        }
        JsonElement codes = call.params.get("codes");
        if (codes != null && codes.isJsonArray() && codes.getAsJsonArray().size() > 0) {
            install(b, call, app, phones(b, call, "codes"));
        }
        return app.get("id").getAsLong();
    }

    static String base(StubBackend b) {
        return "http://127.0.0.1:" + b.port + "/app-api";
    }

    private static String fileUrl(StubBackend b, String key) {
        return base(b) + "/infra/file/get?key=" + key;
    }

    private static void store(JsonObject file, byte[] content) {
        file.addProperty("size", content.length);
        file.addProperty("data", Base64.getEncoder().encodeToString(content));
        file.addProperty("uploaded", true);
    }

    static String md5(byte[] content) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(content)) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The content of the multipart part named "file", or null. */
    private static byte[] filePart(StubBackend.Call call) {
        String type = call.contentType;
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "").trim();
        // ISO-8859-1 keeps one char per byte, so indexes in the text are indexes in the bytes
        String body = new String(call.body, StandardCharsets.ISO_8859_1);
        for (int start = body.indexOf(boundary); start >= 0; ) {
            int next = body.indexOf(boundary, start + boundary.length());
            if (next < 0) {
                break;
            }
            String part = body.substring(start + boundary.length(), next);
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd >= 0 && part.substring(0, headersEnd).contains("name=\"file\"")) {
                String content = part.substring(headersEnd + 4, part.length() - 2);
                return content.getBytes(StandardCharsets.ISO_8859_1);
            }
            start = next;
        }
        return null;
    }
}
