/*
 * Builds the request for downloading one swing's video, filling in the auth token, the device
 * identifier and the sub-user generated ID of the swing's owner from local state.
 */
package com.ixbetia.eagle.net.request;

import android.text.TextUtils;

import com.ixbetia.eagle.data.DBManager;
import com.ixbetia.eagle.data.dao.Swing;
import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.util.UserManager;

import unnamed.AppForegroundUtils;

public class DownLoadVideoRequest {

    public Long subuser_generated_id;
    public long swing_id;
    public String auth_token;
    public String device_identifier;

    public static DownLoadVideoRequest create(long swingId) {
        DownLoadVideoRequest request = new DownLoadVideoRequest();
        String authentication_token = UserManager.getInstance().getMainUser().getAuthentication_token();

        String deviceIdentifier = AppForegroundUtils.DEVICE_IDENTIFIER + "Golf";
        if (!TextUtils.isEmpty(authentication_token)) {
            request.auth_token = authentication_token;
        }
        if (!TextUtils.isEmpty(deviceIdentifier)) {
            request.device_identifier = deviceIdentifier;
        }
        request.swing_id = swingId;
        // The swing is looked up by its server id and its owner by local user id; a generated id
        // above 0 is sent, while 0 or a negative value sends null.
        Swing swing = DBManager.getInstance().findSwingBySid(swingId);
        User swingUser = DBManager.getInstance().findUserById(swing.getUser_id());

        if (swingUser.getGenerated_id() > 0) {
            request.subuser_generated_id = swingUser.getGenerated_id();
        } else {
            request.subuser_generated_id = null;
        }
        return request;
    }
}
