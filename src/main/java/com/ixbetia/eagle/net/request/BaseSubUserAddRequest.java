/*
 * Public ids and flags, plus a SubUser that getSubUser builds lazily.
 */
package com.ixbetia.eagle.net.request;

/**
 * Sub user fields shared by the SubUserAddRequest body.
 */
public class BaseSubUserAddRequest {
    public long generated_id;
    public int enable_connect;
    public String auth_token;
    SubUser user;

    /**
     * Creates the SubUser on the first call and returns the same object after that, so repeated
     * calls all fill one user.
     */
    public SubUser getSubUser() {
        if (user == null) {
            user = new SubUser();
        }
        return user;
    }
}
