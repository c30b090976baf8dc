/*
 * Lazily creates one SimpleCache capped at 1024 * 1024 * 1024 bytes (1 GiB), built from the
 * Context given on the first getInstance call; Context arguments on later calls are ignored.
 */
package unnamed;

import android.content.Context;

public class CacheProvider {
    private SimpleCache cache;
    private static CacheProvider instance;

    public static CacheProvider getInstance(Context context) {
        if (instance == null)
            instance = new CacheProvider(context);

        return instance;
    }

    public CacheProvider(Context context) {
        cache = new SimpleCache.Builder(context).maxCacheSize(1024 * (long) 1024 * 1024).build();
    }

    public SimpleCache getCache() {
        return cache;
    }
}
