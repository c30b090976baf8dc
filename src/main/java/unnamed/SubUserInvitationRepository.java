package unnamed;

import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.net.response.SubUserSendInvitationResponse;
import com.ixbetia.eagle.ui.view_model.profile.UserProfileEntity;

/**
 * Invitation actions on sub users and profile lookup.
 */
public interface SubUserInvitationRepository {
    void rejectInvitation(long invitationId);
    void cancelInvitation(long invitationId);
    void sendInvitation(User user, String message);
    UserProfileEntity getUserProfile(long userId);
    
    /**
     * Result of sending an invitation.
     */
    interface InvitationCallback {
        void onSuccess(SubUserSendInvitationResponse response);
        void onError(String message);
    }
}
