package com.ta.findlocation;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
