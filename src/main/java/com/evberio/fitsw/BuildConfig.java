package com.evberio.fitsw;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evberio.fitsw";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "_fitsw";
  public static final int VERSION_CODE = 315;
  public static final String VERSION_NAME = "3.15";
}
