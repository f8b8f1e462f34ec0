/*
 * Stand-in backend paths (see StubBackend): the account: profile, mobile, passwords, security password, sign-out
 * and deleting the account. The user's fields live on the user object of "users" (nickname, mobile, password, avatar,
 * securityPassword), so the next read shows a change. (The avatar's file goes up by AppRoutes' /infra/file/upload.)
 */
package backend;

import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(StubBackend b) {
        // users who passed the old-mobile check of a mobile change (check-mobile, then update-mobile)
        Set<String> mobileChecked = new HashSet<>();

        b.route("/system/auth/updateUserInfo", call -> {
            String nickName = call.str("nickName");
            String avatar = call.str("avatar");
            if (isEmpty(nickName) && isEmpty(avatar)) {
                throw new StubBackend.ApiError(400, "请求参数不正确: nickName");
            }
            if (!isEmpty(nickName)) {
                if (nickName.trim().length() > 30) {
                    throw new StubBackend.ApiError(1005, "昵称不能超过30个字符");
                }
                call.user.addProperty("nickname", nickName.trim());
            }
            if (!isEmpty(avatar)) {
                call.user.addProperty("avatar", avatar);
            }
            return true;
        });
        // step 1 of a mobile change: the code sent to the bound mobile
        b.route("/system/auth/check-mobile", call -> {
            String mobile = call.required("mobile");
            if (!mobile.equals(call.user.get("mobile").getAsString())) {
                throw new StubBackend.ApiError(1006, "不是当前绑定的手机号");
            }
            b.checkCode(mobile, call.str("code"));
            mobileChecked.add(id(call.user));
            return true;
        });
        // step 2: the code sent to the new mobile
        b.route("/system/auth/update-mobile", call -> {
            String mobile = call.required("mobile");
            if (!mobileChecked.contains(id(call.user))) {
                throw new StubBackend.ApiError(1007, "请先验证原手机号");
            }
            JsonObject owner = b.find("users", "mobile", mobile);
            if (owner != null) {
                throw new StubBackend.ApiError(1008, owner == call.user ? "新手机号与原手机号相同" : "手机号已被使用");
            }
            b.checkCode(mobile, call.str("code"));
            call.user.addProperty("mobile", mobile);
            mobileChecked.remove(id(call.user));
            return true;
        });
        // the code sent to the bound mobile, then the 6-digit password twice
        b.route("/system/auth/set-security-password", call -> {
            String password = call.required("securityPassword");
            if (!password.matches("\\d{6}")) {
                throw new StubBackend.ApiError(1009, "安全密码为6位数字");
            }
            if (!password.equals(call.str("confirmSecurityPassword"))) {
                throw new StubBackend.ApiError(1004, "两次密码不一致");
            }
            b.checkCode(call.user.get("mobile").getAsString(), call.str("code"));
            call.user.addProperty("securityPassword", password);
            return true;
        });
        // change the password by the old one
        b.route("/system/auth/handlePwd", call -> {
            String old = call.required("password");
            if (!old.equals(call.user.get("password").getAsString())) {
                throw new StubBackend.ApiError(1010, "原密码不正确");
            }
            String password = call.required("newpassword");
            if (password.trim().length() < 6) {
                throw new StubBackend.ApiError(1011, "密码长度至少6位");
            }
            if (!password.equals(call.str("confirmpassword"))) {
                throw new StubBackend.ApiError(1004, "两次密码不一致");
            }
            call.user.addProperty("password", password);
            return true;
        });
        // the request carries no token of its own to end, so every session of the user ends
        b.route("/system/auth/logout", call -> {
            endSessions(b, call.user);
            return true;
        });
        b.route("/system/auth/unregister-user", call -> {
            if (!call.required("mobile").equals(call.user.get("mobile").getAsString())) {
                throw new StubBackend.ApiError(1006, "不是当前绑定的手机号");
            }
            endSessions(b, call.user);
            b.list("users").remove(call.user);
            return true;
        });
    }

    private static String id(JsonObject user) {
        return user.get("id").getAsString();
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static void endSessions(StubBackend b, JsonObject user) {
        b.tokens.values().removeIf(id -> id.equals(id(user)));
    }
}
