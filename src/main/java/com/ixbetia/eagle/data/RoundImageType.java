/*
 * Marks the stage at which a round image upload failed.
 */
package com.ixbetia.eagle.data;

public enum RoundImageType{

    S3_UPLOAD_FAIL,

    SERVER_UPLOAD_FAIL;

    /**
     * Codes come from the switch, not ordinal(): S3_UPLOAD_FAIL is 1.
     */
    public int getValue() {
        switch (this) {
            case S3_UPLOAD_FAIL:
                return 1;
            case SERVER_UPLOAD_FAIL:
                return 2;
            default:
                return 0;
        }
    }



}
