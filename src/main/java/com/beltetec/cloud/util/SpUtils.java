/*
 * Every accessor looks up the preferences through getSp on each call instead of caching them, then
 * either reads one key with a default or writes one key with apply.
 */
package com.beltetec.cloud.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static helpers over the app's one SharedPreferences file. Every call takes the Context first;
 * a null Context reads as the default and writes nothing.
 */
public class SpUtils {

    /**
     * Holds the keys that TokenUtils and MultiLanguageUtil write, such as "token" and
     * "language_type"; SettingSPUtils keeps its flags in a separate file.
     */
    private static final String SP_NAME = "cloud_config";

    private SpUtils() {
    }

    private static SharedPreferences getSp(Context context) {
        if (context == null) {
            return null;
        }
        // Prefers the application context, so any Activity or Service passed in reaches the same
        // file; falls back to the given context when the application context is null.
        return context.getApplicationContext() != null
                ? context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                : context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A key never written reads as an empty string.
     */
    public static String getString(Context context, String key) {
        // An unwritten key and a stored empty string read the same; TokenUtils treats both as
        // signed out.
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        SharedPreferences sp = getSp(context);
        return sp == null ? defValue : sp.getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences sp = getSp(context);
        if (sp != null) {
            // apply updates the in-memory values at once and writes to disk in the background, so
            // a later get sees the value but a failed write is not reported.
            sp.edit().putString(key, value).apply();
        }
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        SharedPreferences sp = getSp(context);
        return sp == null ? defValue : sp.getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences sp = getSp(context);
        if (sp != null) {
            sp.edit().putBoolean(key, value).apply();
        }
    }

    public static int getInt(Context context, String key, int defValue) {
        SharedPreferences sp = getSp(context);
        // A key stored with another type makes the getter throw ClassCastException instead of
        // returning defValue.
        return sp == null ? defValue : sp.getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences sp = getSp(context);
        if (sp != null) {
            sp.edit().putInt(key, value).apply();
        }
    }

    public static long getLong(Context context, String key, long defValue) {
        SharedPreferences sp = getSp(context);
        return sp == null ? defValue : sp.getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences sp = getSp(context);
        if (sp != null) {
            sp.edit().putLong(key, value).apply();
        }
    }
}
