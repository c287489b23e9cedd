package com.soldarix.cityisland2;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.soldarix.cityisland2";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 92325;
  public static final String VERSION_NAME = "150.6.0";
}
