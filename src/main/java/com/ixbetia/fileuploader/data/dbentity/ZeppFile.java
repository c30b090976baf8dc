/*
 * Keeps everything known about one file to upload: the task id and rendition key it belongs to,
 * the presigned URL and file key it goes to, and its local path. It also keeps upload state:
 * status, timestamps, Wi-Fi and priority flags, a failure count and the last failure time. The
 * full constructor takes every value in field order, while the other two build an empty object or
 * one holding only an id. No logic lives here: every getter returns the stored value and every
 * setter overwrites it without checks.
 */
package com.ixbetia.fileuploader.data.dbentity;

/**
 * Plain entity for one row of ZEPP_FILE; field order matches the column ordinals in
 * ZeppFileDao.
 */
public class ZeppFile {

    /**
     * Boxed Long so an object that has no row yet can carry a null id, which a primitive long
     * cannot.
     */
    private Long _id;
    private String taskId;
    private String renditionKey;
    private String presignedUrl;
    private String fileKey;
    private String localPath;
    /**
     * createdTime and updatedTime are plain longs with no unit or order enforced here, and they
     * start at 0 in the two short constructors.
     */
    private long createdTime;
    private long updatedTime;
    /**
     * Any int is accepted as status; no range or transition is checked here.
     */
    private int status;
    private boolean onlyInWifi;
    private boolean highPriority;
    /**
     * failedCnt and failedTime are only stored, never incremented or compared here, so code that
     * counts a failure must set both itself.
     */
    private int failedCnt;
    private long failedTime;
    private String profile;

    /**
     * Empty object: _id and every String are null, numbers are 0 and both flags are false until
     * set.
     */
    public ZeppFile() {
    }

    /**
     * Only _id is set; every other field keeps the defaults of the empty constructor.
     */
    public ZeppFile(Long _id) {
        this._id = _id;
    }

    /**
     * Arguments follow field order, and adjacent values of the same type, such as the four Strings
     * after taskId or createdTime and updatedTime, are told apart only by position.
     */
    public ZeppFile(Long _id, String taskId, String renditionKey, String presignedUrl, String fileKey, String localPath, long createdTime, long updatedTime, int status, boolean onlyInWifi, boolean highPriority, int failedCnt, long failedTime, String profile) {
        this._id = _id;
        this.taskId = taskId;
        this.renditionKey = renditionKey;
        this.presignedUrl = presignedUrl;
        this.fileKey = fileKey;
        this.localPath = localPath;
        this.createdTime = createdTime;
        this.updatedTime = updatedTime;
        this.status = status;
        this.onlyInWifi = onlyInWifi;
        this.highPriority = highPriority;
        this.failedCnt = failedCnt;
        this.failedTime = failedTime;
        this.profile = profile;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getRenditionKey() {
        return renditionKey;
    }

    public void setRenditionKey(String renditionKey) {
        this.renditionKey = renditionKey;
    }

    public String getPresignedUrl() {
        return presignedUrl;
    }

    public void setPresignedUrl(String presignedUrl) {
        this.presignedUrl = presignedUrl;
    }

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The boolean getters use the get prefix rather than is, so they read getOnlyInWifi and
     * getHighPriority.
     */
    public boolean getOnlyInWifi() {
        return onlyInWifi;
    }

    public void setOnlyInWifi(boolean onlyInWifi) {
        this.onlyInWifi = onlyInWifi;
    }

    public boolean getHighPriority() {
        return highPriority;
    }

    public void setHighPriority(boolean highPriority) {
        this.highPriority = highPriority;
    }

    public int getFailedCnt() {
        return failedCnt;
    }

    public void setFailedCnt(int failedCnt) {
        this.failedCnt = failedCnt;
    }

    public long getFailedTime() {
        return failedTime;
    }

    public void setFailedTime(long failedTime) {
        this.failedTime = failedTime;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

}
