/*
 * getUserProfile returns a stored entity for an id. The other three methods return void, so any
 * result reaches callers outside these calls.
 */
package unnamed;

import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.view_model.profile.UserProfileEntity;

/**
 * A sub user's stored profile, its reload from the server, an email update and an invitation
 * resend.
 */
public interface UserProfileModel {
  UserProfileEntity getUserProfile(long userId);

  void loadUserProfile(long userId);

  void updateEmail(User user, String email);

  void resendInvitation(long userId);
}
