/*
 * Adds the count of new messages, which reads 0 when the key is absent.
 */
package com.ixbetia.eagle.net.response;

public class CheckSharingMessageResponse extends BaseResponse {
    public int new_messages_count;
}
