package com.zenvitec.buzzad.benefit.presentation.feed;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.zenvitec.buzzad.benefit.presentation.feed";
  public static final String BUILD_TYPE = "release";
  public static final String SDK_NAME = "BuzzAdBenefit";
  public static final int VERSION_CODE = 51721;
  public static final String VERSION_NAME = "5.17.2";
}
