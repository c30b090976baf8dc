/*
 * Body carrying only an auth token string, set by the constructor.
 */
package com.ixbetia.eagle.net.request;

public class GetIdRequest {
    public String auth_token;

    public GetIdRequest(String auth_token) {
        this.auth_token = auth_token;
    }
}
