package com.dalviza.cstreamingsdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String BUILD_TYPE = "debug";
  public static final String BUILD_TIME = "20251231-102631";
  public static final String LIBRARY_PACKAGE_NAME = "com.dalviza.cstreamingsdk";
  public static final String VERSION_NAME = "1.0.27";
}
