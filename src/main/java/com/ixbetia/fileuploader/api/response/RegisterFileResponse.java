/*
 * Read-only response model with no setters or value-taking constructor, so its fields hold data
 * only when written reflectively, as Gson does. The SerializedName annotations map the JSON keys
 * file_key, rendition_key and presigned_url onto camelCase fields, while status and renditions
 * match by field name.
 */
package com.ixbetia.fileuploader.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The file key and one presigned upload URL per rendition.
 */
public class RegisterFileResponse {

    int status;
    @SerializedName("file_key")
    String fileKey;
    List<Rendition> renditions;

    public int getStatus() {
        return status;
    }

    public String getFileKey() {
        return fileKey;
    }

    /**
     * Returns the stored list itself, which stays null when the JSON carries no renditions key.
     */
    public List<Rendition> getRenditions() {
        return renditions;
    }

    public static class Rendition {
        @SerializedName("rendition_key")
        String renditionKey;
        @SerializedName("presigned_url")
        String presignedUrl;

        public String getRenditionKey() {
            return renditionKey;
        }

        public String getPresignedUrl() {
            return presignedUrl;
        }
    }
}
