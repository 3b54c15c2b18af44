package mrw.com.roadwarier;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
