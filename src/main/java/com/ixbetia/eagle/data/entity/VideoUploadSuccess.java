/*
 * Result of a finished video upload: the media type, file key and swing id, plus an image URL.
 */
package com.ixbetia.eagle.data.entity;

public class VideoUploadSuccess {

    public VideoUploadSuccess(int mediaType, String fileKey, Long swingid) {
        mMediaType = mediaType;
        mFileKey = fileKey;
        mSwingLid = swingid;
    }

    /**
     * The three public fields are final and set only by the constructor.
     */
    public final Long mSwingLid;

    public final int mMediaType;

    public final String mFileKey;

    /**
     * Null until setImageUrl is called, since the constructor does not set it.
     */
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(final String imageUrl) {
        this.imageUrl = imageUrl;
    }

}
