/*
 * Runs pending uploads on the IntentService worker thread, one task per pass, until
 * FileUploadStore returns no retryable rows. Each pass has three steps, each saving row status and
 * time through FileUploadStore. registerFile2 gets presigned URLs and a file key, uploadFile sends
 * every file not yet uploaded, and registerStoredRegion2 reports the region. finishTask then finds
 * the task's callback through RequestHeaderStore and either reports success or raises the failed
 * count, reporting failure only at the limit. Row status goes to 1 while uploading, 2 once
 * uploaded, 3 once the region is registered, and back to 0 after a failed upload.
 */
package com.ixbetia.fileuploader;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.ixbetia.fileuploader.api.request.RegisterFileRequest;
import com.ixbetia.fileuploader.api.response.RegisterFileResponse;
import com.ixbetia.fileuploader.data.dbentity.ZeppFile;

import java.io.File;
import java.util.List;

import unnamed.ByteCounter;
import unnamed.FileUploadStore;
import unnamed.ImageUtils;
import unnamed.Logger;
import unnamed.NetworkChecker;
import unnamed.RequestHeaderStore;
import unnamed.UploadClient;
import unnamed.UploadRequest;
import unnamed.UploadResult;
import unnamed.VideoInfo;
import unnamed.VideoMetadataUtils;

/**
 * A service that uploads the pending files task by task.
 *
 * @see IntentService
 */

public class FileUploaderService extends IntentService {

    private static String logTag = FileUploaderService.class.getSimpleName();

    public FileUploaderService() {
        // IntentService uses this name for its worker thread.
        super(FileUploaderService.class.getCanonicalName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        Logger.debug(logTag, "onHandleIntent()");
        List<ZeppFile> fileList = null;

        // The store is queried again after every pass, so rows deleted or marked failed by
        // finishTask are seen before the next one; a null or empty list ends the loop, and
        // returning lets IntentService stop once no other intent is queued.
        while ((fileList = FileUploadStore.getInstance().findRetryableFiles()) != null &&
               fileList.size() != 0) {

            // upload single zeppfile one by one
            boolean isAllSuccess = true;
            boolean isFileMissing = false;
            // The task id comes from the first row, and the rest of the pass treats every returned
            // row as a file of that task.
            String taskId = fileList.get(0).getTaskId();
            // Reset from each row as the loop runs; if it ends up null, the task goes down the
            // failure branch after the loop.
            String fileKey = null;
            Logger.debug(logTag, "start upload, task id = " + taskId);
            // Runs before any progress report, so onStart comes before onProgress; it only fires
            // on a task's first attempt.
            notifyTaskStarted(taskId);

            // step1: registerfile, to ask the upload url from server
            boolean isRegisterFileSuccess = registerFile2(fileList);
            Logger.debug(logTag, "registerFile() = " + isRegisterFileSuccess);
            // A failed registration still counts as a failure, so the failed count rises and the
            // listener is told once maxFailedCount is reached.
            if (!isRegisterFileSuccess) {
                finishTask(taskId, false, null);
                continue;
            }

            // Running byte total for the task, shared with the anonymous listener below; it is a
            // final object holding a mutable count because the listener can only capture
            // effectively final locals.
            final ByteCounter byteCounter = new ByteCounter();

            for (ZeppFile zeppFile : fileList) {
                fileKey = zeppFile.getFileKey();
                // status 2: already uploaded
                if (zeppFile.getStatus() == 2) {
                    // Uploaded rows are not sent again, but their size still counts, so progress
                    // covers the whole task: with rows of 100 and 300 bytes where the first is
                    // done, 100 is reported at once and the second row then reports 100 plus its
                    // own bytes.
                    byteCounter.count += new File(zeppFile.getLocalPath()).length();
                    reportProgress(taskId ,byteCounter.count);
                    continue;
                }

                String localPath = zeppFile.getLocalPath();
                // A missing file ends the pass at once; rows after it are not uploaded, and the
                // task is dropped for good below.
                if (!NetworkChecker.fileExists(localPath)) {
                    isAllSuccess = false;
                    isFileMissing = true;
                    break;
                }

                // step2: upload with presigned_url, status 1: uploading
                zeppFile.setStatus(1);
                zeppFile.setUpdatedTime(System.currentTimeMillis());
                // The row is saved as uploading before the network call, so the store shows it in
                // flight for the whole upload.
                FileUploadStore.getInstance().saveFile(zeppFile);

                Logger.debug(logTag, "upload start ... " + localPath);
                boolean result = uploadFile(zeppFile, new UploadListener() {
                    @Override
                    public void onProgress(long uploadBytes) {
                        // uploadBytes is the current file's progress, reported on top of the bytes
                        // already counted.
                        reportProgress(taskId ,byteCounter.count + uploadBytes);
                    }

                    @Override
                    public void onBytesAdded(long len) {
                        // Folds len into the shared total, which later progress reports use as
                        // their base.
                        byteCounter.count += len;
                    }
                });
                Logger.debug(logTag, result + " = result , upload end ... " + localPath);
                // One failed file fails the whole task, but the loop carries on so the other rows
                // can still reach status 2 and be skipped next time.
                isAllSuccess = isAllSuccess && result;
                if (!result) continue;
                fileKey = zeppFile.getFileKey();
            }

            // The region is registered only when every row was uploaded or already uploaded and a
            // file key is known; any other outcome counts as a task failure.
            if (isAllSuccess && fileKey != null) {
                // step3: registerStoreRegion, notify the server of the stored region
                boolean result = registerStoredRegion2(fileList, fileKey);
                Logger.debug(logTag, "registerStoredRegion() = " + result);
                finishTask(taskId, result, fileKey);
            } else {
                finishTask(taskId, false, null);
            }
            // A missing file is not left for retry: after finishTask counts the failure, the
            // callback gets a failure result, the request is removed and every row of the task is
            // deleted, so findRetryableFiles stops returning them.
            if (isFileMissing) {
                Logger.debug(logTag, "Upload failed! Please first check the files whether exists!");
                UploadRequest missingRequest = RequestHeaderStore.getInstance().findTask(taskId);
                if (missingRequest != null) {
                    if (missingRequest.getCallback() != null) {
                        missingRequest.getCallback().onComplete(UploadResult.failure());
                    }
                    RequestHeaderStore.getInstance().cancelTask(missingRequest);
                }
                FileUploadStore.getInstance().deleteByTaskId(taskId);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Runs after IntentService has handled every queued intent; the store is closed and every
        // remaining request is cancelled.
        super.onDestroy();
        Logger.debug(logTag, "onDestroy()");
        FileUploadStore.getInstance().close();
        RequestHeaderStore.getInstance().cancelAll();
    }

    /**
     * Calls the listener's onStart() only when the task starts for the first time,
     * i.e. it has not failed before.
     */
    private void notifyTaskStarted(String taskId) {
        // Without a request or callback there is no one to notify, so the store is not read.
        UploadRequest request = RequestHeaderStore.getInstance().findTask(taskId);
        if (request == null || request.getCallback() == null) return;
        List<ZeppFile> list = FileUploadStore.getInstance().getFilesByTaskId(taskId);
        if (list.size() > 0) {
            // Only the first row's failed count is checked; zero means no earlier attempt of this
            // task failed.
            if (list.get(0).getFailedCnt() == 0) {
                request.getCallback().onStart();
            }
        }
    }

    /**
     * report the upload progress
     */
    private void reportProgress(String taskId, long uploaded) {
        // Progress is dropped without notice when the task's request or callback is gone.
        UploadRequest request = RequestHeaderStore.getInstance().findTask(taskId);
        if (request != null && request.getCallback() != null) {
            request.getCallback().onProgress(uploaded);
        }
    }

    /**
     * When finishTask() is called, the task is finished. And If it fails, it failed count will
     * increase by 1.
     */
    private void finishTask(String taskId, boolean isSuccessed, String fileKey) {
        Logger.debug(logTag, taskId + " = task id, isSuccessed = " + isSuccessed);
        UploadRequest request = RequestHeaderStore.getInstance().findTask(taskId);
        if (isSuccessed) {
            UploadResult result = new UploadResult();
            result.success = true;
            // The size is read from the store before the task's rows are deleted below; deleting
            // first would lose it.
            result.size = FileUploadStore.getInstance().getTaskSize(taskId);
            result.fileKey = fileKey;
            if (request != null && request.getCallback() != null) {
                request.getCallback().onComplete(result);
            }
            RequestHeaderStore.getInstance().cancelTask(request);
            // Deleting the rows keeps findRetryableFiles from returning a finished task.
            FileUploadStore.getInstance().deleteByTaskId(taskId);
        } else {
            // On failure the rows stay in the store for a later retry. The listener is told of
            // failure only when the count reaches maxFailedCount, and only then is the request
            // removed.
            FileUploadStore.getInstance().markFailed(taskId);
            // The count is read back after markFailed, so the comparison sees the raised value;
            // with >=, failure is reported as soon as the count reaches the limit.
            List<ZeppFile> list = FileUploadStore.getInstance().getFilesByTaskId(taskId);
            if (list.size() > 0 && list.get(0).getFailedCnt() >= NetworkChecker.maxFailedCount) {
                if (request != null && request.getCallback() != null) {
                    request.getCallback().onComplete(UploadResult.failure());
                }
                RequestHeaderStore.getInstance().cancelTask(request);
            }
        }
    }

    /**
     * Step1: Ask for a presigned_url from server.
     * If the presigned_url has expired, retry request for a new one.
     */
    private boolean registerFile2(List<ZeppFile> fileList) {
        // if has presigned_url for a file, then just use this
        String profile = null;
        // Rows are checked in order: a row that needs wifi while wifi is off fails registration at
        // once, and the first row holding a recent presigned URL ends the check with success, so
        // rows after it are not looked at.
        for (ZeppFile zeppFile : fileList) {
            // If no row returns early, profile ends up as the last row's value.
            profile = zeppFile.getProfile();
            boolean onlyWifi = zeppFile.getOnlyInWifi();
            if (onlyWifi && !NetworkChecker.isWifiConnected(RequestHeaderStore.getInstance().getContext())) {
                return false;
            }

            String presignedUrl = zeppFile.getPresignedUrl();
            // a presigned_url is reused for 23 hours
            if (!TextUtils.isEmpty(presignedUrl) &&
                    System.currentTimeMillis() - zeppFile.getCreatedTime() < 82800000L) {
                // Age is measured from createdTime, not updatedTime: a row created 22 hours ago
                // keeps its URL, while one created 24 hours (86,400,000 ms) ago falls through to a
                // new registration unless another row returns first.
                return true;
            }
        }

        // No profile means no request is made, and the caller counts the false result as a task
        // failure.
        if (TextUtils.isEmpty(profile)) return false;

        // get the presigned_URL from server, it has expired
        RegisterFileRequest registerFileRequest = new RegisterFileRequest();
        // The size covers the whole list, since one registration serves all of the task's files.
        registerFileRequest.setFileSize(NetworkChecker.totalFileSize(fileList));
        registerFileRequest.setRegion(RequestHeaderStore.getInstance().getRegion());
        registerFileRequest.setProfile(profile);
        RegisterFileRequest.Metadata metadata = new RegisterFileRequest.Metadata();

        // The single metadata object is shared by all rows, so a later .mp4 or photo row
        // overwrites the width and height set by an earlier one.
        for (ZeppFile zeppFile : fileList) {
            String localPath = zeppFile.getLocalPath();
            // The .mp4 match is on the end of the path and is case-sensitive.
            if (localPath.endsWith(".mp4")) {
                VideoInfo videoInfo = VideoMetadataUtils.getVideoInfo(localPath);
                metadata.setWidth(videoInfo.getWidth());
                metadata.setHeight(videoInfo.getHeight());
                metadata.setLength(videoInfo.getDuration());
                metadata.setFps(videoInfo.getFps());
            }
            // The photo check uses the rendition key, not the path, and is independent of the .mp4
            // check.
            if ("photo".equals(zeppFile.getRenditionKey())) {
                int[] imgSize = ImageUtils.getImageSize(localPath);
                metadata.setWidth(imgSize[0]);
                metadata.setHeight(imgSize[1]);
            }
        }
        registerFileRequest.setMetadata(metadata);
        RegisterFileResponse response = UploadClient.getInstance().registerFile(registerFileRequest);

        // save into db
        if (response != null) {
            // Each row takes the first rendition whose key matches its own, ignoring case, and all
            // matched rows share the response's file key; rows with no match keep their old URL
            // and key, yet true is still returned.
            List<RegisterFileResponse.Rendition> list = response.getRenditions();
            String fileKey = response.getFileKey();
            for (ZeppFile zeppFile : fileList) {
                String renditionKey = zeppFile.getRenditionKey();
                for (RegisterFileResponse.Rendition rendition : list) {
                    if (renditionKey.equalsIgnoreCase(rendition.getRenditionKey())) {
                        zeppFile.setFileKey(fileKey);
                        zeppFile.setPresignedUrl(rendition.getPresignedUrl());
                        zeppFile.setUpdatedTime(System.currentTimeMillis());
                        FileUploadStore.getInstance().saveFile(zeppFile);
                        break;
                    }
                }
            }
            return true;
        } else {
            // With no response, only updatedTime is changed and saved, leaving the URL and key as
            // they were.
            for (ZeppFile zeppFile : fileList) {
                Long currentTime = System.currentTimeMillis();
                zeppFile.setUpdatedTime(currentTime);
                FileUploadStore.getInstance().saveFile(zeppFile);
            }
        }
        return false;
    }

    /**
     * Step2: Uploads the file and returns whether it succeeded.
     */
    private boolean uploadFile(ZeppFile zeppFile, UploadListener listener) {
        // The status is saved either way: a failed file goes back to 0 and is sent again on a
        // later pass, while a sent file stays at 2 and is skipped.
        boolean result = UploadClient.getInstance().uploadFile(zeppFile, listener);
        if (!result) {
            zeppFile.setStatus(0);
        } else {
            zeppFile.setStatus(2);
        }
        zeppFile.setUpdatedTime(System.currentTimeMillis());
        FileUploadStore.getInstance().saveFile(zeppFile);
        return result;
    }

    /**
     * Step3: Call store-region API.
     */
    private boolean registerStoredRegion2(List<ZeppFile> fileList, String fileKey) {
        // Uses the same RequestHeaderStore region that registerFile2 sent with its request.
        boolean isSuccess = UploadClient.getInstance().registerStoredRegion(fileKey, RequestHeaderStore.getInstance().getRegion());
        // On failure the rows keep status 2, so a retry runs registration again but skips every
        // upload.
        if (isSuccess) {
            for (ZeppFile zeppFile : fileList) {
                zeppFile.setStatus(3);
                Long currentTime = System.currentTimeMillis();
                zeppFile.setUpdatedTime(currentTime);
                FileUploadStore.getInstance().saveFile(zeppFile);
            }
        }
        return isSuccess;
    }

    /**
     * The service treats the onProgress value as bytes sent of the current file, reported on top
     * of the running total, and the onBytesAdded length as bytes to fold into that total.
     */
    public interface UploadListener {

        void onProgress(long progress);

        void onBytesAdded(long len);

    }
}
