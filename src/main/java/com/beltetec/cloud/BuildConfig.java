package com.beltetec.cloud;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.privodor.cloud";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ayw";
  public static final int VERSION_CODE = 33;
  public static final String VERSION_NAME = "1.0.0.33";
  public static final String TENANT_CODE = "214";
  public static final String WX_APP_ID = "YOUR_WX_APP_ID";
  public static final String BASE_URL = System.getProperty("app.base.url", "https://api.phonehub.example/app-api");
  public static final String FIND_URL = "";
}
