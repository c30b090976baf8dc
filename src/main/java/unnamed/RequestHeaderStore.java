/*
 * Holds process-wide upload settings (Android context, profile, region and a URL map) and is the
 * entry point that accepts upload requests. upload checks the files on disk and answers at once
 * from stored rows when the task is already finished or in progress. Otherwise it records the rows
 * in FileUploadStore and starts FileUploaderService. The in-memory task list lets a later
 * submission of the same files take over the callback of a running task.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixbetia.fileuploader.FileUploaderService;
import com.ixbetia.fileuploader.data.dbentity.ZeppFile;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestHeaderStore {

    private static final String TAG = RequestHeaderStore.class.getSimpleName();

    private static RequestHeaderStore instance;
    private Context context;
    private String profile;
    /**
     * Replaced in the constructor by detectRegion with "cn" or "us".
     */
    private String region = "us";
    private Map<String, String> urlMap = new HashMap<>();
    /**
     * Requests known to this process, matched by task id in findTask and emptied by cancelAll. The
     * database rows are kept separately and are not removed with them.
     */
    private List<UploadRequest> tasks = new ArrayList<>();

    public RequestHeaderStore() {
        detectRegion();
    }

    public static RequestHeaderStore getInstance() {
        if (instance == null) {
            instance = new RequestHeaderStore();
        }
        return instance;
    }

    public RequestHeaderStore setContext(Context context) {
        this.context = context;
        return instance;
    }

    public Context getContext() {
        return context;
    }

    private RequestHeaderStore detectRegion() {
        if (RegionUtils.isChinaZone()) {
            region = "cn";
        } else {
            region = "us";
        }
        return instance;
    }

    public RequestHeaderStore setProfile(String profile) {
        this.profile = profile;
        return instance;
    }

    public void setUrlMap(Map<String, String> map) {
        // Empties the previous map before replacing it, so code still holding the old map sees it
        // cleared. The caller's map is stored as is, not copied.
        if (urlMap != null) {
            urlMap.clear();
        }
        this.urlMap = map;
    }

    public String getImageCacheDir() {
        // Uses the external cache first and falls back to the internal cache when the external one
        // is null. The "images" folder is not created here, and the trailing separator lets
        // callers append a file name directly.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }

        dir = new File(dir, "images");
        return dir.getAbsolutePath() + File.separator;
    }

    public String getProfile() {
        return profile;
    }

    public Map<String, String> getUrlMap() {
        return urlMap;
    }

    public String getRegion() {
        return region;
    }

    private void startUploadService() {
        Intent service = new Intent(context, FileUploaderService.class);
        context.startService(service);
    }

    public void upload(UploadRequest task) {
        // A request without a profile is dropped without calling its callback.
        if (TextUtils.isEmpty(task.getProfile())) {
            return;
        }

        List<String> paths = task.getFilePaths();
        for (String f : paths) {
            // Every path must exist and be non-empty before anything is stored; one bad path fails
            // the whole task.
            if (!NetworkChecker.fileExists(f) || NetworkChecker.getFileSize(f) == 0) {
                Logger.debug(TAG, f + " is not exist, upload failed!");
                if (task.getCallback() != null) {
                    task.getCallback().onComplete(UploadResult.failure());
                    // The task's stored rows are removed here, inside the callback check.
                    FileUploadStore.getInstance().deleteByTaskId(task.getTaskId());
                }
                return;
            }
        }

        // Checked before the in-progress test, so a finished task is answered from stored rows
        // without uploading again, even for a new request object.
        if (FileUploadStore.getInstance().isTaskUploaded(task)) {
            Logger.debug(TAG, "Task has been uploaded successfully. " + task.toString());
            if (task.getCallback() != null) {
                ZeppFile file = FileUploadStore.getInstance().getFirstFile(task);
                if (file != null) {
                    UploadResult result = new UploadResult();
                    result.success = true;
                    // The result carries the first row's file key and one URL per local path.
                    result.urlsByPath = FileUploadStore.getInstance().getFileUrls(task.getTaskId());
                    result.fileKey = file.getFileKey();
                    Logger.debug(TAG, "upload result = " + result.toString());
                    task.getCallback().onComplete(result);
                } else {
                    Logger.debug(TAG, "upload successfully, but now not found file key!");
                    task.getCallback().onComplete(UploadResult.failure());
                }
            }
            return;
        }
        // Status-1 rows mean the task is in progress. The newer callback is attached to the
        // request already known, or this request is remembered if none is known. No rows are saved
        // and the service is not started again.
        if (isUploading(task)) {
            Logger.debug(TAG, "is uploading... " + task.toString());
            UploadRequest currentTask = findTask(task.getTaskId());
            if(currentTask != null){
                currentTask.setCallback(task.getCallback());
            } else {
                tasks.add(task);
            }
            return;
        }

        if (task.isHighPriority()) {
            // High priority dates the rows before every stored row, so findRetryableFiles orders
            // them first, and it cancels every in-flight HTTP call.
            FileUploadStore.getInstance().saveTaskWithEarliestTime(task);
            UploadClient.getInstance().cancelAll();
        } else {
            FileUploadStore.getInstance().saveFiles(task, null);
        }
        tasks.add(task);
        startUploadService();
    }

    public UploadRequest findTask(String taskId) {
        // Linear scan; the first request with a matching id wins.
        for (UploadRequest request : tasks) {
            if (request.getTaskId().equals(taskId)) {
                return request;
            }
        }
        return null;
    }

    public void cancelTask(UploadRequest request) {
        if (request != null) {
            // Clearing the callback first means nothing is delivered through this request
            // afterward. The stored rows and any running HTTP call are left as they are.
            request.setCallback(null);
            // Removed by equals, which UploadRequest does not override, so only this exact object
            // is removed.
            tasks.remove(request);
        }
    }

    public void cancelAll() {
        for (UploadRequest request : tasks) {
            request.setCallback(null);
        }
        // Only the in-memory list is emptied; stored rows and UploadClient calls are left as they
        // are.
        tasks.clear();
    }

    public boolean isUploading(UploadRequest request) {
        return FileUploadStore.getInstance().hasPendingFiles(request);
    }

    public interface UploadListener {
        void onStart();
        void onProgress(long byteAdded);
        void onComplete(UploadResult result);
    }
}
