package com.obvovia.cbxw.android.dangle;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String APPLICATION_ID = "com.obvovia.cbxw.android.dangle";
    public static final String BUILD_TYPE = "debug";
}
