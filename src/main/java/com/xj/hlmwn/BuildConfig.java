package com.xj.hlmwn;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.newborn.zyhardware5";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "control_r5";
  public static final int VERSION_CODE = 121;
  public static final String VERSION_NAME = "1.2.1";
  // env
  public static final int ENV_MERICAN_R5 = 0;
  public static final int ENV_CONTROL_R5 = 1;
  public static final int ENV_CONTROL_R6 = 2;
  public static final int ENV = ENV_CONTROL_R5;
}
