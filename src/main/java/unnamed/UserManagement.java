package unnamed;

import com.ixbetia.eagle.data.dao.User;

import java.util.ArrayList;

/**
 * Saves and removes users in the local store.
 */
public interface UserManagement {
  void saveUserWithIds(User user, ArrayList<Long> ids);

  void saveUser(final User user);

  void removeUserById(final long id);
}
