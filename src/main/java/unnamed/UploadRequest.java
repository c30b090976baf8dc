/*
 * Describes one upload task: a set of local files, each with a rendition key, plus delivery flags
 * and a callback. Its identity is an MD5 of the sorted, concatenated paths, so two requests for
 * the same files, added in any order, share a task id and the same stored rows.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadRequest {

    private List<String> filePaths = new ArrayList<>();
    private Map<String, String> renditionKeys = new HashMap<>();
    /**
     * Defaults to true; FileUploadStore.saveFiles copies it to each stored row.
     */
    private boolean onlyInWifi = true;

    private String taskId;
    private boolean highPriority;
    private boolean compressed;
    private boolean autoRetry;
    private boolean checkMd5;
    private boolean deleteSource;
    private boolean silent;
    private String profile;
    private RequestHeaderStore.UploadListener callback;

    public void addFile(String path, String renditionKey) {
        // A repeated path keeps its first position in the list but takes the newest rendition key.
        renditionKeys.put(path, renditionKey);
        if (!filePaths.contains(path)) {
            filePaths.add(path);
        }
    }

    /**
     * Package-visible, and returns the live list, which getTaskId sorts in place.
     */
    protected List<String> getFilePaths() {
        return filePaths;
    }

    public String getRenditionKey(String path) {
        return renditionKeys.get(path);
    }

    public String getTaskId() {

        if (taskId == null) {
            // Sorting here reorders filePaths itself, so toString and saveFiles see sorted order
            // after the first call.
            Collections.sort(filePaths);

            StringBuffer buffer = new StringBuffer();
            for (String s : filePaths) {
                buffer.append(s);
            }
            // Paths are joined without a separator: "b" then "a" are hashed as "ab". The id is
            // cached, so files added after the first call do not change it.
            taskId = Md5Util.toMd5(buffer.toString());
        }

        return taskId;
    }

    public boolean isOnlyInWifi() {
        return onlyInWifi;
    }

    public void setOnlyInWifi(boolean onlyInWifi) {
        this.onlyInWifi = onlyInWifi;
    }

    public boolean isHighPriority() {
        return highPriority;
    }

    public void setHighPriority(boolean highPriority) {
        this.highPriority = highPriority;
    }

    /**
     * Kept with the request; UploadClient compresses every "photo" file whatever this says.
     */
    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    /** Kept with the request, like the compression flag. */
    public void setAutoRetry(boolean autoRetry) {
        this.autoRetry = autoRetry;
    }

    /** Kept with the request, like the compression flag. */
    public void setCheckMd5(boolean checkMd5) {
        this.checkMd5 = checkMd5;
    }

    /** Kept with the request, like the compression flag. */
    public void setDeleteSource(boolean deleteSource) {
        this.deleteSource = deleteSource;
    }

    /** Kept with the request, like the compression flag. */
    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public RequestHeaderStore.UploadListener getCallback() {
        return callback;
    }

    public void setCallback(RequestHeaderStore.UploadListener callback) {
        this.callback = callback;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        for (String s : filePaths) {
            buffer.append(s);
            buffer.append(", ");
        }
        // Each path is followed by ", ", the last one included.
        return buffer.toString();
    }
}
