/*
 * Adds the user object, null when the answer carries none.
 */
package com.ixbetia.eagle.net.response;

import com.ixbetia.eagle.data.dao.User;

public class GetIdResponse extends BaseResponse {
    private User user;

    public User getUser() {
        return user;
    }
}
