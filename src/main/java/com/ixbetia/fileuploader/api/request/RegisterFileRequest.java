/*
 * Builds a request body field by field through setters, with no constructor taking values. Any
 * field whose setter is never called keeps its Java default: 0 for fileSize and null for region,
 * profile and metadata. Outside this package the fields can be reached only through the setters.
 * Metadata groups the media values under one field, and both classes implement Serializable so the
 * nested object can travel with its parent.
 */
package com.ixbetia.fileuploader.api.request;

import java.io.Serializable;

/**
 * Asks the server for upload URLs for one task's files: their total size, the region and the
 * upload profile, with the media's dimensions.
 */
public class RegisterFileRequest implements Serializable {

    long fileSize;
    String region;
    String profile;
    Metadata metadata;

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    /**
     * Holds width, height, length and fps; its ints and long start at 0 until set.
     */
    public static class Metadata implements Serializable {
        int width;
        int height;
        long length;
        int fps;

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setLength(long length) {
            this.length = length;
        }

        public void setFps(int fps) {
            this.fps = fps;
        }
    }
}
