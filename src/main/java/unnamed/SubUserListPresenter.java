/*
 * Extends PlayerControl with a sub-user list filtered by two flags, a refresh, and select and
 * remove by user id.
 */
package unnamed;

import com.ixbetia.eagle.data.entity.SubUserData;

import java.util.List;

public interface SubUserListPresenter extends PlayerControl{

    public List<SubUserData> getSubUsers(boolean active, boolean following);

    public void refreshSubUsers();

    public void selectSubUser(long userId);

    public void removeSubUser(long userId);
}
