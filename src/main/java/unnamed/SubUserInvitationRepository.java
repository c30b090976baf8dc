package unnamed;

import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.net.response.SubUserSendInvitationResponse;
import com.ixbetia.eagle.ui.view_model.profile.UserProfileEntity;

/**
 * A sub user's email update, invitation resend and profile fetch, and its stored profile.
 */
public interface SubUserInvitationRepository {
    void resendInvitation(long userId);
    void fetchSubUserProfile(long userId);
    void updateEmail(User user, String email);
    UserProfileEntity getUserProfile(long userId);
    
    /**
     * Result of sending an invitation.
     */
    interface InvitationCallback {
        void onSuccess(SubUserSendInvitationResponse response);
        void onError(String message);
    }
}
