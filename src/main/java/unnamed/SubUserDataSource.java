/*
 * Declares listing a main user's sub users with filters, and selecting, removing or defaulting
 * one.
 */
package unnamed;

import com.ixbetia.eagle.data.entity.SubUserData;

import java.util.List;

public interface SubUserDataSource {
  List<SubUserData> getSubUsers(long mainUserId, boolean includeMainUser, boolean includeInactiveUsers);

  void selectSubUser(long subUserId);

  void removeSubUser(long subUserId);

  void setDefaultSubUser(long defaultUserId);
}
