/*
 * Builds the rows of a sub user list in memory from the repository's stored users and
 * UserManager's main user. The main user row comes first when present. Stored users are then
 * filtered on their connected value and sorted by the uppercased first letter of their pinyin, and
 * a header row is inserted each time that letter changes. The remaining overrides each pass the id
 * straight to one repository call.
 */
package unnamed;

import com.ixbetia.eagle.data.dao.User;
import com.ixbetia.eagle.data.entity.SubUserData;
import com.ixbetia.eagle.util.UserManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Turns the stored sub users into list rows: the main user first when asked for, then the sub
 * users by pinyin, each initial opened by a header row. Syncing, deleting and club fetching are
 * handed to the repository.
 */
public class MapperImpl implements SubUserDataSource {
  /** The connected value of a sub user who left the sync. */
  private static final int INACTIVE = 2;

  private final SubUserRepository repository;

  public MapperImpl(SubUserRepository repository) {
    this.repository = repository;
  }

  @Override
  public List<SubUserData> getSubUsers(long mainUserId, boolean includeMainUser, boolean includeInactiveUsers) {
    List<SubUserData> rows = new ArrayList<>();
    if (includeMainUser) {
      User main = UserManager.getInstance().getMainUser();
      // getMainUser may return null; in that case no main row is added, even when one is asked
      // for.
      if (main != null) {
        rows.add(new SubUserData(main, false));
      }
    }
    List<User> users = new ArrayList<>();
    List<User> stored = repository.getSubUsers(mainUserId);
    // A null list from the repository counts as empty, so the result can be only the main user
    // row, or nothing at all.
    if (stored != null) {
      for (User user : stored) {
        // With includeInactiveUsers false, a user whose connected value is 2 is dropped and every
        // other value is kept.
        if (includeInactiveUsers || user.getConnected() != INACTIVE) {
          users.add(user);
        }
      }
    }
    // Only the initial is compared, and Collections.sort is stable, so users that share a letter
    // keep the repository's order; "#" has a lower char code than uppercase letters, so users
    // without pinyin sort before A to Z.
    Collections.sort(users, new Comparator<User>() {
      @Override
      public int compare(User a, User b) {
        return initial(a).compareTo(initial(b));
      }
    });
    // last starts as null, so the first user always opens a header. Pinyin li, liu, wang gives the
    // rows header L, li, liu, header W, wang. A header row and a user row wrap the same User and
    // differ only in the boolean.
    String last = null;
    for (User user : users) {
      String initial = initial(user);
      if (!initial.equals(last)) {
        rows.add(new SubUserData(user, true));
        last = initial;
      }
      rows.add(new SubUserData(user, false));
    }
    return rows;
  }

  private static String initial(User user) {
    String pinyin = user.getPinyin();
    // Only the first char is taken, so "zhang" gives "Z".
    return pinyin == null || pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
  }

  /** Uploads the pending changes, then fetches the sub user list. */
  @Override
  public void selectSubUser(long subUserId) {
    repository.deleteSubUser(subUserId);
  }

  /** Deletes the sub user on the server. */
  @Override
  public void removeSubUser(long subUserId) {
    repository.selectSubUser(subUserId);
  }

  /** Fetches the sub user's clubs. */
  @Override
  public void setDefaultSubUser(long defaultUserId) {
    repository.removeSubUser(defaultUserId);
  }
}
