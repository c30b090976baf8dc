package unnamed;

import android.content.Context;

/**
 * Process-wide holder for one disk cache object of up to 1 GiB (1024 * 1024 * 1024 bytes).
 */
public class VideoCacheManager {

    private static VideoCacheManager instance;
    private static boolean initialized = false;

    /**
     * Lazily creates the instance on first call; the check is not synchronized.
     */
    public static VideoCacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new VideoCacheManager(context);
            initialized = true;
        }
        return instance;
    }

    public static boolean isInitialized() { return initialized; }

    private afq cache;

    public VideoCacheManager(Context context) {
        cache = new afq.a(context).a(1024 * 1024 * 1024).a();
    }

    public afq getCache() {
        return cache;
    }

}
