/*
 * Stand-in backend paths (see StubBackend): the user's phones and the operations on them.
 * The phones are "instances" (Instants.Instant fields plus userId and groupId); what an operation does to a phone is
 * kept on it (name, model, reboot/reset times, extensions run, a new code after a replacement), so the next page
 * read shows it. Screen thumbnails are small PNGs served by a second plain HTTP server on a free port.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class InstanceRoutes {

    private static final Random RANDOM = new Random();
    private static HttpServer images;
    private static long shots;

    private InstanceRoutes() {
    }

    static void register(StubBackend b) {
        b.route("/user/instance/page", call -> page(b, call));
        b.route("/caCloud/thumbnail/region", call -> thumbnails(b, call));
        b.route("/user/instance/changeInstanceName", call -> rename(b, call));
        b.route("/user/instance/reboot", call -> {
            for (JsonObject phone : phonesByCode(b, call, "padCodes")) {
                phone.addProperty("rebootTime", System.currentTimeMillis());
            }
            return "ok";
        });
        b.route("/user/instance/resetInstance", call -> {
            for (JsonObject phone : phonesByCode(b, call, "padCodes")) {
                // a factory reset wipes the phone: its model setting goes back to the image's own
                phone.addProperty("resetTime", System.currentTimeMillis());
                phone.remove("mobileBrand");
                phone.remove("mobileCategory");
                phone.remove("extensions");
            }
            return "ok";
        });
        b.route("/user/instance/get-mobile-brand", call -> {
            phonesByCode(b, call, "instanceCodes");
            Set<String> brands = new LinkedHashSet<>();
            for (JsonElement e : b.list("mobileModels")) {
                brands.add(e.getAsJsonObject().get("brandName").getAsString());
            }
            return brands;
        });
        b.route("/user/instance/get-mobile-category", call -> {
            phonesByCode(b, call, "instanceCodes");
            return models(b, null);
        });
        b.route("/user/instance/get-mobile-categoryByBrandName", call -> {
            phonesByCode(b, call, "instanceCodes");
            return models(b, call.required("brandName"));
        });
        b.route("/user/instance/renew", call -> modelSet(b, call));
        b.route("/user/instance/replaceInstance", call -> replace(b, call));
        b.route("/user/instance/extension/list", call -> b.list("extensionFeatures"));
        b.route("/user/instance/execute-extension", call -> {
            String code = call.required("extensionCode");
            if (b.find("extensionFeatures", "code", code) == null) {
                throw new StubBackend.ApiError(1301, "扩展功能不存在");
            }
            for (JsonObject phone : phonesByCode(b, call, "instanceCodes")) {
                if (!phone.has("extensions")) {
                    phone.add("extensions", new JsonArray());
                }
                phone.getAsJsonArray("extensions").add(code);
            }
            return true;
        });
        // the cloud drive and batch renew rows first ask whether the user has a phone to use them on
        b.route("/user/instance/can-use-cloud-disk", call -> !mine(b, call).isEmpty());
        b.route("/saas/fault-report/create", call -> {
            JsonObject phone = myPhone(b, call, call.required("instanceCode"));
            JsonObject report = new JsonObject();
            report.addProperty("id", b.nextId("faultReports"));
            report.addProperty("userId", call.user.get("id").getAsLong());
            report.addProperty("instanceCode", phone.get("instanceCode").getAsString());
            report.addProperty("faultReportType", Integer.parseInt(call.required("faultReportType")));
            report.addProperty("faultDesc", call.required("faultDesc"));
            report.addProperty("faultTime", call.str("faultTime"));
            report.addProperty("terminal", call.str("terminal"));
            b.list("faultReports").add(report);
            return report.get("id").getAsString();
        });
        startImages();
    }

    /** The signed-in user's phones, in store order. */
    static List<JsonObject> mine(StubBackend b, StubBackend.Call call) {
        List<JsonObject> phones = new ArrayList<>();
        String userId = call.user.get("id").getAsString();
        for (JsonElement e : b.list("instances")) {
            JsonObject phone = e.getAsJsonObject();
            if (phone.has("userId") && phone.get("userId").getAsString().equals(userId)) {
                phones.add(phone);
            }
        }
        return phones;
    }

    /** The user's phones, then those lent to the user while the lending lasts: what Home and the play screen list. */
    static List<JsonObject> listed(StubBackend b, StubBackend.Call call) {
        List<JsonObject> phones = mine(b, call);
        phones.addAll(AccreditRoutes.borrowed(b, call));
        return phones;
    }

    static JsonObject myPhone(StubBackend b, StubBackend.Call call, String instanceCode) {
        for (JsonObject phone : mine(b, call)) {
            if (phone.get("instanceCode").getAsString().equals(instanceCode)) {
                return phone;
            }
        }
        throw new StubBackend.ApiError(1201, "云机不存在: " + instanceCode);
    }

    /** The user's phones named by a list of instance codes; an empty list is refused. */
    private static List<JsonObject> phonesByCode(StubBackend b, StubBackend.Call call, String key) {
        List<JsonObject> phones = new ArrayList<>();
        for (String code : strings(call, key)) {
            phones.add(myPhone(b, call, code));
        }
        if (phones.isEmpty()) {
            throw new StubBackend.ApiError(1200, "请选择云机");
        }
        return phones;
    }

    static List<String> strings(StubBackend.Call call, String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = call.params.get(key);
        if (e == null || e.isJsonNull()) {
            return out;
        }
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                out.add(item.getAsString());
            }
        } else if (!e.getAsString().isEmpty()) {
            for (String item : e.getAsString().split(",")) {
                out.add(item.trim());
            }
        }
        return out;
    }

    private static boolean flag(StubBackend.Call call, String key) {
        return "true".equals(call.str(key));
    }

    private static String groupOf(JsonObject phone) {
        JsonElement g = phone.get("groupId");
        return g == null || g.isJsonNull() || g.getAsString().isEmpty() ? null : g.getAsString();
    }

    /** The name a card shows: the user's name for it, else the part of the code after its last "-". */
    private static String shownName(JsonObject phone) {
        JsonElement name = phone.get("userInstanceName");
        if (name != null && !name.isJsonNull() && !name.getAsString().isEmpty()) {
            return name.getAsString();
        }
        String code = phone.get("instanceCode").getAsString();
        return code.substring(code.lastIndexOf('-') + 1);
    }

    private static long number(JsonObject phone, String key) {
        JsonElement e = phone.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    /**
     * One page of the user's phones. needGroup: only the phones in no group; groupIds: only those groups;
     * outsideGroupIds: not those groups (the phones that can still be added); instanceParam: name or code contains;
     * orderby 2/3 bind time up/down, 4/5 name up/down, 6/7 time left most/least first.
     */
    private static Object page(StubBackend b, StubBackend.Call call) {
        Set<String> groups = new HashSet<>(strings(call, "groupIds"));
        Set<String> outside = new HashSet<>(strings(call, "outsideGroupIds"));
        String code = call.str("instanceCode");
        String param = call.str("instanceParam");
        List<JsonObject> phones = new ArrayList<>();
        for (JsonObject phone : listed(b, call)) {
            String group = groupOf(phone);
            if (flag(call, "needGroup") ? group != null : !groups.isEmpty() && !groups.contains(group)) {
                continue;
            }
            if (group != null && outside.contains(group)) {
                continue;
            }
            if (code != null && !code.isEmpty() && !phone.get("instanceCode").getAsString().contains(code)) {
                continue;
            }
            if (param != null && !param.isEmpty()) {
                String query = param.toLowerCase(Locale.ROOT);
                if (!shownName(phone).toLowerCase(Locale.ROOT).contains(query)
                        && !phone.get("instanceCode").getAsString().toLowerCase(Locale.ROOT).contains(query)) {
                    continue;
                }
            }
            boolean shared = phone.has("beAccreditStatus") && phone.get("beAccreditStatus").getAsBoolean();
            if (flag(call, "unBeAuthorized") && shared || flag(call, "beAuthorized") && !shared) {
                continue;
            }
            phones.add(phone);
        }
        Comparator<JsonObject> order;
        switch (call.integer("orderby", 4)) {
            case 2:
                order = Comparator.comparingLong(p -> number(p, "bindTime"));
                break;
            case 3:
                order = Comparator.<JsonObject>comparingLong(p -> number(p, "bindTime")).reversed();
                break;
            case 5:
                order = Comparator.comparing(InstanceRoutes::shownName, String.CASE_INSENSITIVE_ORDER).reversed();
                break;
            case 6:
                order = Comparator.<JsonObject>comparingLong(p -> number(p, "expireTime")).reversed();
                break;
            case 7:
                order = Comparator.comparingLong(p -> number(p, "expireTime"));
                break;
            default:
                order = Comparator.comparing(InstanceRoutes::shownName, String.CASE_INSENSITIVE_ORDER);
                break;
        }
        phones.sort(order.thenComparingLong(p -> number(p, "id")));
        int size = Math.max(1, call.integer("pageSize", 20));
        int from = Math.max(0, (call.integer("pageNo", 1) - 1) * size);
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(phones.size(), from + size); i++) {
            list.add(phones.get(i).deepCopy());
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.addProperty("total", phones.size());
        return out;
    }

    /** A fresh screen picture URL for each of the user's phones asked for; unknown codes are left out. */
    private static Object thumbnails(StubBackend b, StubBackend.Call call) {
        int width = Math.min(720, Math.max(1, call.integer("width", 360)));
        int height = Math.min(1280, Math.max(1, call.integer("height", 640)));
        JsonArray out = new JsonArray();
        JsonElement regions = call.params.get("instanceRegions");
        if (regions == null || !regions.isJsonArray() || regions.getAsJsonArray().size() == 0) {
            throw new StubBackend.ApiError(400, "请求参数不正确: instanceRegions");
        }
        List<String> codes = new ArrayList<>();
        for (JsonObject phone : listed(b, call)) {
            codes.add(phone.get("instanceCode").getAsString());
        }
        for (JsonElement e : regions.getAsJsonArray()) {
            String code = e.getAsJsonObject().get("instanceId").getAsString();
            if (!codes.contains(code)) {
                continue;
            }
            JsonObject region = new JsonObject();
            region.addProperty("instanceId", code);
            region.addProperty("url", "http://127.0.0.1:" + images.getAddress().getPort() + "/thumbnail/" + code
                    + ".png?w=" + width + "&h=" + height + "&t=" + (++shots));
            out.add(region);
        }
        return out;
    }

    private static Object rename(StubBackend b, StubBackend.Call call) {
        String name = call.str("userInstanceName");
        if (name == null || name.trim().isEmpty()) {
            throw new StubBackend.ApiError(1202, "云机名称不能为空");
        }
        List<String> ids = strings(call, "ids");
        if (ids.isEmpty()) {
            throw new StubBackend.ApiError(1200, "请选择云机");
        }
        List<JsonObject> phones = new ArrayList<>();
        for (String id : ids) {
            JsonObject found = null;
            for (JsonObject phone : mine(b, call)) {
                if (phone.get("bindId").getAsString().equals(id)) {
                    found = phone;
                }
            }
            if (found == null) {
                throw new StubBackend.ApiError(1201, "云机不存在: " + id);
            }
            phones.add(found);
        }
        for (JsonObject phone : phones) {
            phone.addProperty("userInstanceName", name.trim());
        }
        return "ok";
    }

    private static JsonArray models(StubBackend b, String brand) {
        JsonArray out = new JsonArray();
        for (JsonElement e : b.list("mobileModels")) {
            JsonObject model = e.getAsJsonObject();
            if (brand == null || model.get("brandName").getAsString().equals(brand)) {
                JsonObject category = new JsonObject();
                category.addProperty("modelName", model.get("modelName").getAsString());
                out.add(category);
            }
        }
        return out;
    }

    /** Model setting: the chosen brand and model, or a random model (of the brand) when none is chosen; the phone restarts. */
    private static Object modelSet(StubBackend b, StubBackend.Call call) {
        List<JsonObject> phones = phonesByCode(b, call, "instanceCodes");
        String brand = call.str("brandName");
        String model = call.str("mobileCategory");
        List<JsonObject> candidates = new ArrayList<>();
        for (JsonElement e : b.list("mobileModels")) {
            JsonObject m = e.getAsJsonObject();
            if ((brand == null || brand.isEmpty() || m.get("brandName").getAsString().equals(brand))
                    && (model == null || model.isEmpty() || m.get("modelName").getAsString().equals(model))) {
                candidates.add(m);
            }
        }
        if (candidates.isEmpty()) {
            throw new StubBackend.ApiError(1204, "机型不存在");
        }
        for (JsonObject phone : phones) {
            JsonObject chosen = candidates.get(RANDOM.nextInt(candidates.size()));
            phone.addProperty("mobileBrand", chosen.get("brandName").getAsString());
            phone.addProperty("mobileCategory", chosen.get("modelName").getAsString());
            phone.addProperty("rebootTime", System.currentTimeMillis());
        }
        return "ok";
    }

    /** Moves the phone to another machine: it keeps its name, group and time, and gets the new machine's code. */
    private static Object replace(StubBackend b, StubBackend.Call call) {
        JsonObject phone = myPhone(b, call, call.required("instanceCode"));
        if (phone.has("beAccreditStatus") && phone.get("beAccreditStatus").getAsBoolean()) {
            throw new StubBackend.ApiError(1205, "被授权的云机不支持换机");
        }
        if (number(phone, "expireTime") <= System.currentTimeMillis()) {
            throw new StubBackend.ApiError(1206, "云机已过期");
        }
        String old = phone.get("instanceCode").getAsString();
        String code;
        do {
            code = old.substring(0, old.indexOf('-') + 1) + String.format("%04d", 1000 + RANDOM.nextInt(9000)) + "-R"
                    + (char) ('A' + RANDOM.nextInt(26));
        } while (b.find("instances", "instanceCode", code) != null);
        phone.addProperty("replacedFrom", old);
        phone.addProperty("instanceCode", code);
        return "ok";
    }

    // ---- screen pictures ----

    private static synchronized void startImages() {
        if (images != null) {
            return;
        }
        try {
            images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        images.createContext("/thumbnail/", InstanceRoutes::picture);
        images.start();
    }

    /** /thumbnail/<code>.png?w=&h=: a plain picture in a colour of the phone's own. */
    private static void picture(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String code = path.substring("/thumbnail/".length()).replace(".png", "");
        int width = 36;
        int height = 64;
        String query = exchange.getRequestURI().getQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2 && kv[0].equals("w")) {
                    width = Math.min(720, Math.max(1, Integer.parseInt(kv[1])));
                } else if (kv.length == 2 && kv[0].equals("h")) {
                    height = Math.min(1280, Math.max(1, Integer.parseInt(kv[1])));
                }
            }
        }
        byte[] body = png(width, height, code.hashCode() & 0xffffff);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A one-colour RGB PNG. */
    static byte[] png(int width, int height, int rgb) {
        byte[] row = new byte[1 + width * 3];
        for (int x = 0; x < width; x++) {
            row[1 + x * 3] = (byte) (rgb >> 16);
            row[2 + x * 3] = (byte) (rgb >> 8);
            row[3 + x * 3] = (byte) rgb;
        }
        Deflater deflater = new Deflater();
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(row, 0, row.length);
        }
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            packed.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height)
                .put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", packed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        byte[] name = type.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        out.writeBytes(name);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
