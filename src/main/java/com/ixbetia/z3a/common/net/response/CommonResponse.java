/*
 * Holds the upload status, a message and the id the server gave the item.
 */
package com.ixbetia.z3a.common.net.response;

/**
 * Status of an upload and the server id it gave the uploaded item.
 */
public class CommonResponse {
    public int status;
    public String message;
    /**
     * A boxed Long, so it is null when no id was set.
     */
    public Long id;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Long getId() {
        return id;
    }
}
