/*
 * Carries a connected int like BaseSubUserUpdateResponse, which defaults to 0.
 */
package com.ixbetia.eagle.net.response;

public class SubUserSendInvitationResponse extends BaseResponse {
    public int connected;
}
