/*
 * Body with one int sharing id; create sets it on a fresh instance.
 */
package com.ixbetia.eagle.net.request;

public class LikeSharingRequest {
    public int sharing_id;

    public static LikeSharingRequest create(int sharingId) {
        LikeSharingRequest request = new LikeSharingRequest();
        request.sharing_id = sharingId;
        return request;
    }
}
