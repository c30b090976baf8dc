/*
 * getProxyUrl is the entry point. A hit refreshes the file's modification time, and a miss starts
 * at most one background download per URL. Each download writes to a ".download" file, renames it
 * once complete, trims the directory and then reports to the listeners. The listener map and the
 * in-flight set are shared by caller and download threads, and they are touched only under the
 * cache's lock.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Disk cache of videos from the network, kept under a size limit. A URL already on disk plays from
 * its file; otherwise the URL itself is played while the cache downloads it, telling the listeners
 * of that URL how much of it is on disk. The least recently used files go first when the cache
 * grows past its limit.
 */
public class SimpleCache {

    /**
     * Every file in this directory counts toward the size limit in trim.
     */
    private final File cacheDir;
    private final long maxCacheSize;
    private final UrlFileNamer fileNamer = new UrlFileNamer();
    private final Map<String, List<OnCacheAvailableListener>> listeners = new HashMap<>();
    /**
     * Holds the URLs that have a download thread running; Set.add returning false is what stops a
     * second thread for the same URL.
     */
    private final Set<String> downloading = new HashSet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private SimpleCache(File cacheDir, long maxCacheSize) {
        this.cacheDir = cacheDir;
        this.maxCacheSize = maxCacheSize;
    }

    public File getCacheFile(String url) {
        return new File(cacheDir, fileNamer.generate(url));
    }

    /**
     * The address to play the URL from: its cached file when complete, else the URL while the
     * cache fetches it.
     */
    public String getProxyUrl(String url) {
        File file = getCacheFile(url);
        // Only a finished download carries the final name, since partial data lives under the
        // ".download" name, so existence means the file is complete.
        if (file.exists()) {
            // Marks the file as recently used, because trim deletes files oldest modification time
            // first.
            file.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(file).toString();
        }
        startDownload(url);
        return url;
    }

    public synchronized void registerCacheListener(OnCacheAvailableListener listener, String url) {
        List<OnCacheAvailableListener> list = listeners.get(url);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(url, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void unregisterCacheListener(OnCacheAvailableListener listener, String url) {
        List<OnCacheAvailableListener> list = listeners.get(url);
        if (list != null) {
            list.remove(listener);
        }
    }

    private synchronized void startDownload(final String url) {
        // Only URLs starting with "http", which includes https, are fetched; local paths fall
        // through and are played as given.
        if (!url.startsWith("http") || !downloading.add(url)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(url);
                } catch (IOException e) {
                    Logger.debug("SimpleCache", "caching " + url + " failed: " + e);
                } finally {
                    synchronized (SimpleCache.this) {
                        // Cleared in finally, so after a failed download the next getProxyUrl call
                        // for that URL starts a new one.
                        downloading.remove(url);
                    }
                }
            }
        }, "video-cache").start();
    }

    private void download(String url) throws IOException {
        File file = getCacheFile(url);
        File partial = new File(file.getPath() + ".download");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // This is -1 when the server sends no length; then percent stays 0, is reported once, and
        // only the final 100 follows.
        long length = connection.getContentLength();
        long done = 0;
        int lastPercent = -1;
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partial)) {
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                // Computed in long to avoid overflow; for example, 250,000 of 1,000,000 bytes
                // gives 25.
                int percent = length > 0 ? (int) (done * 100 / length) : 0;
                // Progress is sent with the partial file only when the percent changes and is
                // below 100; 100 is sent once, with the final file, after the rename.
                if (percent != lastPercent && percent < 100) {
                    lastPercent = percent;
                    notifyListeners(partial, url, percent);
                }
            }
        } finally {
            connection.disconnect();
        }
        if (!partial.renameTo(file)) {
            throw new IOException("can't move " + partial + " to " + file);
        }
        // trim runs before the final notify, and the file just written sorts among the newest, so
        // it is among the last to be deleted.
        trim();
        notifyListeners(file, url, 100);
    }

    private void notifyListeners(final File file, final String url, final int percent) {
        final List<OnCacheAvailableListener> targets;
        synchronized (this) {
            List<OnCacheAvailableListener> list = listeners.get(url);
            // The copy is taken under the lock, so the main-thread loop runs without the lock
            // while listeners register or unregister.
            targets = list == null ? new ArrayList<OnCacheAvailableListener>() : new ArrayList<>(list);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (OnCacheAvailableListener listener : targets) {
                    listener.onCacheAvailable(file, url, percent);
                }
            }
        });
    }

    /**
     * Deletes the least recently used files until the cache fits its size limit.
     */
    void trim() {
        File[] files = cacheDir.listFiles();
        // listFiles returns null when the directory is missing or unreadable, and then nothing is
        // trimmed.
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        long total = 0;
        for (File f : files) {
            // Example: with a limit of 100 MB and files of 60, 50 and 30 MB from oldest to newest,
            // the total is 140, so only the 60 MB file is deleted and 80 MB remain; ".download"
            // files count toward the total but are never deleted here.
            total += f.length();
        }
        for (int i = 0; i < files.length && total > maxCacheSize; i++) {
            if (!files[i].getName().endsWith(".download")) {
                total -= files[i].length();
                files[i].delete();
            }
        }
    }

    public static class Builder {
        private final Context context;
        /**
         * Defaults to 512 MiB; 536,870,912 still fits in an int before it is widened to long.
         */
        private long maxCacheSize = 512 * 1024 * 1024;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder maxCacheSize(long maxCacheSize) {
            this.maxCacheSize = maxCacheSize;
            return this;
        }

        public SimpleCache build() {
            return new SimpleCache(CacheDirs.getVideoCacheDir(context), maxCacheSize);
        }
    }
}
