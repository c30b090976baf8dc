/*
 * Builds the body that sends a marks string for an uploaded swing, pairing the swing id with the
 * main user's token and a device identifier made from AppForegroundUtils.prefix plus "Golf".
 */
package com.ixbetia.eagle.net.request;

import android.text.TextUtils;

import com.ixbetia.eagle.util.UserManager;

import unnamed.AppForegroundUtils;

public class UploadVideoMarksRequest {
    public String auth_token;
    public String device_identifier;
    public long swing_id;
    public String marks;

    public static UploadVideoMarksRequest create(long swing_id, String marks) {
        UploadVideoMarksRequest request = new UploadVideoMarksRequest();
        String auth_token = UserManager.getInstance().getMainUser().getAuthentication_token();
        String device_identifier = AppForegroundUtils.prefix + "Golf";

        // A null or empty token or identifier leaves the field null instead of holding an empty
        // string.
        if (!TextUtils.isEmpty(auth_token)) {
            request.auth_token = auth_token;
        }

        if (!TextUtils.isEmpty(device_identifier)) {
            request.device_identifier = device_identifier;
        }
        request.swing_id = swing_id;
        // marks is stored exactly as passed, null included.
        request.marks = marks;
        return request;
    }

}
