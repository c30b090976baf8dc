/*
 * Holds the URL returned for a map image.
 */
package com.ixbetia.eagle.net.response;

public class MapImageResponse extends BaseResponse {

    private String url;

    public String getUrl() {
        return url;
    }

}
