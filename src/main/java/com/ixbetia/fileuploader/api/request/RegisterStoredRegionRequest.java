/*
 * Serializable holder pairing a file key with the region where the file was stored; the
 * package-private fields are set through plain setters.
 */
package com.ixbetia.fileuploader.api.request;

import java.io.Serializable;

public class RegisterStoredRegionRequest implements Serializable{

    String fileKey;
    String storedRegion;

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public String getStoredRegion() {
        return storedRegion;
    }

    public void setStoredRegion(String region) {
        this.storedRegion = region;
    }
}
