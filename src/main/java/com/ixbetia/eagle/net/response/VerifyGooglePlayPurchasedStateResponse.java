/*
 * Adds one public result string to the base status and message.
 */
package com.ixbetia.eagle.net.response;

/**
 * Outcome of a purchase verification; result is "verified" when the server accepted it.
 */
public class VerifyGooglePlayPurchasedStateResponse extends BaseResponse {
    /**
     * May be null, so compare with "verified".equals(result) to avoid a NullPointerException.
     */
    public String result;
}
