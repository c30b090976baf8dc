/*
 * Adds an int connected value, which reads 0 when the key is missing.
 */
package com.ixbetia.eagle.net.response;

/**
 * Base of SubUserUpdateResponse: the status and the sub user's connected flag.
 */
public class BaseSubUserUpdateResponse extends BaseResponse {
    public int connected;
}
