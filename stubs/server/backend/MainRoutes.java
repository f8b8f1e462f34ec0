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
        // the shared list that sign-in's hasPayChannel reads too; empty = codes are redeemed instead of bought
        b.route("/v2/pay/channel/getPayChannelList", call -> b.list("payChannels"));
        b.route("/system/auth/has-security-password", call -> {
            JsonElement password = call.user.get("securityPassword");
            return password != null && !password.isJsonNull() && !password.getAsString().isEmpty();
        });
        b.route("/system/tenant/get-by-cwebsite", call -> b.data.getAsJsonObject("tenantConfig"));
        // the newest version; the app compares its versionCode with its own
        b.route("/platform/get-android-version", call -> b.data.getAsJsonObject("androidVersion"));
        b.route("/infra/config/get-value-by-key", call -> {
            JsonObject configs = b.data.getAsJsonObject("configs");
            String key = call.required("key");
            if (!configs.has(key)) {
                throw new StubBackend.ApiError(404, "参数配置不存在");
            }
            return configs.get(key);
        });
    }
}
