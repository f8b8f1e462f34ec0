package com.beltetec.cloud.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.beltetec.cloud.MyApplication;

/**
 * App settings and one-time flags (guide, privacy, wifi hint, first experience), kept in their own
 * SharedPreferences file.
 */
public class SettingSPUtils {

    /**
     * A different file from SpUtils' "cloud_config", so keys stored here are not seen through
     * SpUtils, and SpUtils keys are not seen here.
     */
    private static final String SP_NAME = "cloud_setting";

    private static final String KEY_FIRST_OPEN = "is_first_open";
    private static final String KEY_AGREE_PRIVACY = "is_agree_privacy";
    private static final String KEY_FIRST_AGREE_PRIVACY = "is_first_agree_privacy";
    /**
     * The phone number is appended to this prefix, giving one key per number; a null phone gives
     * "is_first_experience_null".
     */
    private static final String KEY_FIRST_EXPERIENCE = "is_first_experience_";
    private static final String KEY_TOAST_WIFI = "is_toast_wifi";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile SettingSPUtils sInstance;

    private SettingSPUtils() {
    }

    public static SettingSPUtils getInstance() {
        if (sInstance == null) {
            synchronized (SettingSPUtils.class) {
                if (sInstance == null) {
                    sInstance = new SettingSPUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * Looked up on each call, so the file always belongs to the running application.
     */
    private SharedPreferences getSp() {
        Context context = MyApplication.getInstance();
        // Null before the application exists; getters then return their default and setters store
        // nothing.
        return context == null ? null : context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private boolean getBoolean(String key, boolean defValue) {
        SharedPreferences sp = getSp();
        return sp == null ? defValue : sp.getBoolean(key, defValue);
    }

    private void putBoolean(String key, boolean value) {
        SharedPreferences sp = getSp();
        if (sp != null) {
            // apply writes to disk in the background, but reads in this process see the value at
            // once.
            sp.edit().putBoolean(key, value).apply();
        }
    }

    /**
     * True only the first time it is asked after install: the flag is cleared as it is read, so
     * the user guide shows once.
     */
    public boolean isFirstOpen() {
        // A missing key reads as true. Reading and clearing are two steps, so two callers at the
        // same moment could both get true.
        boolean isFirstOpen = getBoolean(KEY_FIRST_OPEN, true);
        if (isFirstOpen) {
            putBoolean(KEY_FIRST_OPEN, false);
        }
        return isFirstOpen;
    }

    /**
     * Whether the privacy dialog has been agreed to.
     */
    public boolean isAgreePrivacy() {
        return getBoolean(KEY_AGREE_PRIVACY, false);
    }

    public void setIsAgreePrivacy(boolean isAgreePrivacy) {
        putBoolean(KEY_AGREE_PRIVACY, isAgreePrivacy);
    }

    /**
     * Whether the privacy guide screen has been passed once.
     */
    public boolean isFirstAgreePrivacy() {
        return getBoolean(KEY_FIRST_AGREE_PRIVACY, false);
    }

    public void setIsFirstAgreePrivacy(boolean isFirstAgreePrivacy) {
        putBoolean(KEY_FIRST_AGREE_PRIVACY, isFirstAgreePrivacy);
    }

    /**
     * Whether this phone number has not had a device yet (kept per phone number).
     */
    public boolean isFirstExperience(String phone) {
        return getBoolean(KEY_FIRST_EXPERIENCE + phone, true);
    }

    public void setIsFirstExperience(String phone, boolean isFirstExperience) {
        putBoolean(KEY_FIRST_EXPERIENCE + phone, isFirstExperience);
    }

    /**
     * Whether the user already accepted to play over a non-wifi network.
     */
    public boolean isToastWifi() {
        return getBoolean(KEY_TOAST_WIFI, false);
    }

    public void setIsToastWifi(boolean isToastWifi) {
        putBoolean(KEY_TOAST_WIFI, isToastWifi);
    }
}
