/*
 * Login request carrying a Facebook OAuth access token plus the sport type taken from the current
 * share template at construction.
 */
package com.ixbetia.eagle.net.request;

import com.google.gson.annotations.Expose;

import unnamed.ShareTemplateHelper;

public class LoginFacebookRequest {

    @Expose
    private String oauth_access_token;

    @Expose
    private int sport_type;

    public LoginFacebookRequest(String oauth_access_token) {
        this.oauth_access_token = oauth_access_token;
        // Read once here, so a later template change does not update an existing request unless
        // setSport_type is called.
        sport_type = ShareTemplateHelper.getTemplateType();
    }

    public String getOauth_access_token() {
        return oauth_access_token;
    }

    public void setOauth_access_token(String oauth_access_token) {
        this.oauth_access_token = oauth_access_token;
    }

    public int getSport_type() {
        return sport_type;
    }

    public void setSport_type(int sport_type) {
        this.sport_type = sport_type;
    }
}
