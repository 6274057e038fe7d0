package com.dorravel.oapp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dorravel.oapp.mowziesmod";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "r10mowziesmod";
  public static final int VERSION_CODE = 8;
  public static final String VERSION_NAME = "18";
}
