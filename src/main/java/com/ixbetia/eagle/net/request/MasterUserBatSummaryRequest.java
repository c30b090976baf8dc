/*
 * Request body naming the user whose bat summary is wanted; the id stays null until it is set.
 */
package com.ixbetia.eagle.net.request;

public class MasterUserBatSummaryRequest {

    private Long user_id;

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }
}
