/*
 * Builds a body that records an insight visit for the week keyed by monday, with the sport fixed
 * to "golf" and the main user's token.
 */
package com.ixbetia.eagle.net.request;

import com.ixbetia.eagle.util.UserManager;

import unnamed.AppForegroundUtils;

public class VisitedInsightRequest extends BaseRequest {
    public Long monday;
    public String sport_type = "golf";
    public String auth_token;

    public VisitedInsightRequest(long monday) {
        this.monday = monday;
        this.auth_token = UserManager.getInstance().getMainUser().getAuthentication_token();
        // The identifier is the prefix alone, without the "Golf" suffix that the other requests
        // append.
        this.device_identifier = AppForegroundUtils.prefix;
    }
}
