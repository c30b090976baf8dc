/*
 * Lazily creates one shared SimpleCache capped at 1 GiB on the first getInstance call; later calls
 * return that instance and ignore their Context.
 */
package unnamed;

import android.content.Context;

public class VideoCacheManager {

    private static VideoCacheManager instance;
    private static boolean initialized = false;

    public static VideoCacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new VideoCacheManager(context);
            // isInitialized turns true only once getInstance has created the instance.
            initialized = true;
        }
        return instance;
    }

    public static boolean isInitialized() { return initialized; }

    private SimpleCache cache;

    public VideoCacheManager(Context context) {
        cache = new SimpleCache.Builder(context).maxCacheSize(1024 * 1024 * 1024).build();
    }

    public SimpleCache getCache() {
        return cache;
    }

}
