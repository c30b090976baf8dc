/*
 * Carries one photo or video entry between screens as a mutable bean: remote URLs, local paths,
 * upload file keys and venue data, with plain getters and setters and no logic. It is
 * Serializable, so single instances and lists of them can travel as the "data" intent extra into
 * and out of the picker activity.
 */
package com.ixbetia.sharelibrary;

import java.io.Serializable;

public class AlbumItem implements Serializable {
    private String videoUrl;
    private String videoThumbUrl;
    private String videoLargeThumbUrl;
    private String mPhotoUrl;

    /**
     * Selection mark for the album grid. The picker clears every item's mark before checking a
     * newly clicked one.
     */
    private boolean isChecked;
    /**
     * Decides which fields matter. Photos use the photo URL and image key; videos use the video
     * URL, thumbnail and video key.
     */
    private boolean isPhoto;

    private long videoId;

    /**
     * File keys returned by the upload service. The picker treats a non-empty video key as already
     * uploaded and skips uploading it again.
     */
    private String imageFileKey;
    private String videoFileKey;
    private String videoFullPath;

    private String imageLocalPath;
    /**
     * Boxed so it can be null; results built from photo uploads pass null here.
     */
    private Long objectId;

    private String venueName;
    private int venueId;

    /**
     * A value above zero also marks a video as already uploaded in the picker's confirm step.
     */
    private long sid;

    public String getVideoFullPath() {
        return videoFullPath;
    }

    public void setVideoFullPath(String videoFullPath) {
        this.videoFullPath = videoFullPath;
    }

    public boolean isPhoto() {
        return isPhoto;
    }

    public void setPhoto(boolean photo) {
        isPhoto = photo;
    }

    public long getVideoId() {
        return videoId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public String getVideoLargeThumbUrl() {
        return videoLargeThumbUrl;
    }

    public void setVideoLargeThumbUrl(String videoLargeThumbUrl) {
        this.videoLargeThumbUrl = videoLargeThumbUrl;
    }

    public String getVideoThumbUrl() {
        return videoThumbUrl;
    }

    public void setVideoThumbUrl(String videoThumbUrl) {
        this.videoThumbUrl = videoThumbUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }


    public String getImageLocalPath() {
        return imageLocalPath;
    }

    public void setImageLocalPath(String imageLocalPath) {
        this.imageLocalPath = imageLocalPath;
    }


    public String getImageFileKey() {
        return imageFileKey;
    }

    public void setImageFileKey(String imageFileKey) {
        this.imageFileKey = imageFileKey;
    }

    public String getVideoFileKey() {
        return videoFileKey;
    }

    public void setVideoFileKey(String videoFileKey) {
        this.videoFileKey = videoFileKey;
    }

    public void setPhotoUrl(String photoUrl) {
        mPhotoUrl = photoUrl;
    }

    public String getPhotoUrl() {
        return mPhotoUrl;
    }

    public Long getObjectId() {
        return objectId;
    }

    public void setObjectId(Long objectId) {
        this.objectId = objectId;
    }

    public int getVenueId() {
        return venueId;
    }

    public void setVenueId(int venueId) {
        this.venueId = venueId;
    }

    public String getVenueName() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    public long getSid() {
        return sid;
    }

    public void setSid(long sid) {
        this.sid = sid;
    }
}
