/*
 * create returns a field-less instance, which Gson writes as an empty object.
 */
package com.ixbetia.eagle.net.request;

/**
 * Lists the signed-in user's sub users by group; the body carries nothing else.
 */
public class SubUserRequest {

    public static SubUserRequest create() {
        return new SubUserRequest();
    }
}
