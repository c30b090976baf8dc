/*
 * Holds one Media to upload, set through setMedia and null until then.
 */
package com.ixbetia.eagle.net.request;

import com.ixbetia.eagle.data.entity.Media;

public class UploadMediaRequest {

    private Media media;

    public void setMedia(Media media) {
        this.media = media;
    }



}
