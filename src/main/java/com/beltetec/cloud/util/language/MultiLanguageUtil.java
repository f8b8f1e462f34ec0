package com.beltetec.cloud.util.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.beltetec.cloud.util.SpUtils;

import java.util.Locale;

/**
 * Applies the app's language: the one chosen in the settings (kept in SpUtils under
 * "language_type", a LanguageType value) or, by default, the phone's own language.
 */
public class MultiLanguageUtil {

    private static final String KEY_LANGUAGE_TYPE = "language_type";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile MultiLanguageUtil sInstance;

    /**
     * The phone's language when the app started, before the app changed its own.
     */
    private Locale mSystemLocale;

    /**
     * The application's base context, kept for setConfiguration while the application attaches
     * (its application context is not there yet then).
     */
    private Context mBaseContext;

    private MultiLanguageUtil() {
    }

    public static MultiLanguageUtil getInstance() {
        if (sInstance == null) {
            synchronized (MultiLanguageUtil.class) {
                if (sInstance == null) {
                    sInstance = new MultiLanguageUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * Remembers the phone's language, so "follow the system" can go back to it.
     */
    public void saveSystemCurrentLanguage(Context context) {
        if (context == null) {
            return;
        }
        // Kept even when the locale list turns out empty, so setConfiguration(null) still has a
        // context.
        mBaseContext = context;
        Configuration configuration = context.getResources().getConfiguration();
        // An empty list leaves the earlier system locale, or null, so LANGUAGE_FOLLOW_SYSTEM falls
        // back to Locale.getDefault().
        if (!configuration.getLocales().isEmpty()) {
            mSystemLocale = configuration.getLocales().get(0);
        }
    }

    /**
     * Sets the chosen language on the context's resources. A null context (the application
     * context is not there yet while the application attaches) means the base context of
     * saveSystemCurrentLanguage, so the choice holds from the start.
     */
    public void setConfiguration(Context context) {
        if (context == null) {
            context = mBaseContext;
        }
        if (context == null) {
            return;
        }
        // With the base context, SpUtils reads the preferences through it, because no application
        // context exists yet.
        Locale locale = getLanguageLocale(getLanguageType(context));
        Resources resources = context.getResources();
        // Works on a copy, so the live configuration is not changed before updateConfiguration.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        // Changes only these Resources; other contexts keep their locale until setConfiguration is
        // called on them.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Keeps the chosen LanguageType and applies it to the context's resources.
     */
    public void updateLanguage(Context context, int languageType) {
        // Saved before setConfiguration, which reads the language type back from SpUtils.
        SpUtils.putInt(context, KEY_LANGUAGE_TYPE, languageType);
        setConfiguration(context);
    }

    /**
     * @return the chosen LanguageType, LANGUAGE_FOLLOW_SYSTEM if none was chosen
     */
    public int getLanguageType(Context context) {
        return SpUtils.getInt(context, KEY_LANGUAGE_TYPE, LanguageType.LANGUAGE_FOLLOW_SYSTEM);
    }

    private Locale getLanguageLocale(int languageType) {
        switch (languageType) {
            case LanguageType.LANGUAGE_EN:
                return Locale.ENGLISH;
            case LanguageType.LANGUAGE_CHINESE_SIMPLIFIED:
                return Locale.SIMPLIFIED_CHINESE;
            case LanguageType.LANGUAGE_CHINESE_TRADITIONAL:
                return Locale.TRADITIONAL_CHINESE;
            case LanguageType.LANGUAGE_FOLLOW_SYSTEM:
            default:
                // Any unknown languageType also lands here and follows the system.
                return mSystemLocale != null ? mSystemLocale : Locale.getDefault();
        }
    }
}
