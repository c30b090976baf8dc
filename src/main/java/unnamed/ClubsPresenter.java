package unnamed;

import com.ixbetia.eagle.data.dao.User;

import java.util.List;

public interface ClubsPresenter extends PlayerControl {
    /**
     * Reports a user switch and returns that user's swings grouped by club.
     */
    void onUserChanged(User user);
    List<ClubGroupItem> getSwingsForUser(User user, boolean singleSelection);
}
