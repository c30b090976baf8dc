/*
 * Body with one private generated id, set through create; there is no getter.
 */
package com.ixbetia.eagle.net.request;

/**
 * Removes the sub user with the generated id.
 */
public class SubUserDeleteRequest {
    private long subuser_generated_id;

    public static SubUserDeleteRequest create(long subuserGeneratedId) {
        SubUserDeleteRequest request = new SubUserDeleteRequest();
        request.subuser_generated_id = subuserGeneratedId;
        return request;
    }
}
