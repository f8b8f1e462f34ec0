/*
 * Stand-in backend paths (see StubBackend): the main screen: pay channels, security password, tenant config, update check, settings values.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class MainRoutes {

    private MainRoutes() {
    }

    static void register(StubBackend b) {
        // the user's channels, as sign-in's hasPayChannel reads them too
        b.route("/v2/pay/channel/getPayChannelList", call -> StubBackend.payChannels(call.user));
        b.route("/system/auth/has-security-password", call -> {
            JsonElement password = call.user.get("securityPassword");
            return password != null && !password.isJsonNull() && !password.getAsString().isEmpty();
        });
        b.route("/system/tenant/get-by-cwebsite", call -> onThisServer(b, b.data.getAsJsonObject("tenantConfig"), "externalLinkFind"));
        // the newest version; the app compares its versionCode with its own
        b.route("/platform/get-android-version", call -> onThisServer(b, b.data.getAsJsonObject("androidVersion"), "apkUrl"));
        b.route("/infra/config/get-value-by-key", call -> {
            JsonObject configs = b.data.getAsJsonObject("configs");
            String key = call.required("key");
            if (!configs.has(key)) {
                throw new StubBackend.ApiError(404, "参数配置不存在");
            }
            return configs.get(key);
        });
    }

    /** A copy whose address, a path of this stand-in's own in the seed (its file store), is made whole on its port. */
    private static JsonObject onThisServer(StubBackend b, JsonObject seeded, String key) {
        JsonObject out = seeded.deepCopy();
        out.addProperty(key, AppRoutes.base(b) + seeded.get(key).getAsString());
        return out;
    }
}
