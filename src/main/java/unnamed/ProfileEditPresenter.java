/*
 * Presenter contract for the profile edit screen, with one call to save the edited user and one to
 * log out.
 */
package unnamed;

import com.ixbetia.eagle.data.dao.User;

public interface ProfileEditPresenter extends PlayerControl {
    /**
     * Saves the edited user, or logs out and clears the user's data.
     */
    void saveUser(User user);
    void logout();
}
