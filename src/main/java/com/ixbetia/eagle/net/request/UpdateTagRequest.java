/*
 * Pairs a media id with the Tags to store for it, both set by the constructor.
 */
package com.ixbetia.eagle.net.request;

import com.ixbetia.eagle.data.entity.Tags;

public class UpdateTagRequest {
    private Long media_id; //Gamemedia id
    private final Tags tags;

    public UpdateTagRequest(Long mediaId, Tags tags) {
        this.media_id = mediaId;
        this.tags = tags;
    }

}
