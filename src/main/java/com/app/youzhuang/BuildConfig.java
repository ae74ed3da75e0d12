package com.app.youzhuang;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.app.fuyouquan";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "xiaomi";
  public static final int VERSION_CODE = 14;
  public static final String VERSION_NAME = "1.0.8";
  public static final String DOMAIN = "https://api.shop.example";
  public static final int CHANNEL_NUM = 10060;
  public static final String END_POINT = "https://api.shop.example/api/";
  public static final String BAIDU_APP_KEY = "YOUR_BAIDU_APP_KEY";
}
