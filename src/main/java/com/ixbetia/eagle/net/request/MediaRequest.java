/*
 * Request body naming one media item; the constructor's swingId argument becomes media_id.
 */
package com.ixbetia.eagle.net.request;

public class MediaRequest {

    private Long media_id;

    public MediaRequest(Long swingId) {
        this.media_id = swingId;
    }
}
