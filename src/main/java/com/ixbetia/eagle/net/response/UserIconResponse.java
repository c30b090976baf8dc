/*
 * Adds the avatar URL string, null when absent.
 */
package com.ixbetia.eagle.net.response;

public class UserIconResponse extends BaseResponse {
    private String avatar_url;

    public String getAvatar_url() {
        return avatar_url;
    }
}
