/*
 * Carries the origin data as one string, null when absent.
 */
package com.ixbetia.eagle.net.response;

public class FetchOriginResponse extends BaseResponse {
    private String origin_data;

    public String getOrigin_data() {
        return origin_data;
    }
}
