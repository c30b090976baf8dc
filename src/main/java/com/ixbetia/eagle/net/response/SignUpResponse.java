/*
 * exist reads false when its key is missing, and user stays null when none is sent.
 */
package com.ixbetia.eagle.net.response;

import com.ixbetia.eagle.data.dao.User;

/**
 * Answer to the check whether an email is taken.
 */
public class SignUpResponse extends BaseResponse {
    private boolean exist;
    private User user;

    public boolean isExist() {
        return exist;
    }

    public User getUser() {
        return user;
    }
}
