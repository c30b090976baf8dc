/*
 * Response that holds a flat list of media file responses, with a getter to read the list and a
 * setter to replace it.
 */
package com.ixbetia.eagle.net.response;

import java.util.List;

public class AlbumSectionResponse extends BaseResponse {

    private List<MediaFileResponse> media_files;

    public List<MediaFileResponse> getMedia_files() {
        return media_files;
    }

    public void setMedia_files(List<MediaFileResponse> media_files) {
        this.media_files = media_files;
    }
}
