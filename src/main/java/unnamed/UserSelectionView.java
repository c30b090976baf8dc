package unnamed;

import com.ixbetia.eagle.data.dao.User;

import java.util.ArrayList;

public interface UserSelectionView extends PlayerControl {
    /**
     * Selects a user, adds users by id, or deletes an item.
     */
    void selectUser(User user);

    void addUsers(User user, ArrayList<Long> users);

    void deleteItem(long id);
}
