/*
 * Defines the sub user operations, each taking a user object except delete, which needs only the
 * id.
 */
package unnamed;

import com.ixbetia.eagle.data.dao.User;

/**
 * Deletes, adds or updates a sub user on the server, or saves one locally.
 */
public interface SubUserModel {
  void deleteSubUser(long userId);

  void addSubUser(User user);

  void updateSubUser(User user);

  void saveSubUser(User user);
}
