/*
 * Holds a WeChat login code together with a sport type, which is read from ShareTemplateHelper
 * when the object is created.
 */
package com.ixbetia.eagle.net.request;

import com.google.gson.annotations.Expose;

import unnamed.ShareTemplateHelper;

public class WechatRequest {
    @Expose

    private int sport_type = ShareTemplateHelper.getTemplateType();
    @Expose

    private String openid;
    @Expose

    private String code;

    public WechatRequest(String code) {
        this.code = code;
    }

    public int getSport_type() {
        return sport_type;
    }

    public void setSport_type(int sport_type) {
        this.sport_type = sport_type;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
