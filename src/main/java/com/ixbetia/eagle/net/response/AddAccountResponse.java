/*
 * Adds the new account's user id, which reads 0 when the key is missing.
 */
package com.ixbetia.eagle.net.response;

public class AddAccountResponse extends BaseResponse {
    private long user_id;

    public long getUser_id() {
        return user_id;
    }
}
