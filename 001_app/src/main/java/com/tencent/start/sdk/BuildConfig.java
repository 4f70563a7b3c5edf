package com.tencent.start.sdk;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.tencent.start.sdk";
  public static final String BUILD_TYPE = "release";
  public static final String APP_ID = "YOUR_APP_ID";
  public static final String HASH_VALUE = "YOUR_HASH_VALUE";
  public static final String INSTANCE_ID = "YOUR_INSTANCE_ID";
  public static final boolean IS_PROFILING = false;
  public static final boolean IS_INTERNAL;
  public static final String VERSION_NAME = "0.10.200.23540";
  public static final boolean IS_ENABLED = true;

  static {
    IS_INTERNAL = false;
  }
}
