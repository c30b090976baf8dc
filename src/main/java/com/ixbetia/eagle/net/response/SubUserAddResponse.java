/*
 * Adds a team id and the new user's id to an add-user response.
 */
package com.ixbetia.eagle.net.response;

import com.google.gson.annotations.Expose;

public class SubUserAddResponse extends BaseSubUserAddResponse {
    @Expose
    public int team_id;
    @Expose
    public int new_user_id;
}
