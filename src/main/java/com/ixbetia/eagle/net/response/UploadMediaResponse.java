/*
 * Adds the uploaded media entity, reached through getMedia.
 */
package com.ixbetia.eagle.net.response;

import com.ixbetia.eagle.data.entity.Media;

public class UploadMediaResponse extends BaseResponse {
    private Media media;

    public Media getMedia() {
        return media;
    }
}
