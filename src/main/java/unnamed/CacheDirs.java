/*
 * Picks the external cache folder when there is one, otherwise the internal one, and makes a
 * "video-cache" folder inside it.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Folders of the app's caches.
 */
public class CacheDirs {

    /**
     * The folder cached videos are kept in, made if missing; on external storage when there is one.
     */
    public static File getVideoCacheDir(Context context) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, "video-cache");
        // Repeated calls are fine, because mkdirs leaves an existing folder unchanged.
        dir.mkdirs();
        return dir;
    }
}
