package com.zenvitec.buzzad.benefit.extauth;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String LIBRARY_PACKAGE_NAME = "com.zenvitec.buzzad.benefit.extauth";
  public static final String BUILD_TYPE = "release";
  public static final String EXTERNAL_AUTH_SERVER_URL = "https://auth-server.example";
  public static final String SDK_NAME = "BuzzAdBenefit";
  public static final int VERSION_CODE = 34015;
  public static final String VERSION_NAME = "2.31.7";
}
