/*
 * Single-method callback reporting a cache file, its URL and an integer percent.
 */
package unnamed;

import java.io.File;

/**
 * Told how much of a video URL the cache holds: the cache file, the URL and the percent of it
 * that is on disk.
 */
public interface OnCacheAvailableListener {
    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
