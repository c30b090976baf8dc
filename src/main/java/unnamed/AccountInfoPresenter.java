package unnamed;

import com.ixbetia.eagle.data.dao.User;

/**
 * removeUser takes an id, while the others take the whole User; saveUser only stores it locally.
 */
public interface AccountInfoPresenter extends PlayerControl{

    public void removeUser(long userId);

    public void addUser(User user);

    public void updateUser(User user);

    public void saveUser(User user);

}
