/*
 * Package-private base for pro video requests that holds the pro package id, the device identifier
 * and the context, all marked @Expose for Gson.
 */
package com.ixbetia.eagle.net.request;

import com.google.gson.annotations.Expose;

import unnamed.AppForegroundUtils;

abstract class ProVideoBaseRequest {

    @Expose
    public String pro_package_id;

    @Expose
    public String device_identifier;

    @Expose
    public int context;

    public ProVideoBaseRequest() {

    }

    public ProVideoBaseRequest(String proId, int context) {
        // Only this constructor sets device_identifier, adding a Golf suffix; the no-argument
        // constructor leaves every field unset.
        device_identifier = AppForegroundUtils.DEVICE_IDENTIFIER + "Golf";
        this.pro_package_id = proId;
        this.context = context;
    }
}
