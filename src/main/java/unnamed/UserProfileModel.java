package unnamed;

import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.ui.view_model.profile.UserProfileEntity;

/**
 * Loads, saves and deletes a user profile.
 */
public interface UserProfileModel {
  UserProfileEntity getUserProfile(long userId);

  void loadUserProfile(long userId);

  void saveUserProfile(User user, String note);

  void deleteUserProfile(long SswingId);
}
