/*
 * Request body for deleting swings; every field is marked @Expose, so Gson keeps these fields when
 * it is configured to honor that annotation.
 */
package com.ixbetia.eagle.net.request;

import com.google.gson.annotations.Expose;
import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.util.UserManager;

import java.util.List;

public class DeleteSwingRequest {

    @Expose
    public Long subuser_generated_id;

    @Expose
    public String auth_token;

    @Expose
    public List<Long> swing_ids;

    public DeleteSwingRequest(String authentication_token, long user_id, List<Long> swing_ids) {
        auth_token = authentication_token;
        this.swing_ids = swing_ids;

        // For any user other than the main user, the stored user's generated id is sent; if that
        // user is not found locally, the field stays null, the same as for the main user.
        if (user_id != UserManager.getInstance().getMainUserId()) {
            User user = DBManager.getInstance().findUserById(user_id);
            if (user != null) {
                subuser_generated_id = user.getGenerated_id();
            }
        }
    }
}
