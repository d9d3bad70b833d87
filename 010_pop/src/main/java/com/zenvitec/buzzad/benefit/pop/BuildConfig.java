package com.zenvitec.buzzad.benefit.pop;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.zenvitec.buzzad.benefit.pop";
  public static final String BUILD_TYPE = "release";
  public static final String SDK_NAME = "BuzzAdBenefit";
  public static final int VERSION_CODE = 34015;
  public static final String VERSION_NAME = "2.31.7";
}
