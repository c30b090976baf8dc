/*
 * Carries a list of Club records. The constructor stores the list reference it is given, not a
 * copy.
 */
package unnamed;

import com.ixbetia.eagle.data.dao.Club;

import java.util.List;

public class ClubListHolder {
    public List<Club> clubs;

    public ClubListHolder(List<Club> clubs) {
        this.clubs = clubs;
    }
}
