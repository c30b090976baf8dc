/*
 * Body with one private generated id, set through the create factory and exposed only in its
 * serialized form, as there is no getter.
 */
package com.ixbetia.eagle.net.request;

/**
 * Invites a sub user to connect their own account.
 */
public class SubUserSendInvitationRequest {
    private long subuser_generated_id;

    public static SubUserSendInvitationRequest create(long subuserGeneratedId) {
        SubUserSendInvitationRequest request = new SubUserSendInvitationRequest();
        request.subuser_generated_id = subuserGeneratedId;
        return request;
    }
}
