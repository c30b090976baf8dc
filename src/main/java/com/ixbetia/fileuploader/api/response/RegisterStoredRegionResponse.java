/*
 * Holds only a status code, which stays 0 unless deserialization writes it.
 */
package com.ixbetia.fileuploader.api.response;

/**
 * The server's answer to a stored-region registration; 200 is success.
 */
public class RegisterStoredRegionResponse {

    int status;

    public int getStatus() {
        return status;
    }
}
