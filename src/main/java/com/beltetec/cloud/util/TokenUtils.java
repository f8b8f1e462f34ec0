package com.beltetec.cloud.util;

import android.content.Context;
import android.text.TextUtils;

import com.beltetec.cloud.MyApplication;

/**
 * Holds the access token of the signed-in user. It is kept in SpUtils, so a session outlives an
 * app restart; the value is sent as is in the Authorization header.
 */
public class TokenUtils {

    private static final String KEY_TOKEN = "token";

    private TokenUtils() {
    }

    private static Context context() {
        // May be null before the application is created; getToken then returns "" and writes are
        // dropped.
        return MyApplication.getInstance();
    }

    /**
     * @return the access token, or an empty string when nobody is signed in
     */
    public static String getToken() {
        return SpUtils.getString(context(), KEY_TOKEN, "");
    }

    public static void setToken(String token) {
        SpUtils.putString(context(), KEY_TOKEN, token);
    }

    public static boolean hasToken() {
        return !TextUtils.isEmpty(getToken());
    }

    public static void clearToken() {
        // Writes "" rather than removing the key; hasToken treats empty as signed out.
        SpUtils.putString(context(), KEY_TOKEN, "");
    }

    /**
     * After a logout or unregister: drops the token and the stored session (refresh token, user
     * id, expiry), so the next start goes to the login screen.
     */
    public static void handleLogoutSuccess() {
        clearToken();
        Context context = context();
        // These key names must match the ones the session is stored under, or the old values stay.
        SpUtils.putString(context, "refreshToken", "");
        SpUtils.putString(context, "userId", "");
        // -1 is what stands in the expiry slot after a logout.
        SpUtils.putLong(context, "expiresTime", -1);
    }
}
