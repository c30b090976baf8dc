// Stand-in for the fetch-blob module's request class: the progress settings of each running task,
// by task id.
package com.RNFetchBlob;

import java.util.HashMap;

public class RNFetchBlobReq {
    public static final HashMap<String, RNFetchBlobProgressConfig> progressReport = new HashMap<>();

    /** The progress settings of a task, or null when it reports no progress. */
    public static RNFetchBlobProgressConfig getReportProgress(String taskId) {
        synchronized (progressReport) {
            return progressReport.get(taskId);
        }
    }
}
