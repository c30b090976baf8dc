package com.ixbetia.platform.cv;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
