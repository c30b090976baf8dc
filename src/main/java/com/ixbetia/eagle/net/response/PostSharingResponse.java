/*
 * Adds the posted sharing as parsed, reached through getSharing.
 */
package com.ixbetia.eagle.net.response;

import com.ixbetia.eagle.data.dao.Sharing;

public class PostSharingResponse extends BaseResponse {
    private Sharing sharing;

    public Sharing getSharing() {
        return sharing;
    }
}
