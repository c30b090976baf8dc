/*
 * Clubs presenter contract: a server sync for a user, plus a grouped list of the clubs already
 * stored.
 */
package unnamed;

import com.ixbetia.eagle.data.dao.User;

import java.util.List;

public interface ClubsPresenter extends PlayerControl {
    /**
     * syncClubs fetches the user's clubs from the server; getClubGroupItems returns the stored
     * clubs grouped for the list.
     */
    void syncClubs(User user);
    List<ClubGroupItem> getClubGroupItems(User user, boolean singleSelection);
}
