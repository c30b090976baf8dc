package unnamed;

import com.ixbetia.eagle.data.dao.User;

/**
 * Selects, activates or deactivates a user profile.
 */
public interface SubUserModel {
  void selectUserById(long userId);

  void selectUser(User user);

  void activateUser(User user);

  void deactivateUser(User user);
}
