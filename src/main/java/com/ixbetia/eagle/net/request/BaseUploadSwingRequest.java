/*
 * Public fields only. subuser_generated_id is a boxed Long so it can be null, unlike the primitive
 * generated_id of the sub user requests.
 */
package com.ixbetia.eagle.net.request;

/**
 * Who uploads a swing: the main user's token, the device, and the sub user it belongs to (null for
 * the main user).
 */
public class BaseUploadSwingRequest {
    public String auth_token;
    public String device_identifier;
    public Long subuser_generated_id;
}
