/*
 * Response carrying a file key and one Rendition that holds a rendition key and a presigned URL.
 */
package com.ixbetia.eagle.net.response;

import java.io.Serializable;

public class RegisterResponse extends BaseResponse{

    private Rendition renditions;
    private String file_key;

    public Rendition getRenditions() {
        return renditions;
    }

    public String getFile_key() {
        return file_key;
    }

    /**
     * A static nested class, so it can be created without a RegisterResponse instance, and it is
     * Serializable on its own.
     */
    public static class Rendition implements Serializable {

        private String rendition_key;
        private String presigned_url;

        public String getRendition_key() {
            return rendition_key;
        }


        public String getPresigned_url() {
            return presigned_url;
        }

    }
}
