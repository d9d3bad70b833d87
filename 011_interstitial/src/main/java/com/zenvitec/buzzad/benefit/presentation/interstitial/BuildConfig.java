package com.zenvitec.buzzad.benefit.presentation.interstitial;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.zenvitec.buzzad.benefit.presentation.interstitial";
  public static final String BUILD_TYPE = "release";
  public static final String SDK_NAME = "BuzzAdBenefit";
  public static final int VERSION_CODE = 51720;
  public static final String VERSION_NAME = "5.17.1";
}
