/*
 * Declares a single operation that refreshes a user's clubs.
 */
package unnamed;

import com.ixbetia.eagle.data.dao.User;

/**
 * 更新球杆信息的接口
 *
 */

public interface ClubsUpdater {
  void updateClubs(User user);
}
