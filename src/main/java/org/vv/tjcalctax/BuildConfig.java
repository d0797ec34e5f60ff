package org.vv.tjcalctax;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
