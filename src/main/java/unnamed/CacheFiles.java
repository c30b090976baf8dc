/*
 * Singleton file helper that holds a Context for external-cache lookups and offers static helpers
 * to close, rename and delete files. setContext must run before getExternalCacheDir,
 * isInExternalCache or getExternalFile, because all three read the stored context. clearContext
 * drops that context again.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public class CacheFiles {
    private static CacheFiles instance;
    private Context context;

    private CacheFiles() {}

    public static CacheFiles getInstance() {
        if (instance == null)
            instance = new CacheFiles();

        return instance;
    }

    public CacheFiles setContext(Context context) {
        this.context = context;
        return instance;
    }

    public File getExternalCacheDir() {
        return context.getExternalCacheDir();
    }

    /**
     * Uses the Context passed in rather than the stored one, so it works before setContext.
     */
    public String getInternalCachePath(Context context) {
        return context.getCacheDir().getAbsolutePath();
    }

    /**
     * Prints and swallows close failures, so a cleanup call in a finally block cannot replace an
     * earlier exception; a null argument is ignored.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
    }

    public static boolean renameFile(String originPath, String newPath) {
        return new File(originPath).renameTo(new File(newPath));
    }

    /**
     * Returns false for an empty name, a missing path, a directory or any thrown exception, and
     * true only when a regular file was deleted.
     */
    public static boolean deleteFile(String fileName) {
        if (TextUtils.isEmpty(fileName))
            return false;

        try {
            File file = new File(fileName);
            if (file.exists() && file.isFile()) {
                return file.delete();
            }
        } catch (Exception e) {}

        return false;
    }

    public boolean isInExternalCache(String file) {
        File tmp = new File(getExternalCacheDir(), file);
        return tmp.exists() && tmp.length() > 0;
    }

    public boolean isCachedFile(String path) {
        File file = new File(path);
        return file.exists() && file.length() > 0;
    }

    public File getExternalFile(String file) {
        return new File(getExternalCacheDir(), file);
    }

    public void clearContext() {
        if (context != null)
            context = null;
    }
}
