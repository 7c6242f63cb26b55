package com.renmetor.android.playerlib;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.renmetor.android.playerlib";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "acmeOnprem";
    public static final int VERSION_CODE = 33607;
    public static final String VERSION_NAME = "11.26.5.1";
    public static final String FLAVOR_type = "acme";
    public static final String FLAVOR_host = "onprem";
    public static final String SERVER_URL = "";
    public static final String PRODUCT_TYPE = "PLAYER";
    public static final String SIGNING = "ACME";
    public static final boolean USE_HTTPS = false;
}
