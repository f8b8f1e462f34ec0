/*
 * The paths of the stand-in backend (see StubBackend), grouped by the app's areas. Answers use the JSON shapes the
 * app's data.model classes read.
 */
package backend;

import com.google.gson.JsonObject;


final class Routes {

    private Routes() {
    }

    static void register(StubBackend b) {
        auth(b);
        MainRoutes.register(b);
        MessageRoutes.register(b);
        InstanceRoutes.register(b);
        GroupRoutes.register(b);
        PlayRoutes.register(b);
        AppRoutes.register(b);
        PayRoutes.register(b);
        RedeemRoutes.register(b);
        AccreditRoutes.register(b);
        AccountRoutes.register(b);
    }

    /** Sign-in, SMS codes, passwords and the agreements. */
    private static void auth(StubBackend b) {
        b.openRoute("/system/auth/login", call -> {
            JsonObject user = b.find("users", "mobile", call.required("username"));
            if (user == null || !user.get("password").getAsString().equals(call.str("password"))) {
                throw new StubBackend.ApiError(1001, "账号或密码不正确");
            }
            return b.session(user);
        });
        // sign-in or register: a new mobile gets a code too
        b.openRoute("/system/auth/send-login-register-sms", call -> {
            b.sendCode(call.required("mobile"));
            return true;
        });
        b.openRoute("/system/auth/send-sms-code", call -> sendSms(b, call));
        b.openRoute("/system/auth/login-and-register", call -> {
            String mobile = call.required("mobile");
            b.checkCode(mobile, call.str("code"));
            JsonObject user = b.find("users", "mobile", mobile);
            if (user == null) {
                user = new JsonObject();
                user.addProperty("id", b.nextId("users"));
                user.addProperty("mobile", mobile);
                user.addProperty("nickname", mobile);
                user.addProperty("password", "");
                b.list("users").add(user);
            }
            return b.session(user);
        });
        b.openRoute("/system/auth/reset-password", call -> {
            String mobile = call.required("mobile");
            JsonObject user = b.find("users", "mobile", mobile);
            if (user == null) {
                throw new StubBackend.ApiError(1003, "手机号未注册");
            }
            b.checkCode(mobile, call.str("code"));
            String password = call.required("password");
            if (!password.equals(call.str("confirmPassword"))) {
                throw new StubBackend.ApiError(1004, "两次密码不一致");
            }
            user.addProperty("password", password);
            return true;
        });
        b.openRoute("/system/agreement/getAgreementByType", call -> {
            JsonObject agreements = b.data.getAsJsonObject("agreements");
            String type = call.required("agreementType");
            if (!agreements.has(type)) {
                throw new StubBackend.ApiError(404, "协议不存在");
            }
            return agreements.get(type);
        });
    }

    private static Object sendSms(StubBackend b, StubBackend.Call call) {
        String mobile = call.required("mobile");
        if ("true".equals(call.str("validateMobile")) && b.find("users", "mobile", mobile) == null) {
            throw new StubBackend.ApiError(1003, "手机号未注册");
        }
        b.sendCode(mobile);
        return true;
    }
}
