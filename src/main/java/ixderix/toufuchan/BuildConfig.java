package ixderix.toufuchan;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
