package unnamed;

import com.ixbetia.eagle.data.dao.User;

/**
 * removeUser takes an id, while deleteUser takes the whole User.
 */
public interface AccountInfoPresenter extends PlayerControl{

    public void removeUser(long userId);

    public void addUser(User user);

    public void updateUser(User user);

    public void deleteUser(User user);

}
