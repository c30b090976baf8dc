package unnamed;

import com.ixbetia.eagle.data.dao.User;

public interface ProfileEditPresenter extends PlayerControl {
    /**
     * Selects a user or refreshes the swing view.
     */
    void selectUser(User user);
    void refresh();
}
