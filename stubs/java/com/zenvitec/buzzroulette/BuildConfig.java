package com.zenvitec.buzzroulette;

/**
 * A stand-in for the maker's roulette game library (com.zenvitec.buzzroulette): its build constants, which
 * the benefit SDK probes to tell whether the library is in the app.
 */
public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.zenvitec.buzzroulette";
}
