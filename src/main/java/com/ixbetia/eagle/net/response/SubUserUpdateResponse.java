/*
 * Copies the inherited connected value onto the given user and saves that user through DBManager.
 */
package com.ixbetia.eagle.net.response;

import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.User;

public class SubUserUpdateResponse extends BaseSubUserUpdateResponse {
    public void handleResponse(User entity) {
        entity.setConnected(connected);
        DBManager.getInstance().updateUser(entity);
    }
}
