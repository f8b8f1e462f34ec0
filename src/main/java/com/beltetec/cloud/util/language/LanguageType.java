/*
 * Integer codes for picking the app language, where zero means following the system setting.
 */
package com.beltetec.cloud.util.language;

public class LanguageType {
    public static final int LANGUAGE_FOLLOW_SYSTEM = 0;
    public static final int LANGUAGE_EN = 1;
    public static final int LANGUAGE_CHINESE_SIMPLIFIED = 2;
    public static final int LANGUAGE_CHINESE_TRADITIONAL = 3;
}
