package unnamed;

import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.view_model.profile.UserProfileEntity;

/**
 * Profile lookup, reload and invitation resend are keyed by user id.
 */
public interface SubUserPresenter extends PlayerControl{

    public void refreshUserProfile(long userId);

    public UserProfileEntity getUserProfile(long userId);

    public void resendInvitation(long userId);

    public void updateEmail(User user, String email);
}
