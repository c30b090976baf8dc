/*
 * Downloads files over HttpURLConnection on a cached thread pool, tracking each job by its path in
 * shared state and future maps guarded by locking on states. download rejects empty arguments or a
 * path already in progress, registers a state, and submits a task that streams into the file at
 * path while updating progress and calling the single shared listener. On success the file is
 * renamed to fileName and its entries removed; on failure, handleFailure removes the state,
 * reports the path and deletes the partial file.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public class VideoDownloader {
    private String logTag = VideoDownloader.class.getSimpleName();
    private static VideoDownloader instance;
    /**
     * One listener serves every download. Its callbacks come from pool threads, except the
     * immediate onFail for rejected arguments, which runs on the caller's thread.
     */
    DownloadListener listener;
    private static ExecutorService executor;
    private static HashMap<String, FutureTask<Integer>> futures;
    private static HashMap<String, DownloadState> states;

    /**
     * The maps and the executor are static but created only here with the first instance, so every
     * use has to go through getInstance first.
     */
    public static VideoDownloader getInstance() {
        if (instance == null) {
            instance = new VideoDownloader();
            states = new LinkedHashMap<String, DownloadState>();
            futures = new LinkedHashMap<String, FutureTask<Integer>>();
            executor = Executors.newCachedThreadPool();
        }

        return instance;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void download(final String downloadUrl, final String path, final String fileName) {
        synchronized (states) {
            // The check and the put share one lock, so two calls with the same path cannot both
            // start; the second call gets onFail instead.
            if (TextUtils.isEmpty(downloadUrl) || TextUtils.isEmpty(path) || TextUtils.isEmpty(fileName) || states.containsKey(path)) {
                if (listener != null)
                    listener.onFail(path);
                return;
            }
            // Registered before the task is submitted, so the task's progress updates and getState
            // can find the entry.
            states.put(path, new DownloadState(true, 0));
        }

        Log.i(logTag, "down video");
        try {
            FutureTask<Integer> future = new FutureTask<Integer>(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    return downloadFile();
                }

                public Integer downloadFile() {
                    if (listener != null)
                        listener.onStart(path);

                    try {
                        URL url = new URL(downloadUrl);
                        Log.i(logTag, "openConnection");
                        HttpURLConnection httpConn = (HttpURLConnection)url.openConnection();

                        if (null == httpConn)
                            return -1;

                        Log.i(logTag, "getInputStream");
                        InputStream inputStream = httpConn.getInputStream();
                        int total_Lenght = httpConn.getContentLength();
                        Log.i(logTag, "total_Lenght= " + total_Lenght);
                        int download_size = 0;
                        int pro;
                        File localFile = new File(path);
                        localFile.createNewFile();
                        FileOutputStream out = new FileOutputStream(localFile);
                        // Data is copied in 1024-byte chunks, with a progress update and an
                        // onProgress call after each chunk.
                        byte[] file = new byte[1024];

                        while(true) {
                            int byteCount;
                            if((byteCount = inputStream.read(file)) != -1) {
                                out.write(file, 0, byteCount);
                                download_size += byteCount;
                                // Computed in float so that download_size times 100 cannot
                                // overflow int: 30,000,000 of 60,000,000 bytes gives 50. The clamp
                                // covers a body longer than the reported length.
                                pro = (int)(download_size * 100.0F / total_Lenght);
                                if(pro > 100) {
                                    pro = 100;
                                }

                                Log.i(logTag, "total_Lenght= " + total_Lenght + " =download_size= " + download_size + " =pro=" + pro);
                                synchronized (states) {
                                    states.get(path).progress = pro;
                                }
                                if (listener != null)
                                    listener.onProgress(path);
                                continue;
                            }

                            // At end of stream the result moves from path to fileName. onFinish
                            // fires while the state, now marked not downloading, is still
                            // registered, so the listener can read it; the entries are removed
                            // only after that.
                            CacheFiles.renameFile(path, fileName);
                            Log.i(logTag, "temp_file_name : " + path + " ,save_file_name : " + fileName);
                            synchronized (states) {
                                states.get(path).downloading = false;
                            }
                            if (listener != null)
                                listener.onFinish(path);
                            out.close();
                            CacheFiles.deleteFile(path);
                            synchronized (states) {
                                futures.remove(path);
                                states.remove(path);
                            }
                            return 0;
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        handleFailure(path);
                        return -1;
                    }
                }
            });

            executor.execute(future);
            synchronized (states) {
                futures.put(path, future);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            handleFailure(path);
        }
    }

    /**
     * Returns null for an empty or unknown path, which includes any path whose download has
     * finished or failed.
     */
    public DownloadState getState(String path) {
        synchronized (states) {
            if (TextUtils.isEmpty(path) || !states.containsKey(path))
                return null;

            return states.get(path);
        }
    }

    /**
     * Returns 0 for an unknown path, the same value as a registered download that has not yet
     * received any data.
     */
    public int getProgress(String path) {
        synchronized (states) {
            if (TextUtils.isEmpty(path) || !states.containsKey(path))
                return 0;

            return states.get(path).progress;
        }
    }

    public class DownloadState {
        public boolean downloading;
        public int progress;

        public DownloadState(boolean downloading, int progress) {
            this.downloading = downloading;
            this.progress = progress;
        }
    }

    public interface DownloadListener {
        void onStart(String url);
        void onProgress(String url);
        void onFinish(String url);
        void onFail(String url);
    }

    /**
     * Expects the state entry for path that download registers before the task starts.
     */
    private void handleFailure(String path) {
        synchronized (states) {
            states.get(path).downloading = false;
            states.remove(path);
        }
        if (listener != null)
            listener.onFail(path);

        CacheFiles.deleteFile(path);
    }
}
